/*
 * Selects tab 2: sets selectedTab, calls selectTab(2), shows inviteButton and moves the pager to
 * page 2, matching a swipe to that page.
 */
package cn.melnotec.app.movegod.fragment;

import android.view.View;

/**
 * 角标2点击事件
 * */
final class InviteTab2ClickListener implements View.OnClickListener {
	
	final InviteFragment fragment;
	
	InviteTab2ClickListener(InviteFragment inviteFragment) {
		this.fragment = inviteFragment;
	}

	@Override
	public final void onClick(View v) {
		fragment.selectedTab = 2;
		fragment.selectTab(2);
		fragment.inviteButton.setVisibility(View.VISIBLE);
		fragment.pager.setCurrentItem(2);
	}
}
