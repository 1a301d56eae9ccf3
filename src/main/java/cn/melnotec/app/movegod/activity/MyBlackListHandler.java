/*
 * Receives on the UI thread the results posted by MyBlackListLoadThread, plus code 104 from the
 * refresh listener. It stores each result map on the activity and calls the matching show method:
 * code 10 carries a page of the blacklist and code 11 the outcome of a removal. Any exception
 * while handling is reported and swallowed, so one bad message does not stop later ones.
 */
package cn.melnotec.app.movegod.activity;

import android.os.Handler;
import android.os.Message;

import java.util.Map;

import cn.melnotec.app.utils.ExceptionReporter;

final class MyBlackListHandler extends Handler {
    final MyBlackListActivity activity;

    MyBlackListHandler(final MyBlackListActivity activity) {
    	this.activity = activity;
    }

    @Override
    public final void handleMessage(Message message) {
        try {
            switch (message.what) {
                case 10:
                	// The map is stored and passed on to the show method even when it is null.
                	activity.listResult = (Map<String, Object>) message.obj;
                    if (activity.listResult != null) {
                    	activity.listResult.toString();
                    }
                    MyBlackListActivity.showBlackList(activity);
                    break;
                case 11:
                	activity.removeResult = (Map<String, Object>) message.obj;
                    if (activity.removeResult != null) {
                    	activity.removeResult.toString();
                    }
                    MyBlackListActivity.showRemoveResult(activity);
                    break;
                case 104:
                	// ends the pull-to-refresh state
                	activity.refreshListView.onRefreshComplete();
                    break;
            }
        } catch (Exception e) {
            ExceptionReporter.report(e);
        }
    }
}
