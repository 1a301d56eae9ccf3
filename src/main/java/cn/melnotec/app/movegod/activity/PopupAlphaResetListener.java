/*
 * When its popup closes, resets the activity window's alpha to 1, so the window is fully opaque
 * again. The attributes are read, changed and written back, because setAttributes is what applies
 * the change.
 */
package cn.melnotec.app.movegod.activity;

import android.view.WindowManager;
import android.widget.PopupWindow;

/** 弹层关闭监听 */
final class PopupAlphaResetListener implements PopupWindow.OnDismissListener {
    /** 宿主 Activity */
    final MovegodDetailActivity activity;

    PopupAlphaResetListener(MovegodDetailActivity activity) {
        this.activity = activity;
    }

    @Override
	public final void onDismiss() {
		// 恢复透明度
		WindowManager.LayoutParams params = activity.getWindow().getAttributes();
		params.alpha = 1f;
		activity.getWindow().setAttributes(params);
	}
}
