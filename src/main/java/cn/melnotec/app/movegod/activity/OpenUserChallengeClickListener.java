/*
 * Opens UserChallengeActivity for the shown member's challenge history. Only the member id is
 * passed, inside a Bundle stored under the extra key initValues.
 */
package cn.melnotec.app.movegod.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/** 挑战历史 */
final class OpenUserChallengeClickListener implements View.OnClickListener {
    /** 宿主 Activity */
    final MovegodDetailActivity activity;

    OpenUserChallengeClickListener(MovegodDetailActivity activity) {
        this.activity = activity;
    }

    @Override
	public final void onClick(View v) {
		// 打开挑战历史页面
		Intent intent = new Intent(activity.context, UserChallengeActivity.class);
		Bundle values = new Bundle();
		values.putString("memberid", activity.memberId);
		intent.putExtra("initValues", values);
		activity.startActivity(intent);
	}
}
