/*
 * Keeps the feedback box's counter of remaining characters, out of 500, in step with the text, and
 * deletes input past that limit.
 */
package cn.melnotec.app.movegod.activity;

import android.text.Editable;
import android.text.TextWatcher;

final class FeedbackTextWatcher implements TextWatcher {
	final FeedbackActivity activity;

	private CharSequence lastText;
	private int selectionStart;
	private int selectionEnd;

	FeedbackTextWatcher(FeedbackActivity activity) {
		this.activity = activity;
	}

	public final void afterTextChanged(Editable s) {
		// For example, 480 characters leave 20, and 505 would show -5.
		activity.counterText.setText(String.valueOf(500 - s.length()));
		selectionStart = activity.feedbackEdit.getSelectionStart();
		// 获取编辑框光标的结尾位置
		selectionEnd = activity.feedbackEdit.getSelectionEnd();

		// 判断字符是否大于最大长度
		if (lastText.length() > 500) {
			// 移除之前最大字符以外的字符串
			s.delete(selectionStart - 1, selectionEnd);
			int tempSelection = selectionEnd;

			// 设置修改后的字符串
			activity.feedbackEdit.setText(s);
			activity.feedbackEdit.setSelection(tempSelection);
		}
	}

	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	public final void onTextChanged(CharSequence s, int start, int before, int count) {
		lastText = s;
	}
}
