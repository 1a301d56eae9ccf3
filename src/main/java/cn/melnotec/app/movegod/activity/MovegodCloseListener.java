/*
 * Finishes SearchResultMovegodActivity when the attached view is clicked, which closes the member
 * results screen.
 */
package cn.melnotec.app.movegod.activity;

import android.view.View;

final class MovegodCloseListener implements View.OnClickListener {
	final SearchResultMovegodActivity activity;

	MovegodCloseListener(SearchResultMovegodActivity paramSearchResultMovegodActivity) {
			activity = paramSearchResultMovegodActivity;
		}

	public final void onClick(View paramView) {
			activity.finish();
		}
}
