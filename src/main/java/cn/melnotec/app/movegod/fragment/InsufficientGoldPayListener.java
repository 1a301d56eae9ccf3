/*
 * Recharge button of the insufficient-gold dialog. It dismisses the dialog and then starts
 * PayActivity through the gold bag fragment.
 */
package cn.melnotec.app.movegod.fragment;

import android.content.DialogInterface;
import android.content.Intent;

import cn.melnotec.app.movegod.activity.PayActivity;

/**
 * Go to payment
 *
 */
final class InsufficientGoldPayListener implements DialogInterface.OnClickListener {

	final GoldBagGiftClickListener fragment;

	/*
	 * As private as possible (but package shared)
	 */
	InsufficientGoldPayListener(GoldBagGiftClickListener fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(DialogInterface arg0, int arg1) {
		arg0.dismiss();
		Intent intent = new Intent(fragment.fragment.context, PayActivity.class);
		// The intent is built with the fragment's context but started through the fragment itself.
		fragment.fragment.startActivity(intent);
	}
}
