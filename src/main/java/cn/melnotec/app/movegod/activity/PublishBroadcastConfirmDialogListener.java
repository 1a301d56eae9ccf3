package cn.melnotec.app.movegod.activity;

import android.app.AlertDialog;
import android.view.View;

/**
 * 点击后弹出确认对话框
 */
final class PublishBroadcastConfirmDialogListener implements View.OnClickListener {
    final PublishBroadcastActivity activity;

    @Override
    public final void onClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity.context);
        builder.setTitle(2131099778);
        builder.setMessage(2131100032);
        builder.setPositiveButton(2131099750, new PublishBroadcastPositiveListener(this));
        builder.setNegativeButton(2131099751, new PublishBroadcastNegativeListener(this));
        builder.create().show();
    }


    PublishBroadcastConfirmDialogListener(PublishBroadcastActivity publishbroadcastactivity) {
        this.activity = publishbroadcastactivity;
    }
}
