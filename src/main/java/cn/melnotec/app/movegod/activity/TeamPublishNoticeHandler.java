/*
 * Applies messages from the upload thread to the publish-notice screen. 101 shows the progress
 * dialog, 102 dismisses it, and 100 passes the update reply on to handleSubmitResult. Codes
 * without a case are ignored. If any case throws, a 102 is queued so the progress dialog is
 * dismissed, and the exception is reported.
 */
package cn.melnotec.app.movegod.activity;

import android.os.Handler;
import android.os.Message;

import java.util.Map;

import cn.melnotec.app.utils.ExceptionReporter;

/** 接收handler */
final class TeamPublishNoticeHandler extends Handler {
    
    final TeamPublishNoticeActivity activity;
    
    TeamPublishNoticeHandler(TeamPublishNoticeActivity activity){
        this.activity = activity;
    }
    
    @Override
    public void handleMessage(Message msg) {
        try {
            switch (msg.what) {
                case 101:// 显示dialog
                    this.activity.progressDialog.show();
                    return;
                case 102:// 取消dialog
                    this.activity.progressDialog.dismiss();
                    return;
                // 100 carries the update response; handleSubmitResult reads it from result.
                case 100:// 上传战队公告信息结果
                    this.activity.result = (Map<String, Object>)msg.obj;
                    if (this.activity.result != null) {
                        this.activity.result.toString();
                    }
                    TeamPublishNoticeActivity.handleSubmitResult(this.activity);
                    return;
            }
        } catch (Exception e) {
            // Skipping this for 102 stops a failing dismiss from queueing itself again without
            // end.
            if (msg.what != 102) {
                this.activity.handler.sendEmptyMessage(102);
            }
            ExceptionReporter.report(e);
        }
    }
    
}
