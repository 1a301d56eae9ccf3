/*
 * Back button handler for the movement sign screen, holding the activity it closes.
 */
package cn.melnotec.app.movegod.activity;

import android.view.View;

final class SignCloseClickListener implements View.OnClickListener {
	/**
	 * 外部类活动引用
	 */
	final MovementSignActivity activity;

	SignCloseClickListener(MovementSignActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// Closes the activity without sending anything.
		activity.finish();
	}
}
