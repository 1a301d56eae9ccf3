/*
 * Dialog button callback for PublishActivityActivity that closes the dialog and clears the
 * activity's busy flag, so the user can submit again.
 */
package cn.melnotec.app.movegod.activity;

import android.content.DialogInterface;

/**
 * 对话框按钮监听器：仅关闭对话框
 */
final class PublishActivityDismissListener implements android.content.DialogInterface.OnClickListener {
    final PublishActivityActivity activity;


    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Cleared only after dismissing, so the page is open to a new attempt once the dialog is
        // gone.
        this.activity.busy = false;
    }


    PublishActivityDismissListener(PublishActivityActivity publishactivityactivity) {
        this.activity = publishactivityactivity;
    }
}
