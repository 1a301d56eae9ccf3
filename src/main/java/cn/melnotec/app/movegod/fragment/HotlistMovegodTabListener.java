/*
 * Switches the hot list to tab 2. If that tab is not already selected, it records the selection,
 * updates the tab headers and replaces the content container with a new HotlistMovegodFragment.
 */
package cn.melnotec.app.movegod.fragment;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import cn.melnotec.app.movegod.R;

final class HotlistMovegodTabListener implements View.OnClickListener {

	final HotlistFragment fragment;

	/*
	 * As private as possible (but package shared)
	 */
	HotlistMovegodTabListener(HotlistFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		// Taps on the already selected tab do nothing, so the current fragment and its list state
		// stay.
		if (fragment.selectedTab != 2) {
			fragment.selectedTab = 2;
			fragment.updateTabs();
			FragmentManager fm = fragment.getFragmentManager();
			FragmentTransaction ft = fm.beginTransaction();
			fragment.movegodFragment = new HotlistMovegodFragment();
			ft.replace(R.id.content, fragment.movegodFragment);
			ft.commit();
		}
	}
}
