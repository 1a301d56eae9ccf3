/*
 * Selects tab 3: sets selectedTab, calls selectTab(3), shows inviteButton and moves the pager to
 * page 3, matching a swipe to that page.
 */
package cn.melnotec.app.movegod.fragment;

import android.view.View;

/**
 * 角标3点击事件
 * */
final class InviteTab3ClickListener implements View.OnClickListener {
	
	final InviteFragment fragment;
	
	InviteTab3ClickListener(InviteFragment inviteFragment) {
		this.fragment = inviteFragment;
	}

	@Override
	public final void onClick(View v) {
		fragment.selectedTab = 3;
		fragment.selectTab(3);
		fragment.inviteButton.setVisibility(View.VISIBLE);
		fragment.pager.setCurrentItem(3);
	}
}
