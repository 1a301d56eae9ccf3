package cn.melnotec.app.movegod.activity;

import android.os.Handler;
import android.os.Message;

import java.util.Map;

import cn.melnotec.app.utils.ExceptionReporter;

final class ChallengerMessageHandler extends Handler {
  final ArenaChallengerActivity activity;

  ChallengerMessageHandler(ArenaChallengerActivity activity) {
    this.activity = activity;
  }

  /**
   * Codes 1 to 3 store the map on the activity before calling its static handler, which reads the
   * stored field. Code 104 only calls refreshList.onRefreshComplete(). Exceptions are reported so a bad message
   * does not crash the UI thread.
   */
  public final void handleMessage(Message message) {
    try {
      switch (message.what) {
        case 1:
          activity.challengerListResult = ((Map)message.obj);
          if (activity.challengerListResult != null)
            new StringBuilder("challengerPeopleResult").append(activity.challengerListResult.toString());
          ArenaChallengerActivity.onChallengersLoaded(activity);
          break;
        case 2:
          activity.arenaListResult = ((Map)message.obj);
          if (activity.arenaListResult != null)
            new StringBuilder("challengerTeamResult").append(activity.arenaListResult.toString());
          ArenaChallengerActivity.onArenasLoaded(activity);
          break;
        case 3:
          activity.selectResult = ((Map)message.obj);
          if (activity.selectResult != null)
            new StringBuilder("confirmChallengerResult").append(activity.selectResult.toString());
          ArenaChallengerActivity.onSelectResult(activity);
          break;
        case 104:
          activity.refreshList.onRefreshComplete();
          break;
        default:
          break;
      }
    } catch (Exception e) {
      ExceptionReporter.report(e);
    }
  }
}
