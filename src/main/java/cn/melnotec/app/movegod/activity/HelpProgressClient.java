/*
 * Mirrors WebView loading progress on HelpMessageActivity's progress bar, showing the current
 * value while a page loads and hiding the bar at 100.
 */
package cn.melnotec.app.movegod.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class HelpProgressClient extends WebChromeClient {

	@Override
	public final void onProgressChanged(WebView webView, int newProgress) {

		// Any value below 100 keeps the bar visible; for example, 40 sets progress 40, and a later
		// 100 removes the bar from the layout with GONE.
		if (newProgress == 100) {

			this.activity.progressBar.setVisibility(View.GONE); // 加载完网页进度条消失

		} else {

			this.activity.progressBar.setVisibility(View.VISIBLE); // 开始加载网页时显示进度条
			this.activity.progressBar.setProgress(newProgress); // 设置进度值
		}
	}

	final HelpMessageActivity activity;

	HelpProgressClient(HelpMessageActivity helpMessageActivity) {
		super();
		this.activity = helpMessageActivity;
	}
}
