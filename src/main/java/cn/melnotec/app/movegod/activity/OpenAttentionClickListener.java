/*
 * Opens AttentionActivity for the shown member. It passes the member id and the activity's four
 * attention counts, as strings, in one initValues Bundle.
 */
package cn.melnotec.app.movegod.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/** 关注 */
final class OpenAttentionClickListener implements View.OnClickListener {
	/** 宿主 Activity */
	final MovegodDetailActivity activity;

	OpenAttentionClickListener(MovegodDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// 打开关注页面
		Intent intent = new Intent(activity.context, AttentionActivity.class);
		Bundle values = new Bundle();
		values.putString("memberid", activity.memberId);
		// Keys map to fields as follows: memberNum to peopleAttentions, teamNum to teamAttentions,
		// gameNum to leagueAttentions and arenaNum to arenasAttentions.
		values.putString("memberNum", activity.peopleAttentions);
		values.putString("teamNum", activity.teamAttentions);
		values.putString("gameNum", activity.leagueAttentions);
		values.putString("arenaNum", activity.arenasAttentions);
		intent.putExtra("initValues", values);
		activity.startActivity(intent);
	}
}
