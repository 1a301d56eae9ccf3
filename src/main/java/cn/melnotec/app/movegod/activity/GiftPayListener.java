/*
 * Opens PayActivity from GiftActivity on click; GiftActivity is not finished, so leaving payment
 * returns to it.
 */
package cn.melnotec.app.movegod.activity;

import android.content.Intent;
import android.view.View;

final class GiftPayListener implements View.OnClickListener {

	@Override
	public final void onClick(View view) {

		Intent intent = new Intent(this.activity, PayActivity.class);
		this.activity.startActivity(intent);
	}

	final GiftActivity activity;

	GiftPayListener(GiftActivity giftActivity) {
		super();
		this.activity = giftActivity;
	}

}
