/*
 * Receives on the UI thread the gold results posted by MyGoldLoadThread, plus code 104 from the
 * refresh listener. It stores each map on the activity and calls the matching show method: code 1
 * is the gold balance, 2 a page of gold records and 3 the outcome of an exchange. The load thread
 * has already stored the same maps on these fields, so the assignments here set the same object
 * again.
 */
package cn.melnotec.app.movegod.activity;

import android.os.Handler;
import android.os.Message;

import java.util.Map;

import cn.melnotec.app.utils.ExceptionReporter;

final class MyGoldHandler extends Handler {
    final MyGoldActivity activity;

    MyGoldHandler(final MyGoldActivity activity) {
    	this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        try {
            switch (msg.what) {
            case 1:
            	activity.goldResult = (Map<String, Object>) msg.obj;
                if (activity.goldResult != null)
                    (new StringBuilder("getMyGoldResult")).append(activity.goldResult.toString());
                MyGoldActivity.showGoldNum(activity);
                break;
            case 2:
                activity.recordsResult = (Map<String, Object>) msg.obj;
                if (activity.recordsResult != null)
                    (new StringBuilder("getGoldResult")).append(activity.recordsResult.toString());
                MyGoldActivity.showGoldRecords(activity);
                break;
            case 3:
                activity.exchangeResult = (Map<String, Object>) msg.obj;
                if (activity.exchangeResult != null)
                    (new StringBuilder("getResult")).append(activity.exchangeResult.toString());
                MyGoldActivity.showExchangeResult(activity);
                break;
            case 104:
            	// ends the pull-to-refresh state
            	activity.refreshListView.onRefreshComplete();
                break;
            }
        } catch (Exception e) {
            // Exceptions are reported and swallowed, so the handler keeps working for later
            // messages.
            ExceptionReporter.report(e);
        }
    }
}
