/*
 * Handles messages for HotlistRecommandMemberActivity. Message 104 ends the list's refresh via
 * onRefreshComplete. Message 100 stores the map from msg.obj in activity.response and calls the
 * static showMembers with the activity. Other codes are ignored.
 */
package cn.melnotec.app.movegod.activity;

import android.os.Handler;
import android.os.Message;

import java.util.Map;

import cn.melnotec.app.utils.ExceptionReporter;

final class HotlistRecommandHandler extends Handler {
    final HotlistRecommandMemberActivity activity;

    HotlistRecommandHandler(HotlistRecommandMemberActivity hotlistrecommandmemberactivity) {
        activity = hotlistrecommandmemberactivity;
    }

    @Override
    public final void handleMessage(Message msg) {
        try {
            switch (msg.what) {
                default:
                    break;

                case 104: // '\u0068'
                    activity.refreshListView.onRefreshComplete();
                    break;

                case 100: // 'd'
                    // The cast is unchecked; a null obj is still stored and showMembers still
                    // runs, so that method sees a null response.
                    activity.response = (Map<String, Object>) msg.obj;
                    if (activity.response != null)
                        (new StringBuilder("recommandMemberListResult")).append(activity.response.toString());
                    HotlistRecommandMemberActivity.showMembers(activity);
                    break;
            }
        } catch (Exception exception) {
            ExceptionReporter.report(exception);
        }
    }
}
