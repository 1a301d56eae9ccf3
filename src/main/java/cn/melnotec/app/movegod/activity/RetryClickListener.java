/*
 * Click handler that shows the activity's menu popup through showMenuPopup. It starts no data
 * request itself.
 */
package cn.melnotec.app.movegod.activity;

import android.view.View;

/** 重新加载数据 */
final class RetryClickListener implements View.OnClickListener {
	/** 宿主 Activity */
	final MovegodDetailActivity activity;

	RetryClickListener(MovegodDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		MovegodDetailActivity.showMenuPopup(activity);
	}
}
