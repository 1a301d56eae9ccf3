/*
 * Handles TeamInfoActivity's update replies. Every message's obj is first stored as
 * activity.response. Codes 100, 5 and 6 then call handleUpdateResult with 4, 5 and 6 respectively,
 * and any other code only replaces response.
 */
package cn.melnotec.app.movegod.activity;

import android.os.Handler;
import android.os.Message;

import java.util.Map;

import cn.melnotec.app.utils.ExceptionReporter;

final class TeamInfoHandler extends Handler {
	TeamInfoHandler(TeamInfoActivity activity)
    {
      this.activity = activity;
    }

    public final void handleMessage(Message msg)
    {
      try
      {
        // The cast applies to every message, whatever its code, so an obj that is not a Map throws
        // and lands in the catch.
        this.activity.response = ((Map)msg.obj);
        if (activity.response != null) {
          activity.response.toString();
        }
        switch (msg.what)
        {
        case 100:
          this.activity.handleUpdateResult(4);
          break;
        case 5:
	      this.activity.handleUpdateResult(5);
	      break;
        case 6:
	      this.activity.handleUpdateResult(6);
	      break;
	    default:
	      break;
        }
      }
      catch (Exception ex)
      {
    	  // On any failure, code 102 goes to activity.handler before the error is reported.
    	  this.activity.handler.sendEmptyMessage(102);
    	  ExceptionReporter.report(ex);
      }
    }

	final TeamInfoActivity activity;
  }
