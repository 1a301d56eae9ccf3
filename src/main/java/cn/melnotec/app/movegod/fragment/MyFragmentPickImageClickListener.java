/*
 * Closes the photo popup and opens an ACTION_PICK chooser restricted to images. MainActivity
 * receives the chosen item under request code 11.
 */
package cn.melnotec.app.movegod.fragment;

import android.content.Intent;
import android.view.View;

import cn.melnotec.app.movegod.activity.MainActivity;
import cn.melnotec.app.utils.ExceptionReporter;

/**
 * 从相册选择
 */
final class MyFragmentPickImageClickListener implements View.OnClickListener {

    final MyFragment fragment;

    MyFragmentPickImageClickListener(MyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        try {
            MyFragment.dismissPhotoPopup(fragment);
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_PICK);
            intent.setType("image/*");
            ((MainActivity) fragment.context).startActivityForResult(intent, 11);
        } catch (Exception e) {
            ExceptionReporter.report(e);
        }
    }

}
