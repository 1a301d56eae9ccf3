package cn.melnotec.app.movegod.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;

import cn.melnotec.app.utils.AnimationHelper;
import cn.melnotec.app.utils.StringUtils;

/**
 * 菜单点击事件处理
 * 
 */
final class MenuItemClickListener implements View.OnClickListener {

	final MainActivity activity;

	private final LinearLayout layout;
	private final int index;

	MenuItemClickListener(MainActivity mainActivity, LinearLayout tab, int i) {
		this.activity = mainActivity;
		this.layout = tab;
		this.index = i;
	}

	/**
	 * 
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public final void onClick(View v) {
		if (activity.menuOpen) {
			activity.menuLayout.setVisibility(View.GONE);
			activity.slidingPanel.startAnimation(AnimationHelper
					.rotateAnimation(-225, 0));
			layout.startAnimation(AnimationHelper.scaleAndFadeAnimation(400));

			for (int i = 0; i < activity.tabLayout.getChildCount(); i++) {
				if (i != index) {
					LinearLayout tab = (LinearLayout) activity.tabLayout
							.getChildAt(i);
					Animation outAnimation = new ScaleAnimation(1, 0, 1, 0,
							Animation.RELATIVE_TO_SELF, 0.5f,
							Animation.RELATIVE_TO_SELF, 0.5f);
					outAnimation.setDuration(300);
					outAnimation.setFillAfter(true);
					tab.startAnimation(outAnimation);
				}
			}

			activity.menuOpen = !activity.menuOpen;
			activity.token = activity.localStore.getUserId();
			if (StringUtils.isEmpty(activity.token)) {
				activity.goToLogin();
				return;
			}

			if (index == 0) {// 跳到约动页面
				Intent pulisIssueIntent = new Intent(activity.context,
						MovementIssueActivity.class);
				activity.startActivity(pulisIssueIntent);
			} else if (index == 1) {// 跳到活动
				Intent pulisIssueIntent = new Intent(activity.context,
						PublishActivityActivity.class);
				activity.startActivity(pulisIssueIntent);
			} else if (index == 2) {
				Intent pulisIssueIntent = new Intent(activity.context,
						PublishBroadcastActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("type", "2");
				pulisIssueIntent.putExtra("initValues", bundle);
				activity.startActivity(pulisIssueIntent);
			} else if (index == 3) {
				Intent pulisIssueIntent = new Intent(activity.context,
						CreateArenaActivity.class);
				activity.startActivity(pulisIssueIntent);
			} else if (index == 4) {
				Intent pulisIssueIntent = new Intent(activity.context,
						PublishBroadcastActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("type", "1");
				pulisIssueIntent.putExtra("initValues", bundle);
				activity.startActivity(pulisIssueIntent);
			}
		}
	}

}
