package cn.melnotec.app.movegod.activity;

import android.view.View;

final class CloseClickListener2 implements View.OnClickListener {
	/**
	 * 外部类活动引用
	 */
	final MovementSignActivity activity;

	CloseClickListener2(MovementSignActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// Closes the activity without sending anything.
		activity.finish();
	}
}
