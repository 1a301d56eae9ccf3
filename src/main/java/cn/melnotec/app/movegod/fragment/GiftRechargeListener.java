/*
 * Positive button of the insufficient-gold dialog: it dismisses the dialog and starts PayActivity
 * from the fragment, reaching the fragment through the parent click listener.
 */
package cn.melnotec.app.movegod.fragment;

import android.content.DialogInterface;
import android.content.Intent;

import cn.melnotec.app.movegod.activity.PayActivity;

/**
 * 充值
 * 
 */
final class GiftRechargeListener implements android.content.DialogInterface.OnClickListener {

	final GiftItemClickListener parent;

	GiftRechargeListener(GiftItemClickListener giftItemClickListener) {
		parent = giftItemClickListener;
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		Intent myWallet = new Intent(parent.fragment.context, PayActivity.class);
		parent.fragment.startActivity(myWallet);
	}

}
