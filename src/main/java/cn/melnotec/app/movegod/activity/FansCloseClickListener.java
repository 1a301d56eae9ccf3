/*
 * Closes the fans screen by finishing the activity when the close control is tapped.
 */
package cn.melnotec.app.movegod.activity;

import android.view.View;

final class FansCloseClickListener implements android.view.View.OnClickListener {
	final FansActivity activity;

	FansCloseClickListener(FansActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		activity.finish();
	}
}
