/*
 * Closes the enrolment list screen by finishing the activity when its close control is tapped.
 */
package cn.melnotec.app.movegod.activity;

import android.view.View;

final class EnrollListCloseClickListener implements View.OnClickListener {
	final EnrollListveiwActivity activity;

	EnrollListCloseClickListener(EnrollListveiwActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		activity.finish();
	}
}
