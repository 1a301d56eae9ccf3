/*
 * Dialog button listener that only dismisses the dialog. Unlike MyBlackListCancelConfirmListener,
 * it sends no request and leaves the blacklist untouched.
 */
package cn.melnotec.app.movegod.activity;

import android.content.DialogInterface;

final class MyBlackListDismissListener implements DialogInterface.OnClickListener {
    final MyBlackListActivity activity;

    MyBlackListDismissListener(final MyBlackListActivity activity) {
    	this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
    	dialogInterface.dismiss();
    }
}
