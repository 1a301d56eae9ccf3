package cn.melnotec.app.movegod.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

/**
 * 约动点击处理
 * 
 */
final class MovementItemClickListener implements AdapterView.OnItemClickListener {
	final MovegodDetailActivity activity;

	MovementItemClickListener(MovegodDetailActivity movegodDetailActivity) {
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
		Intent intent = new Intent(activity.context,
				MovementDetailActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("gameid", activity.leagueItems.get(position)
				.getGameId());
		bundle.putString("type", activity.leagueItems.get(position)
				.getPubType());
		bundle.putString("createid", activity.leagueItems.get(position)
				.getCreateid());
		bundle.putString("applyType", activity.leagueItems.get(position)
				.getApplyType());
		intent.putExtra("initValues", bundle);
		activity.startActivity(intent);
	}
}
