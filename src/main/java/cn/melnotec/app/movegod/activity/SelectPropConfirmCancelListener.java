/*
 * Dismisses the purchase confirmation without buying; the gift fields set on SelectPropActivity
 * stay until the next item tap overwrites them.
 */
package cn.melnotec.app.movegod.activity;

import android.content.DialogInterface;

final class SelectPropConfirmCancelListener implements DialogInterface.OnClickListener{

	final SelectPropItemClickListener activity;
	SelectPropConfirmCancelListener(SelectPropItemClickListener activity){
 		this.activity = activity;
	}
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
