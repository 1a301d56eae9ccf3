/*
 * Only closes the detail activity's popupWindow and leaves the camera and gallery launches to
 * their own listeners. An exception from dismissPopup is reported and does not propagate out of
 * onClick.
 */
package cn.melnotec.app.movegod.activity;

import android.view.View;

import cn.melnotec.app.utils.ExceptionReporter;

final class PrepareImageClickListener implements View.OnClickListener
  {
    final TeamDetailActivity activity;

    PrepareImageClickListener(TeamDetailActivity activity)
    {
      this.activity = activity;
    }
    public final void onClick(View v)
    {
    	try
	    {
	      this.activity.dismissPopup(this.activity.popupWindow);
	    }
	    catch (Exception ex)
	    {
	      ExceptionReporter.report(ex);
	    }
    }
  }
