/*
 * Handles a dialog button by only closing the dialog, without marking an exchange or loading items
 * as the confirm handler does.
 */
package cn.melnotec.app.movegod.fragment;

import android.content.DialogInterface;

/**
 * Dismiss dialogue
 *
 */
final class GoldBagGiftConfirmCancelListener implements DialogInterface.OnClickListener {

	final GoldBagGiftClickListener fragment;

	/*
	 * As private as possible (but package shared)
	 */
	GoldBagGiftConfirmCancelListener(GoldBagGiftClickListener fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(DialogInterface arg0, int arg1) {
		// Any button index in arg1 leads to this same dismissal.
		arg0.dismiss();
	}
}
