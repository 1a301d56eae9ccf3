/*
 * Moves gift load results into UserGiftActivity on the handler's looper. Case 100 casts obj to a
 * Map, stores it as response and calls UserGiftActivity.showLoadResult, and case 104 ends the grid
 * refresh.
 */
package cn.melnotec.app.movegod.activity;

import android.os.Handler;
import android.os.Message;

import java.util.Map;

import cn.melnotec.app.utils.ExceptionReporter;

/**
 * Handles gift loader messages. 100 stores the map and calls handleResponse, and 104 calls
 * refreshGrid.onRefreshComplete().
 */
final class UserGiftHandler extends Handler
{
  final UserGiftActivity activity;

  UserGiftHandler(UserGiftActivity paramUserGiftActivity)
  {
    this.activity = paramUserGiftActivity;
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
        this.activity.response = ((Map)paramMessage.obj);
        if (this.activity.response != null)
          this.activity.response.toString();
        UserGiftActivity.showLoadResult(this.activity);
        return;
      // Case 104 has no body and falls out of the switch to refreshGrid.onRefreshComplete; any
      // other code returns before reaching it.
      case 104:
      }
      this.activity.refreshGrid.onRefreshComplete();
      return;
    }
    catch (Exception localException)
    {
      // Exceptions, such as a non-Map obj failing the cast, are reported and not rethrown.
      ExceptionReporter.report(localException);
    }
  }
}
