/*
 * Handles messages for JoinActivityActivity. Message 104 completes the list refresh. Message 100
 * stores the msg.obj map in activity.response and calls the static showMembers. Other codes do
 * nothing, and any exception is reported.
 */
package cn.melnotec.app.movegod.activity;

import android.os.Handler;
import android.os.Message;

import java.util.Map;

import cn.melnotec.app.utils.ExceptionReporter;

final class JoinActivityHandler extends Handler {
    final JoinActivityActivity activity;

    JoinActivityHandler(JoinActivityActivity joinactivityactivity) {
        activity = joinactivityactivity;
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
                    // A null response is still stored and passed on, so showMembers must handle
                    // it.
                    activity.response = (Map<String, Object>) msg.obj;
                    if (activity.response != null)
                        activity.response.toString();
                    JoinActivityActivity.showMembers(activity);
                    break;
            }
        } catch (Exception exception) {
            ExceptionReporter.report(exception);
        }
    }
}
