/*
 * Click handler whose only effect is GameCommentActivity.dismissPopup; the popup's text is neither
 * read nor sent.
 */
package cn.melnotec.app.movegod.activity;

import android.view.View;

final class GameCommentReloadListener implements View.OnClickListener {

	@Override
	public final void onClick(View view) {
		GameCommentActivity.dismissPopup(this.activity);
	}

	final GameCommentActivity activity;

	GameCommentReloadListener(GameCommentActivity gameCommentActivity) {
		super();
		this.activity = gameCommentActivity;
	}

}
