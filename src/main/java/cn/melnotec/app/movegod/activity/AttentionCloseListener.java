/*
 * Finishes the AttentionActivity passed to the constructor whenever the bound view is clicked,
 * closing that screen.
 */
package cn.melnotec.app.movegod.activity;

import android.view.View;

/**
 * 关闭页面
 * 
 * 
 */
final class AttentionCloseListener implements View.OnClickListener {
	final AttentionActivity activity;

	AttentionCloseListener(AttentionActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
