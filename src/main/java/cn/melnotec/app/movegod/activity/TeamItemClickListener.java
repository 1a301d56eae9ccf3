package cn.melnotec.app.movegod.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

/**
 * 团队点击处理
 * 
 */
final class TeamItemClickListener implements AdapterView.OnItemClickListener {
	final MovegodDetailActivity activity;

	TeamItemClickListener(MovegodDetailActivity movegodDetailActivity) {
		this.activity = movegodDetailActivity;
	}

	/**
	 * 
	 * @see android.widget.AdapterView.OnItemClickListener#onItemClick(android.widget.AdapterView,
	 *      android.view.View, int, long)
	 */
	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		Intent intent = new Intent(activity.context, TeamDetailActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("teamid", activity.teamItems.get(position)
				.getUserId());
		intent.putExtra("initValues", bundle);
		activity.context.startActivity(intent);
	}
}
