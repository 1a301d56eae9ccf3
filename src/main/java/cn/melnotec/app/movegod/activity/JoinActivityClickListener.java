package cn.melnotec.app.movegod.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * 参加赛事
 * 
 */
final class JoinActivityClickListener implements View.OnClickListener {
	final ActivityDetailActivity activity;

	JoinActivityClickListener(ActivityDetailActivity activityDetailActivity) {
		this.activity = activityDetailActivity;
	}

	/**
	 * 
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(activity.context, JoinActivityActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("activityid",
				activity.activityInfo.getId());
		intent.putExtra("initValues", bundle);
		activity.context.startActivity(intent);
	}

}
