/*
 * One instance per bottom tab, each holding the fixed tab index it passes to
 * MainActivity.selectTab on every click.
 */
package cn.melnotec.app.movegod.activity;

import android.view.View;

/**
 * 底部选项卡点击：切换到对应页面
 */
final class MainTabClickListener implements View.OnClickListener {
	final MainActivity activity;
	private final int index;

	MainTabClickListener(MainActivity mainActivity, int i) {
		this.activity = mainActivity;
		this.index = i;
	}

	@Override
	public final void onClick(View v) {
		activity.selectTab(index);
	}
}
