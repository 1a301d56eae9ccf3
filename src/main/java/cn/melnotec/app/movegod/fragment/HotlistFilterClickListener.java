/*
 * Opens FilterActivity from the hot list with sport and city choices shown in full. The selected
 * tab number is used as the request code, so MainActivity gets the result back under that tab's
 * number.
 */
package cn.melnotec.app.movegod.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.melnotec.app.movegod.activity.FilterActivity;
import cn.melnotec.app.movegod.activity.MainActivity;

final class HotlistFilterClickListener implements View.OnClickListener {

	final HotlistFragment fragment;

	/*
	 * As private as possible (but package shared)
	 */
	HotlistFilterClickListener(HotlistFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(fragment.context, FilterActivity.class);
		Bundle bundle = new Bundle();
		bundle.putBoolean("isShowSport", true);
		bundle.putBoolean("sportShowAll", true);
		bundle.putInt("sportMaxType", 1);
		bundle.putBoolean("isShowCity", true);
		bundle.putBoolean("cityShowAll", true);
		intent.putExtra("initValues", bundle);
		
		// Only tabs 2, 3 and 4 start the filter; any other value builds the intent and launches
		// nothing. The context is cast to MainActivity, so another host activity would throw.
		if (fragment.selectedTab == 2) {
			((MainActivity) fragment.context).startActivityForResult(intent, 2);
		} else if (fragment.selectedTab == 3) {
			((MainActivity) fragment.context).startActivityForResult(intent, 3);
		} else if (fragment.selectedTab == 4) {
			((MainActivity) fragment.context).startActivityForResult(intent, 4);
		}
	}
}
