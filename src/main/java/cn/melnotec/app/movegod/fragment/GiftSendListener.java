/*
 * Confirm button for sending a gift: unless needsRefresh is already set, it calls
 * markNeedsRefresh, closes the dialog and starts the type-3 send request.
 */
package cn.melnotec.app.movegod.fragment;

import android.content.DialogInterface;

/**
 * 赠送礼物
 * 
 */
final class GiftSendListener implements android.content.DialogInterface.OnClickListener {

	final GiftItemClickListener parent;

	GiftSendListener(GiftItemClickListener giftItemClickListener) {
		parent = giftItemClickListener;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// While needsRefresh is true the tap does nothing, not even dismissing the dialog.
		if (!parent.fragment.needsRefresh) {
			CommonGiftFragment.markNeedsRefresh(parent.fragment);
			dialog.dismiss();
			parent.fragment.loadGifts(3);
		}
	}

}
