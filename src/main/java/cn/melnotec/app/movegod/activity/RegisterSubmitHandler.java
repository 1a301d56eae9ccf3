/*
 * Dispatches RegisterSubmitThread's messages on the handler's looper. Code 100 stores the response
 * map, and arg1 then chooses the follow-up: 4 calls handleRegisterResult and 5 calls
 * handleLoginResult, because the thread copies its action into arg1. Codes 101 and 102 show and
 * dismiss the progress dialog. Other codes are ignored, and exceptions are reported.
 */
package cn.melnotec.app.movegod.activity;

import android.os.Handler;
import android.os.Message;

import java.util.Map;

import cn.melnotec.app.utils.ExceptionReporter;

/**
 * 异步线程消息监听器，后台业务逻辑处理结果回调函数 RegisterSubmitActivity
 */
final class RegisterSubmitHandler extends Handler {
    final RegisterSubmitActivity activity;


    @Override
    public final void handleMessage(android.os.Message message) {
        try {
            switch (message.what) {
                case 100:
                    // A null obj is stored as null before the arg1 switch runs.
                    this.activity.responseData = (Map<String, Object>) message.obj;
                    if (this.activity.responseData != null) {
                        this.activity.responseData.toString();
                    }

                    // An arg1 other than 4 or 5 stores the map but calls neither result method.
                    switch (message.arg1) {
                        case 4:
                            RegisterSubmitActivity.handleRegisterResult(this.activity);
                            break;

                        case 5:
                            RegisterSubmitActivity.handleLoginResult(this.activity);
                            break;
                    }
                    break;

                case 101:
                    this.activity.progressDialog.show();
                    break;

                case 102:
                    this.activity.progressDialog.dismiss();
                    break;
            }
        } catch (Exception e) {
            ExceptionReporter.report(e);
        }
    }


    RegisterSubmitHandler(RegisterSubmitActivity registersubmitactivity) {
        this.activity = registersubmitactivity;
    }
}
