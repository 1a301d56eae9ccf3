/*
 * Enforces a per-mode length limit on PersonalInfoActivity's editText. onTextChanged keeps the
 * latest text. afterTextChanged picks maxLength from editMode: mode 1 uses
 * StringUtils.truncateToWidth with width 12, mode 2 allows eleven characters, and other modes
 * allow 200. It shows a toast when the text is over the limit, and if the kept text exceeds
 * maxLength it deletes the character before the cursor and writes the text back.
 */
package cn.melnotec.app.movegod.activity;

import android.text.Editable;
import android.text.TextWatcher;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.utils.StringUtils;
import cn.melnotec.app.utils.ToastUtils;

final class InputLengthTextWatcher implements TextWatcher {
    final PersonalInfoActivity activity;
	
	InputLengthTextWatcher(PersonalInfoActivity activity) {
		this.activity = activity;
		maxLength = 200;
	}
	
	private int selectionStart;
	private int selectionEnd;
	private int maxLength;
	private CharSequence previousText;

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {
		previousText = s;
	}

	@Override
	public final void afterTextChanged(Editable editable) {
		if (activity.editMode == 1) {
			if (editable.toString().equals(StringUtils.truncateToWidth(editable.toString(), 12))) {
				maxLength = editable.length();
			}else{
				ToastUtils.show(activity.context, R.string.toast_name_too_long);
				// Over the width limit, maxLength becomes one less than the current length, so the
				// check below trims the last typed character; for example, 9 characters over width
				// give maxLength 8.
				maxLength = editable.length() - 1;
			}
		}else if (activity.editMode == 2) {
			maxLength = 11;
			if (maxLength - editable.length() < 0) {
				ToastUtils.show(activity.context, R.string.toast_mobile_too_long);
			}
		}else {
			maxLength = 200;
			if (maxLength - editable.length() < 0) {
				ToastUtils.show(activity.context, R.string.toast_input_max_length);
			}
		}
		selectionStart = activity.editText.getSelectionStart();
		selectionEnd = activity.editText.getSelectionEnd();
        if (previousText!=null && previousText.length() > maxLength) {
			editable.delete(selectionStart-1, selectionEnd);
			int tempSelection = selectionEnd;
			activity.editText.setText(editable);
			activity.editText.setSelection(tempSelection);
		}
	}

}
