/*
 * Positive-button handler for the same dialog: it dismisses the dialog and then opens PayActivity.
 */
package cn.melnotec.app.movegod.activity;

import android.content.DialogInterface;
import android.content.Intent;

final class BuyRecommandPayListener implements DialogInterface.OnClickListener {

	@Override
	public final void onClick(DialogInterface dialogInterface, int i) {

		dialogInterface.dismiss();
		// The GetRecommandActivity is reached through the owning GetRecommandBuyListener, and
		// serves as both the Intent's context and the caller of startActivity.
		Intent intent = new Intent(this.activity.activity, PayActivity.class);
		this.activity.activity.startActivity(intent);
	}

	final GetRecommandBuyListener activity;

	BuyRecommandPayListener(GetRecommandBuyListener getRecommandBuyListener) {
		super();
		this.activity = getRecommandBuyListener;
	}

}
