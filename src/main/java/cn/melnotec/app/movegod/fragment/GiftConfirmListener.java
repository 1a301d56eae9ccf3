package cn.melnotec.app.movegod.fragment;

import android.content.DialogInterface;

/**
 * Confirm gift sending and make request
 *
 */
final class GiftConfirmListener implements DialogInterface.OnClickListener {

	final GoldBagGiftClickListener fragment;

	/*
	 * As private as possible (but package shared)
	 */
	GiftConfirmListener(GoldBagGiftClickListener fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(DialogInterface arg0, int arg1) {
		if (!fragment.fragment.exchanged) {
			fragment.fragment.markExchanged();
			arg0.dismiss();
			fragment.fragment.loadItems(3);
		}
	}
}
