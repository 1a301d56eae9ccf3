/*
 * Closes the arena detail screen by finishing its ArenaDetailActivity whenever the bound view is
 * clicked.
 */
package cn.melnotec.app.movegod.activity;

import android.view.View;

final class ArenaCloseListener implements View.OnClickListener {
	final ArenaDetailActivity activity;

	ArenaCloseListener(ArenaDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
