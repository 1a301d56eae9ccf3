/*
 * Cancel button of the confirm-leave dialog: it closes the dialog and, through the parent click
 * listener, clears PublishBroadcastActivity's busy flag while the page stays open.
 */
package cn.melnotec.app.movegod.activity;

import android.content.DialogInterface;

/**
 * 确认对话框“取消”按钮监听器：仅关闭对话框
 */
final class PublishBroadcastNegativeListener implements android.content.DialogInterface.OnClickListener {
    final PublishBroadcastConfirmDialogListener parent;


    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.parent.activity.busy = false;
    }


    PublishBroadcastNegativeListener(PublishBroadcastConfirmDialogListener publishbroadcastconfirmdialoglistener) {
        this.parent = publishbroadcastconfirmdialoglistener;
    }
}
