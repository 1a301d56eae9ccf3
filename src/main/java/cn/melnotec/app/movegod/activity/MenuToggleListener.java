package cn.melnotec.app.movegod.activity;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import cn.melnotec.app.utils.AnimationHelper;

/**
 * 菜单控制
 * 
 */
final class MenuToggleListener implements View.OnClickListener {
	final MainActivity activity;

	MenuToggleListener(MainActivity mainActivity) {
		this.activity = mainActivity;
	}

	/**
	 * 
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public final void onClick(View v) {
		if (!activity.menuOpen) {
			activity.menuLayout.setVisibility(View.VISIBLE);
			ViewGroup menuTab = activity.tabLayout;
			for (int i = 0; i < menuTab.getChildCount(); i++) {
				LinearLayout tab = (LinearLayout) menuTab.getChildAt(i);
				tab.setVisibility(View.VISIBLE);
				tab.setClickable(true);
				tab.setFocusable(true);
				ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) tab
						.getLayoutParams();
				// 从按钮位置移入，依次错开开始时间
				Animation outAnimation = new TranslateAnimation(
						params.rightMargin, 0, params.bottomMargin, 0);
				outAnimation.setFillAfter(true);
				outAnimation.setDuration(300);
				outAnimation.setStartOffset((i * 100)
						/ (menuTab.getChildCount() - 1));
				outAnimation.setInterpolator(new OvershootInterpolator(2F));
				tab.startAnimation(outAnimation);
			}
			activity.slidingPanel.startAnimation(AnimationHelper
					.rotateAnimation(0, -225));
		} else {
			activity.menuLayout.setVisibility(View.GONE);
			AnimationHelper.animateChildrenOut(activity.tabLayout);
			activity.slidingPanel.startAnimation(AnimationHelper
					.rotateAnimation(-225, 0));
		}
		activity.menuOpen = !activity.menuOpen;
	}

}
