/*
 * Click handler that only finishes GiftActivity; no tab state or fragment is changed first.
 */
package cn.melnotec.app.movegod.activity;

import android.view.View;

final class GiftCloseListener implements View.OnClickListener {

	@Override
	public final void onClick(View view) {
		this.activity.finish();
	}

	final GiftActivity activity;

	GiftCloseListener(GiftActivity giftActivity) {
		super();
		this.activity = giftActivity;
	}

}
