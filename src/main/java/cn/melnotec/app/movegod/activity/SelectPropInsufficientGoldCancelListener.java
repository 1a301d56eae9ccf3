/*
 * Dismisses the insufficient-gold dialog without opening the recharge screen; the selected gift
 * fields stay on SelectPropActivity until the next tap.
 */
package cn.melnotec.app.movegod.activity;

import android.content.DialogInterface;

final class SelectPropInsufficientGoldCancelListener implements DialogInterface.OnClickListener{

	final SelectPropItemClickListener activity;
	SelectPropInsufficientGoldCancelListener(SelectPropItemClickListener activity){
 		this.activity = activity;
	}
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
