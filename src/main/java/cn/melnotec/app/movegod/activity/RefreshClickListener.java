/*
 * Click handler that closes the input popup through dismissPopup. It starts no request.
 */
package cn.melnotec.app.movegod.activity;

import android.view.View;

/** 关闭输入弹层 */
final class RefreshClickListener implements View.OnClickListener {
    /** 宿主 Activity */
    final MovegodDetailActivity activity;

    RefreshClickListener(MovegodDetailActivity activity) {
        this.activity = activity;
    }

    @Override
	public final void onClick(View view) {
		MovegodDetailActivity.dismissPopup(activity, activity.popupInput);
	}
}
