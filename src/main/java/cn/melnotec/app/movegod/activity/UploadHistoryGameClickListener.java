package cn.melnotec.app.movegod.activity;

import android.view.View;

import cn.melnotec.app.utils.ExceptionReporter;

/** 确定上传事件 */
final class UploadHistoryGameClickListener implements View.OnClickListener {
    
    final UploadHistoryGameActivity activity;
    
    UploadHistoryGameClickListener(UploadHistoryGameActivity activity){
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        try {
            // Any exception from starting the upload is reported rather than thrown to the click
            // dispatcher.
            this.activity.uploadHistory();
        } catch (Exception e) {
            ExceptionReporter.report(e);
        }
    }
}
