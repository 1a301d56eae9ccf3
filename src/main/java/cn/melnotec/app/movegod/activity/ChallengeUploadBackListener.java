/*
 * Closes ChallengeUploadResultActivity when the view this listener is attached to is clicked, by
 * calling finish on the activity given at construction.
 */
package cn.melnotec.app.movegod.activity;

import android.view.View;

/**
 * 返回按钮监听器
 */
final class ChallengeUploadBackListener implements View.OnClickListener {

	final ChallengeUploadResultActivity activity;

	ChallengeUploadBackListener(ChallengeUploadResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
