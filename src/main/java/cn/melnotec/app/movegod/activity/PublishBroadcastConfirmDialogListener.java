/*
 * Click handler that asks for confirmation before leaving PublishBroadcastActivity without saving.
 * The OK button is PublishBroadcastPositiveListener, which dismisses and finishes. The cancel
 * button is PublishBroadcastNegativeListener, which only dismisses. Both reach the activity
 * through this listener's field.
 */
package cn.melnotec.app.movegod.activity;

import android.app.AlertDialog;
import android.view.View;

import cn.melnotec.app.movegod.R;

/**
 * 点击后弹出确认对话框
 */
final class PublishBroadcastConfirmDialogListener implements View.OnClickListener {
    final PublishBroadcastActivity activity;

    @Override
    public final void onClick(View view) {
        // A new dialog is built on each click, using the activity's stored context.
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity.context);
        builder.setTitle(R.string.dialog_title_prompt);
        builder.setMessage(R.string.dialog_leave_without_saving);
        builder.setPositiveButton(R.string.dialog_ok, new PublishBroadcastPositiveListener(this));
        builder.setNegativeButton(R.string.dialog_cancel, new PublishBroadcastNegativeListener(this));
        builder.create().show();
    }


    PublishBroadcastConfirmDialogListener(PublishBroadcastActivity publishbroadcastactivity) {
        this.activity = publishbroadcastactivity;
    }
}
