/*
 * Shows the league agreement page in a WebView with JavaScript on and caching off, so each visit
 * loads the page from the server. The address goes through HttpUtils.serverUrl before loading. A
 * chrome client and the back button's listener each receive this activity, which exposes
 * progressBar to them.
 */
package cn.melnotec.app.movegod.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;

import com.baidu.mobstat.StatService;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.HttpUtils;

public class RegisterAgreementActivity extends Activity {
	
	private Button backButton;
	private WebView webView;
	ProgressBar progressBar;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);
			
			setContentView(R.layout.activity_register_agreement);
			
			try {
			
				backButton = (Button)this.findViewById(R.id.backButton);
				webView = (WebView)this.findViewById(R.id.webView);
				progressBar = (ProgressBar)this.findViewById(R.id.progressBar);
				
			}catch(Exception e){
				ExceptionReporter.report(e);
			}
			
			try {
			
				// JavaScript is enabled before loadUrl, so the page's scripts run from the first
				// load.
				webView.getSettings().setJavaScriptEnabled(true);
				webView.requestFocus();
				
				webView.setWebChromeClient(new RegisterAgreementChromeClient(this));
				
				// LOAD_NO_CACHE makes the WebView skip its cache and always fetch the page from
				// the network.
				webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
				
				webView.loadUrl(HttpUtils.serverUrl("http://www.app-host.example/index.php?c=mobile_share&m=league_agreement"));
				
			}catch(Exception e){
				ExceptionReporter.report(e);
			}
			
			try {
			
				// The back button is wired in its own try, so a failed page setup does not leave
				// it without a listener.
				backButton.setOnClickListener(new RegisterAgreementBackListener(this));
				
			}catch(Exception e){
				ExceptionReporter.report(e);
			}
			
		}catch(Exception e){
			ExceptionReporter.report(e);
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	    StatService.onResume(this);//移动统计
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	    StatService.onPause(this);//移动统计
	}
	
}
