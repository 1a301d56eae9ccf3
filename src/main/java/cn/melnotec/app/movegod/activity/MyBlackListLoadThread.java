/*
 * Runs one blacklist network request on a background thread and posts its result map to the
 * activity handler under the same code. Code 10 fetches page pageIndex of the blacklist with 30
 * rows per page. Code 11 removes the user at removePosition. Both requests send the login token.
 * Any exception, including a network failure, is reported and no message is sent, so the handler
 * receives nothing for that request.
 */
package cn.melnotec.app.movegod.activity;

import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

import cn.melnotec.app.movegod.model.User;
import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.HttpUtils;

final class MyBlackListLoadThread extends Thread {
	
    final MyBlackListActivity activity;
    private final int requestType;

    MyBlackListLoadThread(final MyBlackListActivity activity, final int i) {
    	this.activity = activity;
    	requestType = i;
    }

    @Override
    public final void run() {
        try {
            List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
            Message message = new Message();
            switch (requestType) {
            case 10:
                params.add(new BasicNameValuePair("userid", activity.loginToken));
                params.add(new BasicNameValuePair("pageNo", activity.pageIndex + ""));
                params.add(new BasicNameValuePair("pageRows", "30"));
                message.obj = HttpUtils.httpPostForMap("http://api.app.example/members/getPullblackList.do", params);
                message.what = 10;
                break;
            case 11:
                params.add(new BasicNameValuePair("createid", activity.loginToken));
                // removePosition must be a valid index into blackList. An out-of-range index
                // throws here, and the error is reported before any request is made.
                params.add(new BasicNameValuePair("userid", ((User) activity.blackList.get(activity.removePosition)).getUserId()));
                activity.removeResult = HttpUtils.httpPostForMap("http://api.app.example/members/cancelPullblack.do", params);
                message.what = 11;
                message.obj = activity.removeResult;
                break;
            }
            // With any request code other than 10 or 11, the message is sent with what 0, which
            // MyBlackListHandler ignores.
            activity.handler.sendMessage(message);
        } catch (Exception e) {
            ExceptionReporter.report(e);
        }
    }
}
