/*
 * Background thread that posts the activity's email field to the check-email endpoint and delivers
 * the response map to the activity's handler in a new Message whose what is 0. On an exception it
 * only reports, so no message is sent and the handler never runs.
 */
package cn.melnotec.app.movegod.activity;

import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.HttpUtils;

/**
 * 检查邮箱的异步线程
 */
final class RegisterEmailCheckThread extends Thread {
    final RegisterActivity activity;


    @Override
    public final void run() {
        try {
            List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
            Message msg = new Message();
            params.add(new BasicNameValuePair("email", this.activity.email));
            // response is assigned on this thread as well; the handler later sets it again to the
            // same object taken from msg.obj.
            this.activity.response = HttpUtils.httpPostForMap("http://api.service.example/members/checkEmail.do", params);
            msg.obj = this.activity.response;
            this.activity.handler.sendMessage(msg);
        } catch (Exception e) {
            ExceptionReporter.report(e);
        }
    }


    RegisterEmailCheckThread(RegisterActivity registeractivity) {
        this.activity = registeractivity;
    }
}
