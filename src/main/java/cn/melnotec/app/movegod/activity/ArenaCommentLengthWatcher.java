/*
 * Caps the comment input at 200 characters. onTextChanged records the latest text.
 * afterTextChanged shows a toast when the length reaches the cap, and if the text goes past it,
 * removes text before the cursor and puts the caret back.
 */
package cn.melnotec.app.movegod.activity;

import android.text.Editable;
import android.text.TextWatcher;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.utils.ToastUtils;

final class ArenaCommentLengthWatcher implements TextWatcher {

	/**
	 * 只能200字
	 */
	final ArenaCommentActivity activity;
	private CharSequence lastText;
	private int maxLength = 200;
	private int selectionStart;
	private int selectionEnd;
	
	ArenaCommentLengthWatcher(ArenaCommentActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before,int count) {
		lastText = s;
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,int after) {
	}

	@Override
	public final void afterTextChanged(Editable s) {
		// Fires only at exactly 200, for example when the 200th character is typed; a paste that
		// jumps past 200 gets no toast.
		if (maxLength - s.length() == 0) {
			ToastUtils.show(activity, R.string.toast_input_max_length);
		}
		selectionStart = activity.commentInput.getSelectionStart();
		selectionEnd = activity.commentInput.getSelectionEnd();
		if (lastText.length() > maxLength) {
			// Deletes from one before the selection start up to the selection end. setText then
			// re-applies the text, and setSelection restores the caret to the old end index.
			s.delete(selectionStart - 1, selectionEnd);
			int tempSelection = selectionEnd;
			activity.commentInput.setText(s);
			activity.commentInput.setSelection(tempSelection);
		}
	}	
}
