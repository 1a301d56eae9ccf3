/*
 * Keeps the team intro within a width of 100 as measured by StringUtils.truncateToWidth. When an
 * edit goes over that width, the character just before the cursor is removed. onTextChanged
 * records the text, and afterTextChanged compares its length with maxLength.
 */
package cn.melnotec.app.movegod.activity;

import android.text.Editable;
import android.text.TextWatcher;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.utils.StringUtils;
import cn.melnotec.app.utils.ToastUtils;

final class CreateTeamDescWatcher implements TextWatcher {

	final CreateTeamActivity activity;

	CreateTeamDescWatcher(CreateTeamActivity activity) {
		this.activity = activity;
	}

	private int maxLength = 200;
	private CharSequence lastText;
	private int selectionStart;
	private int selectionEnd;

	@Override
	public final void afterTextChanged(Editable s) {
		// 超出长度限制时删除最后输入的字符
		String text = StringUtils.truncateToWidth(s.toString(), 100);
		// If truncating leaves the text unchanged, it fits and the limit becomes its length.
		// Otherwise the limit is one below the current length; for example, 51 characters that are
		// too wide give maxLength 50.
		if (s.toString().equals(text)) {
			maxLength = s.length();
		} else {
			ToastUtils.show(activity.context, R.string.toast_team_intro_too_long);
			maxLength = s.length() - 1;
		}

		selectionStart = activity.introEdit.getSelectionStart();
		selectionEnd = activity.introEdit.getSelectionEnd();

		// lastText is null until the first onTextChanged, so no trimming happens before it.
		if (lastText != null) {
			if (lastText.length() > maxLength) {
				// Removes one character before the cursor, which needs selectionStart of at least
				// 1. It then sets the text back and puts the cursor at the old end position.
				s.delete(selectionStart - 1, selectionEnd);
				int tempSelection = selectionEnd;
				activity.introEdit.setText(s);
				activity.introEdit.setSelection(tempSelection);
			}
		}
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
		// Stores the text that afterTextChanged then measures against maxLength.
		lastText = s;
	}

}
