/*
 * Web chrome client for RegisterAgreementActivity that mirrors page-load progress on the
 * activity's progress bar.
 */
package cn.melnotec.app.movegod.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 浏览器辅助类
 */
final class RegisterAgreementChromeClient extends WebChromeClient {
    final RegisterAgreementActivity activity;


    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
        // WebView reports progress from 0 to 100. A value of 100 hides the bar; any other value
        // shows it at that level, for example 40 shows a bar at 40.
        if (newProgress == 100) {
            this.activity.progressBar.setVisibility(View.GONE);
        } else {
            this.activity.progressBar.setVisibility(View.VISIBLE);
            this.activity.progressBar.setProgress(newProgress);
        }
    }


    RegisterAgreementChromeClient(RegisterAgreementActivity registeragreementactivity) {
        this.activity = registeragreementactivity;
    }

}
