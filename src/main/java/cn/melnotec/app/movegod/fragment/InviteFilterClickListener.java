/*
 * Opens FilterActivity for the current Invite tab with options chosen per tab. It requests a
 * result through MainActivity with request code 8 for tab 1, 9 for tab 2 and 10 for tab 3.
 */
package cn.melnotec.app.movegod.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.melnotec.app.movegod.activity.FilterActivity;
import cn.melnotec.app.movegod.activity.MainActivity;

/**
 * 筛选事件
 * */
final class InviteFilterClickListener implements View.OnClickListener {
	
	final InviteFragment fragment;
	
	InviteFilterClickListener(InviteFragment inviteFragment) {
		this.fragment = inviteFragment;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(fragment.context, FilterActivity.class);
		Bundle bundle = new Bundle();
		// Tab 0 matches no branch, so tapping filter there does nothing. The other tabs differ in
		// which sport, city and gold options they switch on.
		if(fragment.selectedTab == 1) {
			bundle.putBoolean("isShowSport", true);
			bundle.putBoolean("sportShowAll", true);
			bundle.putBoolean("isShowCity", true);
			bundle.putBoolean("cityShowAll", true);
			bundle.putBoolean("isShowGold", true);
			intent.putExtra("initValues", bundle);
			((MainActivity) fragment.context).startActivityForResult(intent,8);
		} else if(fragment.selectedTab == 2){
			bundle.putBoolean("isShowSport", true);
			bundle.putBoolean("sportShowAll", true);
			// Tab 2 passes sportMaxType 1 and turns on no city options.
			bundle.putInt("sportMaxType", 1);
			intent.putExtra("initValues", bundle);
			((MainActivity) fragment.context).startActivityForResult(intent,9);
		} else if (fragment.selectedTab == 3) {
			bundle.putBoolean("isShowCity", true);
			bundle.putBoolean("cityShowAll", true);
			intent.putExtra("initValues", bundle);
			((MainActivity) fragment.context).startActivityForResult(intent,10);
		}
	}
}
