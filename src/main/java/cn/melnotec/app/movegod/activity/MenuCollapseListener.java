package cn.melnotec.app.movegod.activity;

import android.view.View;

import cn.melnotec.app.utils.AnimationHelper;

/**
 * 菜单收起
 * 
 */
final class MenuCollapseListener implements View.OnClickListener {

	final MainActivity activity;

	MenuCollapseListener(MainActivity mainActivity) {
		this.activity = mainActivity;
	}

	/**
	 * 
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public final void onClick(View v) {
		// 收起
		if (activity.menuOpen) {
			activity.menuLayout.setVisibility(View.GONE);
			AnimationHelper.animateChildrenOut(activity.tabLayout);
			activity.slidingPanel.startAnimation(AnimationHelper
					.rotateAnimation(-225, 0));
			activity.menuOpen = !activity.menuOpen;
		}
	}
}
