/*
 * Closes the activity's popup and opens the system image picker when clicked; the picked image
 * returns to the activity under request code 14.
 */
package cn.melnotec.app.movegod.activity;

import android.content.Intent;
import android.view.View;

import cn.melnotec.app.utils.ExceptionReporter;

final class GalleryClickListener implements View.OnClickListener
  {
    final TeamDetailActivity activity;

    GalleryClickListener(TeamDetailActivity activity)
    {
      this.activity = activity;
    }
    public final void onClick(View v)
    {
      try
      {
    	  // The popup is dismissed first, so it is gone before the picker opens.
    	  this.activity.dismissPopup(this.activity.popupWindow);
	      Intent intent = new Intent();
	      intent.setAction(Intent.ACTION_PICK);
	      intent.setType("image/*");
	      this.activity.startActivityForResult(intent, 14);
      } catch (Exception ex) {
    	  // Failures are reported, not thrown, so the click just does nothing.
    	  ExceptionReporter.report(ex);
      }
    }
  }
