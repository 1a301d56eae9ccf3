/*
 * Applies messages to the upload-history-game screen. 101 shows the progress dialog, 102 dismisses
 * it, and 100 processes the upload reply. Codes without a case are ignored. Any exception is
 * reported, and unlike the publish-notice handler, no 102 is queued to close the dialog.
 */
package cn.melnotec.app.movegod.activity;

import android.os.Handler;
import android.os.Message;

import java.util.Map;

import cn.melnotec.app.utils.ExceptionReporter;

/** 接收handler */
final class UploadHistoryGameHandler extends Handler {

    final UploadHistoryGameActivity activity;

    UploadHistoryGameHandler(UploadHistoryGameActivity activity) {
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
                // 100 stores the upload response in result before handleUploadResult reads it.
                case 100:// 上传结果
                    this.activity.result = (Map<String, Object>)msg.obj;
                    if (this.activity.result != null) {
                        this.activity.result.toString();
                    }
                    UploadHistoryGameActivity.handleUploadResult(this.activity);
                    return;
            }
        } catch (Exception e) {
            ExceptionReporter.report(e);
        }
    }

}
