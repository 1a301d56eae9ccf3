/*
 * Dismisses the insufficient-gold dialog and starts PayActivity from SelectPropActivity's context,
 * reached through the item listener's activity field; SelectPropActivity is not finished.
 */
package cn.melnotec.app.movegod.activity;

import android.content.DialogInterface;
import android.content.Intent;

final class SelectPropInsufficientGoldRechargeListener implements DialogInterface.OnClickListener{

	final SelectPropItemClickListener activity;
	SelectPropInsufficientGoldRechargeListener(SelectPropItemClickListener activity){
		this.activity = activity;
	}
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		Intent recharge = new Intent(activity.activity.context, PayActivity.class);
		activity.activity.startActivity(recharge);
	}
	
}
