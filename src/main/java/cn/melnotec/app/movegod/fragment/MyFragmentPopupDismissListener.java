/*
 * When the photo popup is dismissed, this sets the host window's alpha back to 1, fully opaque.
 * fragment.context must be a MainActivity.
 */
package cn.melnotec.app.movegod.fragment;

import android.view.WindowManager;
import android.widget.PopupWindow;

import cn.melnotec.app.movegod.activity.MainActivity;

/**
 * Popup退出监听器
 */
final class MyFragmentPopupDismissListener implements PopupWindow.OnDismissListener {

    final MyFragment fragment;

    MyFragmentPopupDismissListener(MyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDismiss() {
        // The attributes are read, changed and passed back through setAttributes, which is the
        // call that applies the new alpha to the window.
        WindowManager.LayoutParams params = ((MainActivity) fragment.context).getWindow().getAttributes();
        params.alpha = 1f;
        ((MainActivity) fragment.context).getWindow().setAttributes(params);
    }

}
