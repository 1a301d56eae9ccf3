/*
 * Shows a WebView's loading progress on the introduction activity's progress bar. The bar is
 * visible and updated below 100 and hidden once loading completes.
 */
package cn.melnotec.app.movegod.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class IntroduceProgressClient extends WebChromeClient {
  final MovementDetailIntroduceActivity activity;

  IntroduceProgressClient(MovementDetailIntroduceActivity activity) {
    this.activity = activity;
  }

  public final void onProgressChanged(WebView view, int progress) {
    if (progress == 100) {
      // 8 is View.GONE, so the finished bar takes no layout space. Below, 0 is View.VISIBLE, which
      // shows it again if a new load starts.
      activity.progressBar.setVisibility(8);
      return;
    }
    activity.progressBar.setVisibility(0);
    activity.progressBar.setProgress(progress);
  }
}
