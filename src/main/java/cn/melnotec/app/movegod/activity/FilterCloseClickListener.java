/*
 * Closes the filter screen when its close control is tapped, by finishing the activity without
 * setting a result here.
 */
package cn.melnotec.app.movegod.activity;

import android.view.View;

final class FilterCloseClickListener implements View.OnClickListener {
	final FilterActivity activity;

	FilterCloseClickListener(FilterActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		activity.finish();
	}
}
