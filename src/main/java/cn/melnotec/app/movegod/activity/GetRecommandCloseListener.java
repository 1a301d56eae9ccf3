/*
 * Finishes GetRecommandActivity when its close view is clicked; nothing is submitted or saved
 * first.
 */
package cn.melnotec.app.movegod.activity;

import android.view.View;

/**
 * 返回 OnClick
 */

final class GetRecommandCloseListener implements View.OnClickListener {

	@Override
	public final void onClick(View view) {

		activity.finish();
	}

	final GetRecommandActivity activity;

	GetRecommandCloseListener(GetRecommandActivity getRecommandActivity) {
		super();
		this.activity = getRecommandActivity;
	}

}
