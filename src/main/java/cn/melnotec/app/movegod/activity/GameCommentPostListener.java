/*
 * Handles the comment button. A visitor with an empty memberId is sent to login, the game's owner
 * gets a toast, and anyone else gets the comment popup with send labels.
 */
package cn.melnotec.app.movegod.activity;

import android.view.View;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.utils.StringUtils;
import cn.melnotec.app.utils.ToastUtils;

/**
 * 评价 OnClick
 */

final class GameCommentPostListener implements View.OnClickListener {

	@Override
	public final void onClick(View view) {

		if (StringUtils.isEmpty(this.activity.memberId)) {
			GameCommentActivity.openLogin(this.activity);
		} else if (this.activity.isMyGame) {
			ToastUtils.show(this.activity, R.string.toast_cannot_comment_own_game);
		} else {
			this.activity.popupText.setText(R.string.comment_popup_title);
			this.activity.popupConfirmButton.setText(R.string.popup_send);
			this.activity.commentInput.setHint(R.string.comment_input_hint);
			// The title, button text and hint are set and initPopupAction is called before
			// showPopup, so the popup opens already configured.
			GameCommentActivity.initPopupAction(this.activity);
			GameCommentActivity.showPopup(this.activity);
		}
	}

	final GameCommentActivity activity;

	GameCommentPostListener(GameCommentActivity gameCommentActivity) {
		super();
		this.activity = gameCommentActivity;
	}

}
