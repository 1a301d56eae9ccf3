/*
 * Finishes GameCommentActivity on click, closing the comment screen; nothing is saved or confirmed
 * before finish().
 */
package cn.melnotec.app.movegod.activity;

import android.view.View;

/**
 * 返回 OnClick
 */

final class GameCommentCloseListener implements View.OnClickListener {

	@Override
	public final void onClick(View view) {

		activity.finish();
	}

	final GameCommentActivity activity;

	GameCommentCloseListener(GameCommentActivity gameCommentActivity) {
		super();
		this.activity = gameCommentActivity;
	}

}
