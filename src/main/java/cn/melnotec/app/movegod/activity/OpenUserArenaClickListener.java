/*
 * Opens UserArenaActivity for the shown member. Only the member id is passed, inside a Bundle
 * under the extra key initValues, and the activity's own startActivity launches it.
 */
package cn.melnotec.app.movegod.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/** 用户擂台 */
final class OpenUserArenaClickListener implements View.OnClickListener {
	/** 宿主 Activity */
	final MovegodDetailActivity activity;

	OpenUserArenaClickListener(MovegodDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// 打开擂台页面
		Intent intent = new Intent(activity.context, UserArenaActivity.class);
		Bundle values = new Bundle();
		values.putString("memberid", activity.memberId);
		intent.putExtra("initValues", values);
		activity.startActivity(intent);
	}
}
