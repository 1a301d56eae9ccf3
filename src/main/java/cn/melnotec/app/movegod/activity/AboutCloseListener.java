/*
 * Closes the about screen by finishing the AboutActivity passed to the constructor whenever the
 * bound view is clicked.
 */
package cn.melnotec.app.movegod.activity;

import android.view.View;

/**
 * 关闭页面
 * 
 * 
 */
final class AboutCloseListener implements View.OnClickListener {
	final AboutActivity activity;

	AboutCloseListener(AboutActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
