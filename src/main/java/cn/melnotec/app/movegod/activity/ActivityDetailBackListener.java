/*
 * Closes ActivityDetailActivity when the view this listener is attached to is clicked, by calling
 * finish on the activity passed to the constructor.
 */
package cn.melnotec.app.movegod.activity;

import android.view.View;

/**
 * 返回按钮监听器
 */
final class ActivityDetailBackListener implements View.OnClickListener {

	final ActivityDetailActivity activity;

	ActivityDetailBackListener(ActivityDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
