/*
 * Closes the fight detail screen by finishing its activity when close is tapped.
 */
package cn.melnotec.app.movegod.activity;

import android.view.View;

final class FightDetailCloseClickListener implements View.OnClickListener {
	final FightDetailActivity activity;

	FightDetailCloseClickListener(FightDetailActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		activity.finish();
	}
}
