/*
 * Background thread that fetches one page of members who applied to an activity. It posts actid,
 * the current pageIndex and a page size of 30, and hands the parsed map to activity.handler as
 * message 100.
 */
package cn.melnotec.app.movegod.activity;

import android.os.Message;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.HttpUtils;

final class JoinActivityLoadThread extends Thread {
    final JoinActivityActivity activity;

    JoinActivityLoadThread(JoinActivityActivity joinactivityactivity) {
        activity = joinactivityactivity;
    }

    @Override
    public final void run() {
        try {
            List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
            params.add(new BasicNameValuePair("actid", activity.activityId));
            params.add(new BasicNameValuePair("pageNo", String.valueOf(activity.pageIndex)));
            params.add(new BasicNameValuePair("pageRows", "30"));
            Map<String, Object> response = HttpUtils.httpPostForMap(
                    "http://api.service.example/activities/findApplyActMemberList.do", params);
            // pageIndex is read when the thread runs, not when it is built, so a change in between
            // alters which page is fetched; a thrown exception sends no message.
            Message.obtain(activity.handler, 100, response).sendToTarget();
        } catch (Exception exception) {
            ExceptionReporter.report(exception);
        }
    }
}
