/*
 * Sends the user from the sign-up screen to LoginActivity and finishes MovementSignActivity, so it
 * is no longer on the back stack.
 */
package cn.melnotec.app.movegod.activity;

import android.content.Intent;
import android.view.View;

final class LoginRedirectClickListener implements View.OnClickListener {
	/**
	 * 外部类活动引用
	 */
	final MovementSignActivity activity;

	LoginRedirectClickListener(MovementSignActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(activity, LoginActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}
}
