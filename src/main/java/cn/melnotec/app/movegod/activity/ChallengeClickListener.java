/*
 * Opens ChallengeActivity for the shown member, but only when someone is logged in and the
 * activity's hasSports flag is set. Otherwise it sends the user to login or shows a toast saying
 * you share no sport.
 */
package cn.melnotec.app.movegod.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.io.Serializable;

import cn.melnotec.app.utils.StringUtils;
import cn.melnotec.app.utils.ToastUtils;

/** 挑战（切磋） */
final class ChallengeClickListener implements View.OnClickListener {
    /** 宿主 Activity */
    final MovegodDetailActivity activity;

    ChallengeClickListener(MovegodDetailActivity activity) {
        this.activity = activity;
    }

    @Override
	public final void onClick(View view) {
		if (StringUtils.isEmpty(activity.currentUserId)) {
			MovegodDetailActivity.startLogin(activity);
		} else if (!activity.hasSports) {
			ToastUtils.show(activity.context, "你们没有相同的运动项目，不能进行挑战！！");
		} else {
			Intent intent = new Intent(activity.context, ChallengeActivity.class);
			Bundle values = new Bundle();
			values.putString("movegodid", activity.memberId);
			// The sport list goes into the Bundle as a Serializable, so the object held in
			// sportItems must implement Serializable for this cast to succeed.
			values.putSerializable("sports", (Serializable) activity.sportItems);
			values.putInt("type", 1);
			// The member id, sports and type 1 travel together as one Bundle under the extra key
			// initValues.
			intent.putExtra("initValues", values);
			activity.context.startActivity(intent);
		}
	}
}
