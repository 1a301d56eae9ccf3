/*
 * Click handler that only closes the photo popup through MyFragment.dismissPhotoPopup. Any
 * exception is reported instead of reaching the click dispatcher.
 */
package cn.melnotec.app.movegod.fragment;

import android.view.View;

import cn.melnotec.app.utils.ExceptionReporter;

/**
 * 关闭弹窗
 */
final class MyFragmentAccessClickListener implements View.OnClickListener {

    final MyFragment fragment;

    MyFragmentAccessClickListener(MyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        try {
            MyFragment.dismissPhotoPopup(fragment);
        } catch (Exception e) {
            ExceptionReporter.report(e);
        }
    }

}
