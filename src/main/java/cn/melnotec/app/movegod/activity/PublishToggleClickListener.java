/*
 * Chooses request code 9 or 10 by comparing the visible text of shelfStatusLabel with two fixed
 * labels. Any other label text starts no request.
 */
package cn.melnotec.app.movegod.activity;

import android.view.View;

final class PublishToggleClickListener implements View.OnClickListener {

	PublishToggleClickListener(MovementDetailActivity movementdetailactivity) {
		super();
		this.activity = movementdetailactivity;
	}

	@Override
	public final void onClick(View v) {
		String s = activity.shelfStatusLabel.getText().toString();
		if ("\u4E0A\u67B6".equals(s))
			activity.loadData(9);
		else if ("\u4E0B\u67B6".equals(s))
			activity.loadData(10);
	}

	private final MovementDetailActivity activity;
}
