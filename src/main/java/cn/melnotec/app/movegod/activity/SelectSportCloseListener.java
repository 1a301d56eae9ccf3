/*
 * Finishes SelectSportActivity on a tap with no setResult here, whereas item clicks end through
 * returnSelection.
 */
package cn.melnotec.app.movegod.activity;

import android.view.View;

final class SelectSportCloseListener implements View.OnClickListener {
	final SelectSportActivity activity;

	public final void onClick(View view) {
		activity.finish();
	}

	SelectSportCloseListener(SelectSportActivity selectSportActivity) {
		activity = selectSportActivity;
	}
}
