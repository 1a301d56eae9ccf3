/*
 * OK button of the confirm-leave dialog: it closes the dialog, finishes PublishBroadcastActivity
 * through the parent click listener, and then clears its busy flag.
 */
package cn.melnotec.app.movegod.activity;

import android.content.DialogInterface;

/**
 * 确认对话框“确定”按钮监听器：关闭对话框并结束页面
 */
final class PublishBroadcastPositiveListener implements android.content.DialogInterface.OnClickListener {
    /**
     * Reached through the confirm listener, whose own field points to the activity.
     */
    final PublishBroadcastConfirmDialogListener parent;


    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.parent.activity.finish();
        this.parent.activity.busy = false;
    }


    PublishBroadcastPositiveListener(PublishBroadcastConfirmDialogListener publishbroadcastconfirmdialoglistener) {
        this.parent = publishbroadcastconfirmdialoglistener;
    }
}
