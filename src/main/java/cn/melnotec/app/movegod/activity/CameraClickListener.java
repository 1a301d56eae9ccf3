/*
 * Closes the detail activity's popupWindow and launches a camera app with an image-capture intent
 * that saves the picture to the path from createPhotoPath. The result returns to the activity's
 * onActivityResult under request code 15. Any failure, such as no app handling the intent, is
 * reported instead of thrown.
 */
package cn.melnotec.app.movegod.activity;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;

import cn.melnotec.app.utils.ExceptionReporter;

final class CameraClickListener implements View.OnClickListener
  {
    final TeamDetailActivity activity;

    CameraClickListener(TeamDetailActivity activity)
    {
      this.activity = activity;
    }
    public final void onClick(View v)
    {
      try
	  {
    	  this.activity.dismissPopup(this.activity.popupWindow);
    	  Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
		  intent.putExtra("orientation", 0);
		  // EXTRA_OUTPUT makes the camera write the full-size image to this file rather than
		  // return a small bitmap in the result.
		  intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(this.activity.createPhotoPath())));
		  this.activity.startActivityForResult(intent, 15);
	   }
	    catch (Exception ex)
	    {
	      ExceptionReporter.report(ex);
	    }
    }
  }
