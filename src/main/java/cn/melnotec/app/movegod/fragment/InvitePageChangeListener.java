/*
 * Keeps InviteFragment in step with swipes. The selected page becomes selectedTab, inviteButton is
 * hidden only on page 0, and selectTab is called with the page.
 */
package cn.melnotec.app.movegod.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 页面切换事件
 * */
final class InvitePageChangeListener implements ViewPager.OnPageChangeListener {
	
	final InviteFragment fragment;
	
	InvitePageChangeListener(InviteFragment inviteFragment) {
		this.fragment = inviteFragment;
	}

	/**
	 * Scroll state and offset callbacks are left empty; only the final selection matters.
	 */
	@Override
	public final void onPageScrollStateChanged(int arg0) {}

	@Override
	public final void onPageScrolled(int arg0, float arg1, int arg2) {}

	@Override
	public final void onPageSelected(int arg0) {
		fragment.selectedTab = arg0;
		if(fragment.selectedTab == 0) {
			fragment.inviteButton.setVisibility(View.GONE);
		} else {
			fragment.inviteButton.setVisibility(View.VISIBLE);
		}
		fragment.selectTab(arg0);
	}
}
