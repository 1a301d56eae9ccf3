/*
 * Caps popupInput at 200 characters. onTextChanged records the latest text; afterTextChanged then
 * shows a toast when exactly 200 are used and trims the text when the recorded length is over the
 * cap.
 */
package cn.melnotec.app.movegod.activity;

import android.text.Editable;
import android.text.TextWatcher;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.utils.ToastUtils;

final class ContentLengthWatcher implements TextWatcher {

	ContentLengthWatcher(MovementDetailActivity movementdetailactivity) {
		super();
		this.activity = movementdetailactivity;
		maxLength = 200;
	}

	@Override
	public final void afterTextChanged(Editable s) {
		// For example, 200 - 200 = 0 shows the limit toast, while a paste past the cap gives a
		// negative value and shows no toast.
		int txtRestLength = maxLength - s.length();
		if (txtRestLength == 0) 
			ToastUtils.show(activity, R.string.toast_input_max_length);
		selectionStart = activity.popupInput.getSelectionStart();
		selectionEnd = activity.popupInput.getSelectionEnd();
		// trim the input back when it grows past the limit
		if (lastText.length() > maxLength) {
			// Deletes from one before the selection start up to the selection end, so with no
			// selection it drops the character just before the cursor.
			s.delete(selectionStart - 1, selectionEnd);
			int tempSelection = selectionEnd;
			// setText fires this watcher again, but onTextChanged then records the trimmed text,
			// so the length check fails and the trim does not repeat.
			activity.popupInput.setText(s);
			activity.popupInput.setSelection(tempSelection);
		}
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {
		lastText = s;
	}

	private int maxLength;
	private int selectionStart;
	private int selectionEnd;
	private CharSequence lastText;
	private final MovementDetailActivity activity;
}
