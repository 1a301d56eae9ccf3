/*
 * Checks that the feedback text is non-empty and then calls startSubmit. The submitting flag makes
 * taps do nothing while a submission is in progress.
 */
package cn.melnotec.app.movegod.activity;

import android.view.View;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.utils.StringUtils;
import cn.melnotec.app.utils.ToastUtils;

final class FeedbackSubmitClickListener implements View.OnClickListener {
	final FeedbackActivity activity;

	FeedbackSubmitClickListener(FeedbackActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		if (!activity.submitting) {
			activity.submitting = true;
			String message = activity.feedbackEdit.getText().toString();
			if (StringUtils.isEmpty(message)) {
				ToastUtils.show(activity, R.string.toast_feedback_empty);
				// Clearing the flag lets the user fix the text and tap again.
				activity.submitting = false;
				return;
			}
			FeedbackActivity.startSubmit(activity);
		}
	}
}
