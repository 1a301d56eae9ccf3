/*
 * Closes the feedback screen by finishing its activity when the close control is tapped.
 */
package cn.melnotec.app.movegod.activity;

import android.view.View;

final class FeedbackCloseClickListener implements View.OnClickListener {
	final FeedbackActivity activity;

	FeedbackCloseClickListener(FeedbackActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		activity.finish();
	}
}
