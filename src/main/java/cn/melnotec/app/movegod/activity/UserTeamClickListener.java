package cn.melnotec.app.movegod.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * 跳转团队列表
 * 
 */
final class UserTeamClickListener implements View.OnClickListener {
	final MovegodDetailActivity activity;

	UserTeamClickListener(MovegodDetailActivity movegodDetailActivity) {
		this.activity = movegodDetailActivity;
	}

	/**
	 * 
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(activity.context, UserTeamActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("memberid", activity.memberId);
		intent.putExtra("initValues", bundle);
		activity.startActivity(intent);
	}
}
