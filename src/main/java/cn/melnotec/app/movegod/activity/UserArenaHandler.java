/*
 * Moves load results into UserArenaActivity on the looper of the thread that created the handler.
 * The map is cast from obj unchecked, and an exception from either branch is reported rather than
 * thrown.
 */
package cn.melnotec.app.movegod.activity;

import android.os.Handler;
import android.os.Message;

import java.util.Map;

import cn.melnotec.app.utils.ExceptionReporter;

/**
 * Handles arena loader messages. 100 stores the response map and passes it to showLoadResult, and
 * 104 calls refreshList.onRefreshComplete().
 */
final class UserArenaHandler extends Handler
{
  final UserArenaActivity activity;

  UserArenaHandler(UserArenaActivity paramUserArenaActivity)
  {
    this.activity = paramUserArenaActivity;
  }

  @Override
  public final void handleMessage(Message paramMessage)
  {
    try
    {
      switch (paramMessage.what)
      {
      default:
        return;
      case 100:
        // A null obj is stored as is, and showLoadResult is still called with it.
        this.activity.response = ((Map)paramMessage.obj);
        if (this.activity.response != null)
        {
          new StringBuilder("result").append(this.activity.response.toString());
        }
        UserArenaActivity.showLoadResult(this.activity);
        return;
      // Case 104 has no body, so it falls out of the switch to the onRefreshComplete call below;
      // every other code returns before reaching it.
      case 104:
      }
      this.activity.refreshList.onRefreshComplete();
      return;
    }
    catch (Exception localException)
    {
      ExceptionReporter.report(localException);
    }
  }
}
