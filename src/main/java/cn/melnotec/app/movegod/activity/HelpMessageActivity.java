/*
 * Shows a help page in a WebView with JavaScript enabled and caching turned off.
 * HelpProgressClient receives load progress, and the back key walks back through the WebView's
 * history before it leaves the activity.
 */
package cn.melnotec.app.movegod.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.HttpUtils;

import com.baidu.mobstat.StatService;

public class HelpMessageActivity extends Activity {
	private ImageButton backButton;
    
	WebView webView;
    
    /**
     * Bound here and handed to the page through the chrome client, which is given this activity.
     */
    ProgressBar progressBar;
	private boolean initialized = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	try {
    		super.onCreate(savedInstanceState);
    		setContentView(R.layout.activity_help_message); 
    		
    		try {
    			this.backButton = (ImageButton)this.findViewById(R.id.help_back_button);   	        
    	        this.webView = (WebView)this.findViewById(R.id.webView); 
    	        this.progressBar = (ProgressBar)this.findViewById(R.id.progressBar);
    		} catch(Exception e){
    			ExceptionReporter.report(e);
    		}
  
    		try{
    	        WebSettings webSettings = this.webView.getSettings();
    	        webSettings.setJavaScriptEnabled(true); 
    	        this.webView.requestFocus(); 
    	        // A plain WebViewClient keeps followed links inside this WebView rather than
    	        // opening them in an external browser.
    	        this.webView.setWebViewClient(new WebViewClient()); 
    	        this.webView.setWebChromeClient(new HelpProgressClient(this)); 
    	        
    	        WebSettings settings = webView.getSettings();
    	        // LOAD_NO_CACHE makes every load fetch the page from the network.
    	        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

    	        // The address is passed through HttpUtils.serverUrl before loading.
    	        webView.loadUrl(HttpUtils.serverUrl("http://www.app-site.example/index.php?c=mobile_share&m=league_help"));
    		}catch (Exception e) {
    			ExceptionReporter.report(e);
    		}
    		
    		try{
    			this.backButton.setOnClickListener(new HelpBackListener(this));
    		} catch(Exception e){
    			ExceptionReporter.report(e);
    		}
    	} catch (Exception e) {
			ExceptionReporter.report(e);
		}
    }
    
    @Override 
    public boolean onKeyDown(int keyCode, KeyEvent event) {  
        // Back returns true only while the WebView has history to go back to. When the history is
        // empty, default handling closes the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {  
        	webView.goBack();//goBack()表示返回WebView的上一页面  
            return true;  
        }  
        return super.onKeyDown(keyCode, event);  
    }
    
    @Override
	protected void onPause() { 
		super.onPause();
		// Paired with StatService.onResume so that the statistics SDK can time this page.
		StatService.onPause(this);
	} 

    @Override
	protected void onResume() { 
		super.onResume();
		StatService.onResume(this);
    }
}
