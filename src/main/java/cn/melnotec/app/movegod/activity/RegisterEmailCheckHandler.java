/*
 * Receives RegisterEmailCheckThread's reply on the handler's looper, stores the map in the
 * activity's response field and calls handleEmailCheckResult. It does not look at what, so every
 * message it receives is treated as the email-check result. Exceptions are reported.
 */
package cn.melnotec.app.movegod.activity;

import android.os.Handler;
import android.os.Message;

import java.util.Map;

import cn.melnotec.app.utils.ExceptionReporter;

/**
 * 异步线程消息监听器，后台业务逻辑处理结果回调函数
 */
final class RegisterEmailCheckHandler extends Handler {
    final RegisterActivity activity;


    @Override
    public final void handleMessage(android.os.Message message) {
        try {
            // A null obj is stored as null and still passed on to handleEmailCheckResult.
            this.activity.response = (Map<String, Object>) message.obj;
            if (this.activity.response != null) {
                new StringBuilder("checkEmailResult").append(this.activity.response.toString());
            }
            RegisterActivity.handleEmailCheckResult(this.activity);
        } catch (Exception e) {
            ExceptionReporter.report(e);
        }
    }

    RegisterEmailCheckHandler(RegisterActivity registeractivity) {
        this.activity = registeractivity;
    }
}
