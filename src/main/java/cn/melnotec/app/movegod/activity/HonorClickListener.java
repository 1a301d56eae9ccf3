package cn.melnotec.app.movegod.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * 荣誉墙
 * 
 */
final class HonorClickListener implements View.OnClickListener {
	final MovegodDetailActivity activity;

	HonorClickListener(MovegodDetailActivity movegodDetailActivity) {
		this.activity = movegodDetailActivity;
	}

	/**
	 * 
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(activity.context, HonorActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("memberid", activity.memberId);
		intent.putExtra("initValues", bundle);
		activity.startActivity(intent);
	}
}
