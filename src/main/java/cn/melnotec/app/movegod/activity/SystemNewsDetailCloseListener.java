/*
 * Calls finish on SystemNewsDetailActivity when the view it is set on is clicked.
 */
package cn.melnotec.app.movegod.activity;

import android.view.View;

final class SystemNewsDetailCloseListener implements View.OnClickListener {

	SystemNewsDetailCloseListener(SystemNewsDetailActivity a) {
		activity = a;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}

	final SystemNewsDetailActivity activity;
}
