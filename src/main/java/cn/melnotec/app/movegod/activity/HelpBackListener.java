/*
 * Back handler for the help page: it steps back through the WebView's history first and finishes
 * HelpMessageActivity only when no earlier page remains.
 */
package cn.melnotec.app.movegod.activity;

import android.view.View;

/** 返回监听 */

final class HelpBackListener implements View.OnClickListener {

	@Override
	public final void onClick(View view) {

		if (this.activity.webView.canGoBack()) {

			this.activity.webView.goBack();

		} else {

			this.activity.finish();
		}
	}

	final HelpMessageActivity activity;

	HelpBackListener(HelpMessageActivity helpMessageActivity) {
		super();
		this.activity = helpMessageActivity;
	}

}
