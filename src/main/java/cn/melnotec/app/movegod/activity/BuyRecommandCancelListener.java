/*
 * Negative-button handler for the gold-shortage dialog built by GetRecommandBuyListener; it only
 * dismisses the dialog and changes no activity state.
 */
package cn.melnotec.app.movegod.activity;

import android.content.DialogInterface;

final class BuyRecommandCancelListener implements DialogInterface.OnClickListener {

	@Override
	public final void onClick(DialogInterface dialoginterface, int i) {
		
		dialoginterface.dismiss();
	}

	final GetRecommandBuyListener activity;

	BuyRecommandCancelListener(GetRecommandBuyListener getRecommandBuyListener) {
		super();
		this.activity = getRecommandBuyListener;
	}

}
