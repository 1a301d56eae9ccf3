/*
 * Sends the text in inputEdit as a reply. While activity.loading is set, clicks do nothing.
 */
package cn.melnotec.app.movegod.activity;

import android.view.View;

import cn.melnotec.app.utils.StringUtils;

final class SessionSendClickListener implements View.OnClickListener {

	SessionSendClickListener(SessionActivity a) {
		activity = a;
	}

	@Override
	public final void onClick(View v) {
		if (!activity.loading) {
			activity.loading = true;
			activity.sessionKey = activity.inputEdit.getText().toString();
			// Empty input resets loading at once so the next click is accepted. Otherwise
			// sessionKey holds the text before the field is cleared.
			if (StringUtils.isEmpty(activity.sessionKey)) {
				activity.loading = false;
			} else {
				activity.loadMessages(3);
				activity.inputEdit.getText().clear();
			}
		}
	}

	final SessionActivity activity;
}
