/*
 * Dialog button listener that confirms removing a user from the blacklist. It dismisses the dialog
 * first, then starts request code 11, the cancel request handled by MyBlackListLoadThread.
 */
package cn.melnotec.app.movegod.activity;

import android.content.DialogInterface;

final class MyBlackListCancelConfirmListener implements DialogInterface.OnClickListener {
    final MyBlackListActivity activity;

    MyBlackListCancelConfirmListener(final MyBlackListActivity activity) {
    	this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
    	dialogInterface.dismiss();
        activity.loadBlackList(11);
    }
}
