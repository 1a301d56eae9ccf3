/*
 * Background thread that requests one page of members for a recommendation list. It posts the list
 * id, activity.pageIndex and a page size of 30, then sends the parsed map to activity.handler as
 * message 100.
 */
package cn.melnotec.app.movegod.activity;

import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.HttpUtils;

final class HotlistLoadThread extends Thread {
    final HotlistRecommandMemberActivity activity;

    HotlistLoadThread(HotlistRecommandMemberActivity hotlistrecommandmemberactivity) {
        activity = hotlistrecommandmemberactivity;
    }

    @Override
    public final void run() {
        try {
            List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
            params.add(new BasicNameValuePair("pubrecommid", activity.listId));
            params.add(new BasicNameValuePair("pageNo", String.valueOf(activity.pageIndex)));
            params.add(new BasicNameValuePair("pageRows", "30"));
            // The map is not stored on the activity here; the handler gets it only through
            // msg.obj. A failed request sends no message at all.
            Message.obtain(activity.handler, 100, HttpUtils.httpPostForMap(
                    "http://api.service.example/members/getPubrecommMemberList.do", params)).sendToTarget();
        } catch (Exception exception) {
            ExceptionReporter.report(exception);
        }
    }
}
