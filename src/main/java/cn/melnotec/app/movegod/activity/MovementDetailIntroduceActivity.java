/*
 * Shows a movement's introduction either as a web page or as plain text, chosen by the "fromapp"
 * value in the "initValues" bundle extra. When it is "0", the detail URL is loaded into the
 * WebView with caching off. Otherwise the progress bar is hidden and the introduction text is
 * shown. The back key walks back through web history before leaving the screen, and pause and
 * resume are reported to StatService. Each setup stage sits in its own try block, so a failure is
 * reported and the later stages still run.
 */
package cn.melnotec.app.movegod.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.utils.ExceptionReporter;

import com.baidu.mobstat.StatService;

public class MovementDetailIntroduceActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.layout_introduce);
			try {
				this.backButton = (ImageButton) this
						.findViewById(R.id.btnBack);
				this.introText = (TextView) this.findViewById(R.id.txtIntro);
				this.webView = (WebView) this.findViewById(R.id.webview);
				this.progressBar = (ProgressBar) findViewById(R.id.webProgressbar);
			} catch (Exception ex) {
				ExceptionReporter.report(ex);
			}

			try {
				this.webView.getSettings().setJavaScriptEnabled(true);
				this.webView.requestFocus();
				// The chrome client gets this activity so it can reach the activity's views while
				// the page loads.
				this.webView.setWebChromeClient(new IntroduceProgressClient(this));
				Bundle bundle = getIntent().getBundleExtra("initValues");
				if (bundle != null) {
					this.introduction = bundle.getString("intrdution");
					this.detailUrl = bundle.getString("detailurl");
					// Only the exact string "0" selects the web view; any other value falls
					// through to the text view.
					if (bundle.getString("fromapp").equals("0")) {
						this.webView.getSettings().setCacheMode(
								WebSettings.LOAD_NO_CACHE);
						this.webView.loadUrl(detailUrl);
						// 0 is View.VISIBLE, so the WebView is shown only after loading starts.
						this.webView.setVisibility(0);
					} else {
						progressBar.setVisibility(View.GONE);
						this.introText.setText(introduction);
						this.introText.setVisibility(0);
					}
				}
			} catch (Exception ex) {
				ExceptionReporter.report(ex);
			}

			try {
				this.backButton
						.setOnClickListener(new CloseClickListener(
								this));
			} catch (Exception ex) {
				ExceptionReporter.report(ex);
			}
		} catch (Exception ex) {
			ExceptionReporter.report(ex);
		}

	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean retValue;
		// Back is consumed only while the WebView has history; at the first page it goes to the
		// default handling, which closes the activity.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && this.webView.canGoBack()) {
			this.webView.goBack();
			retValue = true;
		} else {
			retValue = super.onKeyDown(keyCode, event);
		}
		return retValue;
	}

	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
	}

	protected void onResume() {
		super.onResume();
		StatService.onResume(this);
	}

	private ImageButton backButton;
	private TextView introText;
	private WebView webView;
	private String introduction;
	private String detailUrl;
	/**
	 * Package-private, unlike the other views, and hidden when the text branch is taken.
	 */
	ProgressBar progressBar;
}
