/*
 * Create-challenge handler guarded by the loading flag. A missing sport is rejected with a toast,
 * then a missing prop, and loading is cleared on each rejection. Only with both chosen does it
 * call startChallengeRequest.
 */
package cn.melnotec.app.movegod.activity;

import android.view.View;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.utils.StringUtils;
import cn.melnotec.app.utils.ToastUtils;

final class ChallengeCreateListener implements View.OnClickListener {
  ChallengeCreateListener(ChallengeActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View xview) {
    if (!this.activity.loading) {
      this.activity.loading = true;

      // Sport is checked first, so with neither chosen only the sport toast appears.
      if (StringUtils.isEmpty(this.activity.sportPid)) {
        ToastUtils.show(this.activity.context,
            R.string.toast_sport_not_chosen);
        this.activity.loading = false;
      } else if (StringUtils.isEmpty(this.activity.propId)) {
        ToastUtils.show(this.activity.context,
            R.string.toast_prop_not_chosen);
        this.activity.loading = false;
      } else {
        this.activity.startChallengeRequest();
      }
    }
  }
  final ChallengeActivity activity;
}
