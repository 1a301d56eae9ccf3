/*
 * Negative button of the gift confirmation dialog: it only dismisses the dialog, so no send
 * request starts and the pending gift fields stay as set.
 */
package cn.melnotec.app.movegod.fragment;

import android.content.DialogInterface;

/**
 * 关闭
 * 
 */ 
final class GiftConfirmCancelListener implements android.content.DialogInterface.OnClickListener {

	final GiftItemClickListener parent;

	GiftConfirmCancelListener(GiftItemClickListener giftItemClickListener) {
		parent = giftItemClickListener;
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
