/*
 * Opens UserChallengeActivity for the current user, passing fragment.token as memberid in the
 * initValues bundle.
 */
package cn.melnotec.app.movegod.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.melnotec.app.movegod.activity.UserChallengeActivity;

/**
 * 用户
 *
 */
final class MyChallengeClickListener implements View.OnClickListener {
	final MyFragment fragment;

	MyChallengeClickListener(MyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(fragment.context, UserChallengeActivity.class);
		Bundle bundle = new Bundle();
		// The token serves as the member id here, as in the other user-centre listeners.
		bundle.putString("memberid", fragment.token);
		intent.putExtra("initValues", bundle);
		fragment.startActivity(intent);
	}
}
