package cn.melnotec.app.movegod.activity;

import android.view.View;

/**
 * 返回 OnClick
 */

final class HonorCloseListener implements View.OnClickListener {

	/**
	 * Back button finishes the honor screen and returns to the caller.
	 */
	@Override
	public final void onClick(View view) {
		activity.finish();
	}

	final HonorActivity activity;

	HonorCloseListener(HonorActivity honorActivity) {
		super();
		this.activity = honorActivity;
	}

}
