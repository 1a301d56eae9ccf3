/*
 * Handles the sign-up button on the detail screen. requestPending guards against repeated taps and
 * is cleared on every return path. If the game allows one-tap registration ("ifapply" is "1"), it
 * checks the end date, existing registration and, for logged-in users, the team or sport
 * prerequisites before opening MovementSignActivity. Otherwise it shows a toast with the
 * organiser's phone and site when known.
 */
package cn.melnotec.app.movegod.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.utils.StringUtils;
import cn.melnotec.app.utils.ToastUtils;

final class SignUpClickListener implements View.OnClickListener {
  final MovementDetailActivity activity;

  SignUpClickListener(MovementDetailActivity activity) {
    this.activity = activity;
  }

  public final void onClick(View view) {
    if (this.activity.requestPending) {
      return;
    }
    this.activity.requestPending = true;
    // Compares today with the end time, not the start time. A negative count means registration
    // has closed.
    int days = Integer.parseInt(StringUtils.daysBetween(this.activity.todayDate, this.activity.endTime, "yyyy-MM-dd"));
    if (this.activity.gameInfo == null) {
      this.activity.requestPending = false;
      return;
    }
    // toSafeString is compared with "1", so a missing or other ifapply value takes the
    // contact-the-organiser branch at the end.
    if ("1".equals(StringUtils.toSafeString(this.activity.gameInfo.get("ifapply")))) {
      if (days < 0) {
        ToastUtils.show(activity.context, R.string.activity_movedetail_invalid);
        this.activity.requestPending = false;
        return;
      }
      // Already registered: the title changes to the registered label and no sign screen opens.
      if (this.activity.isApplied) {
        this.activity.titleLabel.setText("已报名");
        ToastUtils.show(activity.context, R.string.activity_movedetail_already_apply_label);
        this.activity.requestPending = false;
        return;
      }
      if (!StringUtils.isEmpty(this.activity.loginId)) {
        if (this.activity.gameInfo == null) {
          this.activity.requestPending = false;
          return;
        }
        // applyType "2" requires a non-empty createdId. Every other applyType requires sportPid
        // to be among sportIds.
        if ("2".equals(this.activity.applyType)) {
          if (StringUtils.isEmpty(this.activity.createdId)) {
            ToastUtils.show(activity.context, R.string.activity_movedetail_need_team);
            this.activity.requestPending = false;
            return;
          }
        } else if ("1".equals(this.activity.applyType)) {
          if (!StringUtils.containsItem(this.activity.sportIds, this.activity.sportPid)) {
            ToastUtils.show(activity.context, R.string.activity_movedetail_need_sports);
            this.activity.requestPending = false;
            return;
          }
        } else if (!StringUtils.containsItem(this.activity.sportIds, this.activity.sportPid)) {
          ToastUtils.show(activity.context, R.string.activity_movedetail_need_sports);
          this.activity.requestPending = false;
          return;
        }
        // Every prerequisite check has passed. The sign screen receives the game id, sport id and
        // applyType.
        Intent signIntent = new Intent(activity.context, MovementSignActivity.class);
        Bundle signBundle = new Bundle();
        signBundle.putString("gameid", activity.gameId);
        signBundle.putString("sportid", activity.sportPid);
        signBundle.putString("applyType", activity.applyType);
        signIntent.putExtra("initValues", signBundle);
        // The guard is cleared before launching, so returning to this screen allows another tap.
        this.activity.requestPending = false;
        activity.startActivity(signIntent);
        return;
      }
      // With no loginId, the sign screen opens without the team or sport checks.
      Intent guestIntent = new Intent(activity.context, MovementSignActivity.class);
      Bundle guestBundle = new Bundle();
      guestBundle.putString("gameid", activity.gameId);
      guestBundle.putString("sportid", activity.sportPid);
      guestBundle.putString("applyType", activity.applyType);
      guestIntent.putExtra("initValues", guestBundle);
      this.activity.requestPending = false;
      activity.startActivity(guestIntent);
      return;
    }
    // Reached only when one-tap registration is off. The phone and the site are appended only when
    // non-empty, so the toast may hold the base sentence alone.
    StringBuilder builder = new StringBuilder();
    builder.append("尚未开通一键报名，请联系主办方。");
    if (!"".equals(StringUtils.toSafeString(this.activity.gameInfo.get("phone")))) {
      builder.append("主办方联系方式：" + StringUtils.toSafeString(this.activity.gameInfo.get("phone")));
    }
    if (!"".equals(StringUtils.toSafeString(this.activity.gameInfo.get("detailurl")))) {
      builder.append(";赛事官网：" + StringUtils.toSafeString(this.activity.gameInfo.get("detailurl")));
    }
    ToastUtils.show(activity.context, builder.toString());
    this.activity.requestPending = false;
  }
}
