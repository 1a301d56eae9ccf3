/*
 * Validates the create-team form on submit and then starts the submission. The team name, the
 * chosen sport and the intro text must each be non-empty, checked in that order, and the first
 * empty one shows its own toast. The submitting flag blocks repeat taps: every rejecting branch
 * clears it, while the path into startSubmit leaves it set.
 */
package cn.melnotec.app.movegod.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.utils.StringUtils;
import cn.melnotec.app.utils.ToastUtils;

final class CreateTeamSubmitClickListener implements View.OnClickListener {
	final CreateTeamActivity activity;

	CreateTeamSubmitClickListener(CreateTeamActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		if (!activity.submitting) {
			activity.submitting = true;
			// The name text is stored in teamIntro before it is checked, so the activity holds it
			// even when a later check fails.
			activity.teamIntro = activity.nameEdit.getText().toString();
			if (StringUtils.isEmpty(activity.teamIntro)) {
				ToastUtils.show(activity.context, R.string.toast_team_name_empty);
				activity.submitting = false;
				return;
			}
			if (StringUtils.isEmpty(activity.sportId)) {
				ToastUtils.show(activity.context, R.string.toast_team_sport_empty);
				activity.submitting = false;
				return;
			}
			activity.pendingText = activity.introEdit.getText().toString();
			if (StringUtils.isEmpty(activity.pendingText)) {
				ToastUtils.show(activity.context, R.string.toast_team_intro_empty);
				activity.submitting = false;
				return;
			}
			((InputMethodManager) activity.context.getSystemService(Context.INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			CreateTeamActivity.startSubmit(activity);
		}
	}
}
