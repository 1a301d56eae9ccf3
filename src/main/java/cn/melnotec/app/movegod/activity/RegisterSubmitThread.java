/*
 * Background thread that runs one registration or login request for RegisterSubmitActivity and
 * posts the response back as code 100, with the action in arg1. Action 4 registers. It sends email
 * and password for a plain sign-up, or third-party fields when userKey is set, together with sex,
 * region and sports. Action 5 logs in through the plain or third-party endpoint, again chosen by
 * userKey. All values are read from activity fields at run time, so they must be set before
 * start().
 */
package cn.melnotec.app.movegod.activity;

import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.HttpUtils;
import cn.melnotec.app.utils.StringUtils;

/**
 * Post请求异步线程，注册与登录
 */
final class RegisterSubmitThread extends Thread {
    final RegisterSubmitActivity activity;
    /**
     * Fixed for each thread. Only 4 and 5 build a request, and the value is copied into arg1 of
     * the result message.
     */
    private final int action;


    @Override
    public final void run() {
        try {
            List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();

            // Any other action skips both cases and still sends code 100 carrying the activity's
            // current responseData.
            switch (this.action) {
                case 4:
                    // Only the register action sends code 101, which RegisterSubmitHandler answers
                    // by showing the progress dialog; the login action sends none.
                    this.activity.handler.sendEmptyMessage(101);

                    // An empty userKey means a plain email and password sign-up. A non-empty
                    // userKey sends the third-party identity instead of credentials.
                    if (StringUtils.isEmpty(this.activity.userKey)) {
                        // 一般注册
                        params.add(new BasicNameValuePair("email", this.activity.email));
                        params.add(new BasicNameValuePair("password", this.activity.password));
                    } else {
                        // 第三方登录
                        params.add(new BasicNameValuePair("userkey", this.activity.userKey));
                        // For a null object field, String.valueOf produces the text "null" rather
                        // than a null value.
                        params.add(new BasicNameValuePair("loginfrom", String.valueOf(this.activity.loginFrom)));
                        params.add(new BasicNameValuePair("iconurl", String.valueOf(this.activity.iconUrl)));
                        params.add(new BasicNameValuePair("nickname", String.valueOf(this.activity.nickname)));
                    }
                    // sex comes from pageNo as toggled by RegisterGenderToggleListener; for
                    // example, one tap from 1 makes it 2.
                    params.add(new BasicNameValuePair("sex", String.valueOf(this.activity.pageNo)));
                    params.add(new BasicNameValuePair("province", this.activity.provinceCode));
                    params.add(new BasicNameValuePair("city", this.activity.cityCode));
                    params.add(new BasicNameValuePair("area", this.activity.areaCode));
                    params.add(new BasicNameValuePair("cityNames", this.activity.regionText));
                    params.add(new BasicNameValuePair("sportids", this.activity.sportId));
                    params.add(new BasicNameValuePair("sportNames", this.activity.sportName));
                    // 移动端注册标识
                    params.add(new BasicNameValuePair("fromapp", "1"));
                    // Blocking post. The map is stored in responseData and then sent in the
                    // message below.
                    this.activity.responseData = HttpUtils.httpPostForMap("http://api.service.example/members/memberRegister.do", params);
                    break;

                // Login sends storedUsername under lng and storedKey under lat, plus type and
                // status of "1", before the branch-specific fields.
                case 5: {
                    params.add(new BasicNameValuePair("lng", this.activity.storedUsername));
                    params.add(new BasicNameValuePair("lat", this.activity.storedKey));
                    params.add(new BasicNameValuePair("type", "1"));
                    params.add(new BasicNameValuePair("status", "1"));
                    // Same userKey test as registration. An empty userKey uses email and password
                    // on the login endpoint; otherwise userid goes to the third-party login
                    // endpoint.
                    if (StringUtils.isEmpty(this.activity.userKey)) {
                        // 普通登录
                        params.add(new BasicNameValuePair("email", this.activity.email));
                        params.add(new BasicNameValuePair("password", this.activity.password));
                        this.activity.responseData = HttpUtils.httpPostForMap("http://api.service.example/members/memberLogin.do", params);
                    } else {
                        // 第三方登录
                        params.add(new BasicNameValuePair("userid", this.activity.userId));
                        this.activity.responseData = HttpUtils.httpPostForMap("http://api.service.example/members/memberThirdLogin.do", params);
                    }
                    break;
                }
            }

            Message message = Message.obtain(this.activity.handler, 100, this.activity.responseData);
            // arg1 carries the action so RegisterSubmitHandler can route 4 to handleRegisterResult
            // and 5 to handleLoginResult.
            message.arg1 = action;
            message.sendToTarget();
        } catch (Exception e) {
            // On an exception no code 100 message is sent, so neither result method runs.
            ExceptionReporter.report(e);
        }
    }


    RegisterSubmitThread(RegisterSubmitActivity registersubmitactivity, int action) {
        this.activity = registersubmitactivity;
        this.action = action;
    }
}
