/*
 * Finishes the ArenaResultActivity it was built with whenever the bound view is clicked.
 */
package cn.melnotec.app.movegod.activity;

import android.view.View;

final class ArenaResultCloseListener implements View.OnClickListener {
	final ArenaResultActivity activity;

	ArenaResultCloseListener(ArenaResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
