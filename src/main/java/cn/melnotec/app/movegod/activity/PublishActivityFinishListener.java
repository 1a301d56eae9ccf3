/*
 * Dialog button callback for PublishActivityActivity that closes the dialog, finishes the page and
 * clears the activity's busy flag.
 */
package cn.melnotec.app.movegod.activity;

import android.content.DialogInterface;

/**
 * 对话框按钮监听器：关闭对话框并结束页面
 */
final class PublishActivityFinishListener implements android.content.DialogInterface.OnClickListener {
    final PublishActivityActivity activity;


    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.activity.finish();
        // finish() only schedules the close, so the activity instance still exists and its flag
        // can be reset here.
        this.activity.busy = false;
    }


    PublishActivityFinishListener(PublishActivityActivity publishactivityactivity) {
        this.activity = publishactivityactivity;
    }
}
