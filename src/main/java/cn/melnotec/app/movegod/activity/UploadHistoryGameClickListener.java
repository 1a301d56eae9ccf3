package cn.melnotec.app.movegod.activity;

import android.view.View;

import cn.melnotec.app.utils.ExceptionReporter;

/** 取消：关闭图片选择窗口 */
final class UploadHistoryGameClickListener implements View.OnClickListener {
    
    final UploadHistoryGameActivity activity;
    
    UploadHistoryGameClickListener(UploadHistoryGameActivity activity){
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        try {
            // Any exception from closing the popup is reported rather than thrown to the click
            // dispatcher.
            UploadHistoryGameActivity.dismissPickerPopup(this.activity);
        } catch (Exception e) {
            ExceptionReporter.report(e);
        }
    }
}
