/*
 * Handles the withdraw button on the detail screen. It counts days between today and the start
 * time, then checks, in order, login, registration and date. Only a registered, logged-in user
 * whose day count is negative triggers request type 14.
 */
package cn.melnotec.app.movegod.activity;

import android.content.Intent;
import android.view.View;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.utils.StringUtils;
import cn.melnotec.app.utils.ToastUtils;

final class JoinCheckClickListener implements View.OnClickListener {
  final MovementDetailActivity activity;

  JoinCheckClickListener(MovementDetailActivity activity) {
    this.activity = activity;
  }

  public final void onClick(View view) {
    // The day count is parsed before the login check, so a date string that can't be parsed throws
    // even for a logged-out user.
    int days = Integer.parseInt(StringUtils.daysBetween(this.activity.todayDate, this.activity.startTime, "yyyy-MM-dd"));
    if (StringUtils.isEmpty(activity.loginId)) {
      ToastUtils.show(activity.context, R.string.activity_movedetail_needlogin_follow);
      Intent intent = new Intent(activity.context, LoginActivity.class);
      activity.startActivity(intent);
      return;
    }
    if (!activity.isApplied) {
      ToastUtils.show(activity.context, R.string.activity_movedetail_nojoin);
      return;
    }
    // A negative count allows withdrawal, and loadData(14) issues the overLeagues request. Any
    // other count only shows the invalid-withdraw toast.
    if (days < 0) {
      activity.loadData(14);
      return;
    }
    ToastUtils.show(activity.context, R.string.activity_movedetail_withdraw_invalid);
  }
}
