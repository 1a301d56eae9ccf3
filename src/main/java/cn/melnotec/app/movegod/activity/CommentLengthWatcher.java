/*
 * Watches GameCommentActivity's comment input with a 200-character limit. onTextChanged stores the
 * new text, and afterTextChanged then measures it, toasts at the limit and trims any excess.
 */
package cn.melnotec.app.movegod.activity;

import android.text.Editable;
import android.text.TextWatcher;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.utils.ToastUtils;

final class CommentLengthWatcher implements TextWatcher
{

	final GameCommentActivity activity;
	private int maxLength;

	private int selectionStart;
	private int selectionEnd;
	private CharSequence lastText;

	CommentLengthWatcher(GameCommentActivity gameCommentActivity) {
		super();
		this.activity = gameCommentActivity;
		this.maxLength = 200;
	}

	@Override
	public final void afterTextChanged(Editable editable) {

		// The toast fires only at exactly 200, for example when the 200th character is typed; a
		// paste that jumps from 150 to 210 skips it.
		if (this.maxLength - editable.length() == 0) {
			ToastUtils.show(this.activity, R.string.toast_input_max_length);
		}

		// 获取光标位置
		this.selectionStart = this.activity.commentInput.getSelectionStart();
		this.selectionEnd = this.activity.commentInput.getSelectionEnd();

		// lastText is the sequence captured in onTextChanged, which runs before afterTextChanged.
		// With the cursor at 201 and no selection, the character just before the cursor is
		// deleted.
		if (this.lastText.length() > this.maxLength) {

			// 超过了最长字符限制，则截取
			editable.delete(this.selectionStart - 1, this.selectionEnd);

			int lastIndex = selectionEnd;

			this.activity.commentInput.setText(editable);

			this.activity.commentInput.setSelection(lastIndex);
		}
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
	};

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
		lastText = s;
	}
}
