/*
 * Limits the team name to a width of 12 as measured by StringUtils.truncateToWidth, trimming the
 * character just before the cursor when input goes over. onTextChanged keeps the text, and
 * afterTextChanged checks its length against maxLength.
 */
package cn.melnotec.app.movegod.activity;

import android.text.Editable;
import android.text.TextWatcher;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.utils.StringUtils;
import cn.melnotec.app.utils.ToastUtils;

final class CreateTeamNameWatcher implements TextWatcher {

	final CreateTeamActivity activity;

	CreateTeamNameWatcher(CreateTeamActivity activity) {
		this.activity = activity;
	}

	private int maxLength = 200;
	private CharSequence lastText;
	private int selectionStart;
	private int selectionEnd;

	@Override
	public final void afterTextChanged(Editable s) {
		// 超出长度限制时删除最后输入的字符
		String text = StringUtils.truncateToWidth(s.toString(), 12);
		// An unchanged truncation means the name fits, and maxLength becomes its length. A changed
		// one shows a toast and sets the limit one below; for example, 13 characters that are too
		// wide give maxLength 12.
		if (s.toString().equals(text)) {
			maxLength = s.length();
		} else {
			ToastUtils.show(activity.context, R.string.toast_name_too_long);
			maxLength = s.length() - 1;
		}

		selectionStart = activity.nameEdit.getSelectionStart();
		selectionEnd = activity.nameEdit.getSelectionEnd();

		// Skipped until onTextChanged has run at least once.
		if (lastText != null) {
			if (lastText.length() > maxLength) {
				// Deletes the character before the cursor, so selectionStart must be 1 or more. It
				// then resets the text and restores the cursor to the previous end position.
				s.delete(selectionStart - 1, selectionEnd);
				int tempSelection = selectionEnd;
				activity.nameEdit.setText(s);
				activity.nameEdit.setSelection(tempSelection);
			}
		}
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
		lastText = s;
	}
}
