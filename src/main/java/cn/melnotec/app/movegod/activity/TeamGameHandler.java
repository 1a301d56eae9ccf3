/*
 * Receives TeamGameActivity's messages on the handler's looper. Code 100 carries a page result map
 * that is stored in activity.response before handleGamesResult runs. Code 104 calls
 * refreshList.onRefreshComplete. Other codes are ignored, and any exception is reported.
 */
package cn.melnotec.app.movegod.activity;

import android.os.Handler;
import android.os.Message;

import java.util.Map;

import cn.melnotec.app.utils.ExceptionReporter;

final class TeamGameHandler extends Handler {
    final TeamGameActivity activity;

    TeamGameHandler(TeamGameActivity activity) {
      this.activity = activity;
    }
    public final void handleMessage(Message msg)
    {
      try
      {
        switch (msg.what)
        {
        case 100:
          this.activity.response = ((Map)msg.obj);
          if (activity.response != null) {
            // debug text of the response; the result is not used
            new StringBuilder("result").append(activity.response.toString());
          }
          // Runs even when the map is null, so handleGamesResult receives a null response whenever
          // the HTTP call returned none.
          this.activity.handleGamesResult();
          break;
        case 104:
          this.activity.refreshList.onRefreshComplete();
          break;
        default:
          break;
        }
      }
      catch (Exception ex)
      {
    	  ExceptionReporter.report(ex);
      }
    }
  }
