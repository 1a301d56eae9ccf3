/*
 * Background thread that runs one leave-message request for LeaveMessageFragment, chosen by type:
 * 1 loads a page of the user's messages, and 2 deletes the message whose id is in
 * fragment.messageId. The response map is written onto the fragment and also sent to the handler
 * as message 1 or 2, which LeaveMessageHandler dispatches.
 */
package cn.melnotec.app.movegod.fragment;

import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.HttpUtils;

/**
 * 留言请求线程
 */
final class LeaveMessageRequestThread extends Thread {

    final LeaveMessageFragment fragment;
    /**
     * Request kind: 1 lists messages, 2 deletes one.
     */
    private final int type;

    LeaveMessageRequestThread(LeaveMessageFragment fragment, int type) {
        this.fragment = fragment;
        this.type = type;
    }

    @Override
    public final void run() {
        try {
            List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
            Message msg = new Message();
            // Any other type leaves params unused and sends a bare Message whose what is 0, which
            // the handler's switch ignores.
            switch (type) {
                case 1:
                    // The fragment's token is sent as the userid value.
                    params.add(new BasicNameValuePair("userid", fragment.token));
                    params.add(new BasicNameValuePair("pageNo", String.valueOf(fragment.pageIndex)));
                    params.add(new BasicNameValuePair("pageRows", String.valueOf(30)));
                    fragment.result = HttpUtils.httpPostForMap("http://api.sportsapp.example/usermsg/selectMyMessage.do", params);
                    msg.what = 1;
                    msg.obj = fragment.result;
                    break;
                case 2:
                    params.add(new BasicNameValuePair("mid", fragment.messageId));
                    fragment.clearResult = HttpUtils.httpPostForMap("http://api.sportsapp.example/usermsg/delMessage.do", params);
                    msg.what = 2;
                    msg.obj = fragment.clearResult;
                    break;
            }

            fragment.handler.sendMessage(msg);
        } catch (Exception e) {
            ExceptionReporter.report(e);
        }
    }

}
