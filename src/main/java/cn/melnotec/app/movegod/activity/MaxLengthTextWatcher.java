/*
 * Caps the activity's inputText at 200 characters. onTextChanged records the latest text.
 * afterTextChanged shows a toast when the length reaches exactly the limit, and removes the
 * character before the cursor when the recorded text is longer.
 */
package cn.melnotec.app.movegod.activity;

import android.text.Editable;
import android.text.TextWatcher;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.utils.ToastUtils;

final class MaxLengthTextWatcher implements TextWatcher {
    /** 宿主 Activity */
    final MovegodDetailActivity activity;

    /** 允许的最大输入长度 */
    private int maxLength;

    /** 调用 afterTextChanged 方法时输入框的最后状态 */
    private CharSequence lastText;

    /** 光标开始位置 */
    private int selectionStart;

    /** 光标结束位置 */
    private int selectionEnd;

    MaxLengthTextWatcher(MovegodDetailActivity activity) {
        this.activity = activity;
        this.maxLength = 200;
    }

    @Override
	public final void afterTextChanged(Editable editable) {
		// number is the room left. With 200 allowed and 200 typed it is 0 and the toast shows;
		// above the limit it goes negative and no toast appears.
		int number = maxLength - editable.length();
		if (number == 0) {
			ToastUtils.show(activity.context, R.string.text_length_max);
		}

		// 获取光标位置
		selectionStart = activity.inputText.getSelectionStart();
		selectionEnd = activity.inputText.getSelectionEnd();

		// 如果输入的文字超过了最大的长度则删除光标前超出范围的字符
		if (lastText.length() > maxLength) {
			// 删除超出范围的字符串并回到光标前删除位置
			editable.delete(selectionStart - 1, selectionEnd);
			// The end position is copied to a local before setText replaces the field's content
			// and selection.
			int currentSelectionEnd = selectionEnd;
			// setText fires this watcher again. On that pass the recorded text is within the
			// limit, so nothing more is deleted.
			activity.inputText.setText(editable);
			activity.inputText.setSelection(currentSelectionEnd);
		}
	}

    @Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
		// 方法无需实现
	}

    /**
     * Android calls onTextChanged before afterTextChanged for each edit, so lastText always holds
     * the text of the edit being checked.
     */
    @Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
		// 保持最后输入框状态
		lastText = s;
	}
}
