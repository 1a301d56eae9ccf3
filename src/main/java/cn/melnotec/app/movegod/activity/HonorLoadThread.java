/*
 * Background thread that fetches one page of a member's honors. It posts userid, status 2, the
 * activity's current page and a page size of 30. The parsed map is stored in activity.listResponse
 * and then sent to activity.handler as message 100.
 */
package cn.melnotec.app.movegod.activity;

import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.HttpUtils;

final class HonorLoadThread extends Thread {
    final HonorActivity activity;

    HonorLoadThread(HonorActivity honoractivity) {
        activity = honoractivity;
    }

    @Override
    public final void run() {
        try {
            List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
            params.add(new BasicNameValuePair("userid", activity.targetMemberId));
            params.add(new BasicNameValuePair("status", "2"));
            params.add(new BasicNameValuePair("pageNo", String.valueOf(activity.page)));
            params.add(new BasicNameValuePair("pageRows", "30"));
            activity.listResponse = HttpUtils.httpPostForMap(
                    "http://api.service.example/members/getMemberIdentityList.do", params);
            // The message goes out only after listResponse is set, so both hold the same map; if
            // the request throws, nothing is sent and the error is only reported.
            Message.obtain(activity.handler, 100, activity.listResponse).sendToTarget();
        } catch (Exception exception) {
            ExceptionReporter.report(exception);
        }
    }
}
