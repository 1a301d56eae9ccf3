/*
 * Applies PublishBroadcastPostThread's messages to PublishBroadcastActivity on the looper it was
 * created on. Code 100 stores the response map in result and calls handlePublishResult. Code 101
 * shows the progress dialog and 102 dismisses it. Other codes are ignored, and any exception is
 * reported.
 */
package cn.melnotec.app.movegod.activity;

import android.os.Handler;
import android.os.Message;

import java.util.Map;

import cn.melnotec.app.utils.ExceptionReporter;

/**
 * 异步线程消息监听器，后台业务逻辑处理结果回调函数 PublishBroadcastActivity
 */
final class PublishBroadcastHandler extends Handler {
    final PublishBroadcastActivity activity;


    @Override
    public final void handleMessage(android.os.Message message) {
        try {
            switch (message.what) {
                case 100:
                    // Unchecked cast. A null obj, which the thread sends after a failure, is
                    // stored as is, so handlePublishResult then sees result as null.
                    this.activity.result = (Map<String, Object>) message.obj;
                    if (this.activity.result != null) {
                        this.activity.result.toString();
                    }
                    PublishBroadcastActivity.handlePublishResult(this.activity);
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


    PublishBroadcastHandler(PublishBroadcastActivity publishbroadcastactivity) {
        this.activity = publishbroadcastactivity;
    }
}
