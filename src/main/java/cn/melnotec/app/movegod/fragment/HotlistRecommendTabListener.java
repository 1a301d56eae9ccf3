/*
 * Switches the hot list to tab 1. If that tab is not already selected, it records the selection,
 * updates the tab headers and replaces the content container with a new HotlistRecommandFragment.
 */
package cn.melnotec.app.movegod.fragment;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import cn.melnotec.app.movegod.R;

final class HotlistRecommendTabListener implements View.OnClickListener {

	final HotlistFragment fragment;

	/*
	 * As private as possible (but package shared)
	 */
	HotlistRecommendTabListener(HotlistFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		// Taps on the already selected tab do nothing, so the current fragment and its list state
		// stay.
		if (fragment.selectedTab != 1) {
			fragment.selectedTab = 1;
			fragment.updateTabs();
			FragmentManager fm = fragment.getFragmentManager();
			FragmentTransaction ft = fm.beginTransaction();
			fragment.recommandFragment = new HotlistRecommandFragment();
			ft.replace(R.id.content, fragment.recommandFragment);
			ft.commit();
		}
	}
}
