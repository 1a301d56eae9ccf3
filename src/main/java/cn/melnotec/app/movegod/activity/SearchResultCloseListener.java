/*
 * Finishes SearchResultActivity when the attached view is clicked, which closes the combined
 * results screen.
 */
package cn.melnotec.app.movegod.activity;

import android.view.View;

final class SearchResultCloseListener implements View.OnClickListener {
	final SearchResultActivity activity;

	SearchResultCloseListener(SearchResultActivity paramSearchResultActivity) {
			activity = paramSearchResultActivity;
		}

	public final void onClick(View paramView) {
			activity.finish();
		}
}
