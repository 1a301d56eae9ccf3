/*
 * Selects tab 0: sets selectedTab, calls selectTab(0), hides inviteButton and moves the pager to
 * page 0.
 */
package cn.melnotec.app.movegod.fragment;

import android.view.View;

/**
 * 角标0点击事件
 * */
final class InviteAllTabClickListener implements View.OnClickListener {
	
	final InviteFragment fragment;
	
	InviteAllTabClickListener(InviteFragment inviteFragment) {
		this.fragment = inviteFragment;
	}

	@Override
	public final void onClick(View v) {
		fragment.selectedTab = 0;
		fragment.selectTab(0);
		fragment.inviteButton.setVisibility(View.GONE);
		fragment.pager.setCurrentItem(0);
	}
}
