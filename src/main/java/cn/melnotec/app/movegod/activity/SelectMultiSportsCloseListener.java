/*
 * Closes SelectMultiSportsActivity without calling setResult, so no chosen sports are handed back;
 * the confirm listener is the path that returns them.
 */
package cn.melnotec.app.movegod.activity;

import android.view.View;

final class SelectMultiSportsCloseListener implements View.OnClickListener {
	final SelectMultiSportsActivity activity;

	public final void onClick(View view) {
		activity.finish();
	}

	SelectMultiSportsCloseListener(SelectMultiSportsActivity selectMultiSportsActivity) {
		activity = selectMultiSportsActivity;
	}
}
