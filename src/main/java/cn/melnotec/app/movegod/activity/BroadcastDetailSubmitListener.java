/*
 * Send-button handler for the reply popup, guarded by the loading flag. It copies the input text
 * into activity.extra. Empty text gets a toast and clears loading. Otherwise it sends request 11
 * when count is 1 or request 12 for any other count, then dismisses the popup.
 */
package cn.melnotec.app.movegod.activity;

import android.view.View;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.utils.StringUtils;
import cn.melnotec.app.utils.ToastUtils;

final class BroadcastDetailSubmitListener implements View.OnClickListener {
  BroadcastDetailSubmitListener(BroadcastDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View xview) {
    if (!this.activity.loading) {
      this.activity.loading = true;
      // extra must be set before sendRequest because the request thread reads it when building the
      // content parameter.
      this.activity.extra = this.activity.messageInput
          .getText().toString();
      if (StringUtils.isEmpty(this.activity.extra)) {
        ToastUtils.show(this.activity.context,
            R.string.toast_enter_content);
        this.activity.loading = false;
      } else {
        if (this.activity.count == 1)
          this.activity.sendRequest(11);
        else {
          this.activity.sendRequest(12);
        }
        BroadcastDetailActivity.dismissPopup(this.activity);
      }
    }
  }
  final BroadcastDetailActivity activity;
}
