/*
 * Opens SearchActivity from the hot list with a plain intent carrying no extras, whichever tab is
 * selected.
 */
package cn.melnotec.app.movegod.fragment;

import android.content.Intent;
import android.view.View;

import cn.melnotec.app.movegod.activity.SearchActivity;

final class HotlistSearchClickListener implements View.OnClickListener {

	final HotlistFragment fragment;

	/*
	 * As private as possible (but package shared)
	 */
	HotlistSearchClickListener(HotlistFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(fragment.context, SearchActivity.class);
		fragment.context.startActivity(intent);
	}
}
