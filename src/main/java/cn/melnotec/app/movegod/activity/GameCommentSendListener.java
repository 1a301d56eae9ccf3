/*
 * Confirms the comment popup. It reads the input and, when popupAction is 1, requests a submit
 * through loadComments(2) unless the text is empty, then closes the popup.
 */
package cn.melnotec.app.movegod.activity;

import android.view.View;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.utils.StringUtils;
import cn.melnotec.app.utils.ToastUtils;

final class GameCommentSendListener implements View.OnClickListener {

	@Override
	public final void onClick(View view) {

		// The submitting flag blocks repeated taps; this listener clears it only on the
		// empty-input path, which returns with the popup still open.
		if (!this.activity.submitting) {

			this.activity.submitting = true;

			this.activity.content = this.activity.commentInput.getText().toString();

			if (this.activity.popupAction == 1) {

				if (StringUtils.isEmpty(this.activity.content)) {

					ToastUtils.show(this.activity.context, R.string.comment_input_hint);

					this.activity.submitting = false;

					return;
				}

				this.activity.loadComments(2);
			}
			GameCommentActivity.dismissPopup(this.activity);
		}
	}

	final GameCommentActivity activity;

	GameCommentSendListener(GameCommentActivity gameCommentActivity) {
		super();
		this.activity = gameCommentActivity;
	}

}
