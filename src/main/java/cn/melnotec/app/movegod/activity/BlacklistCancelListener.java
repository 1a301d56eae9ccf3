/*
 * Negative button of the blacklist confirmation dialog. It only closes the dialog, so no blacklist
 * request is sent when the user cancels.
 */
package cn.melnotec.app.movegod.activity;

import android.content.DialogInterface;

/** 黑名单按钮事件 */
final class BlacklistCancelListener implements DialogInterface.OnClickListener {
    /** 外层点击监听 */
    final BlacklistConfirmClickListener dialogClickHost;

    BlacklistCancelListener(BlacklistConfirmClickListener dialogClickHost) {
        this.dialogClickHost = dialogClickHost;
    }

    @Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
