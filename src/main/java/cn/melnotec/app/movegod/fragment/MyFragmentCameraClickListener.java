/*
 * Closes the photo popup and launches the system camera, asking it to write the picture to a path
 * from fragment.generatePhotoPath. MainActivity receives the outcome under request code 12.
 */
package cn.melnotec.app.movegod.fragment;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import cn.melnotec.app.movegod.activity.MainActivity;
import cn.melnotec.app.utils.ExceptionReporter;

import java.io.File;

/**
 * 拍照
 */
final class MyFragmentCameraClickListener implements View.OnClickListener {

    final MyFragment fragment;

    MyFragmentCameraClickListener(MyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        try {
            MyFragment.dismissPhotoPopup(fragment);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra("orientation", 0);
            // With EXTRA_OUTPUT set, the camera saves the full image at this file path rather than
            // returning it in the result intent. The picture is then found at that path.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(fragment.generatePhotoPath())));
            ((MainActivity) fragment.context).startActivityForResult(intent, 12);
        } catch (Exception e) {
            ExceptionReporter.report(e);
        }
    }

}
