/*
 * Selects tab 1: sets selectedTab, calls selectTab(1), shows inviteButton and moves the pager to
 * page 1, matching a swipe to that page.
 */
package cn.melnotec.app.movegod.fragment;

import android.view.View;

/**
 * 角标1点击事件
 * */
final class InviteTab1ClickListener implements View.OnClickListener {
	
	final InviteFragment fragment;
	
	InviteTab1ClickListener(InviteFragment inviteFragment) {
		this.fragment = inviteFragment;
	}

	@Override
	public final void onClick(View v) {
		fragment.selectedTab = 1;
		fragment.selectTab(1);
		fragment.inviteButton.setVisibility(View.VISIBLE);
		fragment.pager.setCurrentItem(1);
	}
}
