/*
 * Performs one gold-related POST on a background thread, chosen by the request code. It stores the
 * result map on the activity and posts it to the activity handler under the same code. Every
 * request sends the login token as userid. Code 1 reads the gold balance, 2 reads page pageIndex
 * of the records at 30 rows per page, and 3 exchanges goldNum gold. On any exception the error is
 * reported and nothing is posted.
 */
package cn.melnotec.app.movegod.activity;

import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.HttpUtils;

final class MyGoldLoadThread extends Thread {
	
    final MyGoldActivity activity;
    private final int requestType;

    MyGoldLoadThread(final MyGoldActivity activity, final int i) {
    	this.activity = activity;
    	requestType = i;
    }

    @Override
    public final void run() {
        try {
            List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
            Message msg = new Message();
            switch (requestType) {
            case 1:
                params.add(new BasicNameValuePair("userid", activity.loginToken));
                activity.goldResult = HttpUtils.httpPostForMap("http://api.app.example/members/getMemberGold.do", params);
                msg.what = 1;
                msg.obj = activity.goldResult;
                break;
            case 2:
                params.add(new BasicNameValuePair("userid", activity.loginToken));
                // pageIndex is read when the thread runs. The refresh listener sets it to 1, or
                // increments it, before calling loadRecords.
                params.add(new BasicNameValuePair("pageNo", String.valueOf(activity.pageIndex)));
                params.add(new BasicNameValuePair("pageRows", "30"));
                activity.recordsResult = HttpUtils.httpPostForMap("http://api.app.example/golds/findMemberReceivegoldList.do", params);
                msg.what = 2;
                msg.obj = activity.recordsResult;
                break;
            case 3:
                params.add(new BasicNameValuePair("userid", activity.loginToken));
                // goldNum is sent as the string held on the activity. The receive listener refuses
                // to start this request when that string is empty.
                params.add(new BasicNameValuePair("goldnum", activity.goldNum));
                activity.exchangeResult = HttpUtils.httpPostForMap("http://api.app.example/golds/receivegold.do", params);
                msg.what = 3;
                msg.obj = activity.exchangeResult;
                break;
            }
            activity.handler.sendMessage(msg);
        } catch (Exception e) {
            ExceptionReporter.report(e);
        }
    }
}
