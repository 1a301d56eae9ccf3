/*
 * Caps the notice at 500 characters and shows how many remain. After each change the counter view
 * shows 500 minus the length, for example 480 for 20 characters. If the text captured in
 * onTextChanged is longer than 500, the character before the cursor is deleted, the text is set
 * again, and the cursor is placed at the saved selection end.
 */
package cn.melnotec.app.movegod.activity;

import android.text.Editable;
import android.text.TextWatcher;

/** 文本事件监听 */
final class TeamPublishNoticeTextWatcher implements TextWatcher {
    
    final TeamPublishNoticeActivity activity;
    
    private CharSequence lastText;
    private int selectionStart;
    private int selectionEnd;
    
    TeamPublishNoticeTextWatcher(TeamPublishNoticeActivity activity){
        this.activity = activity;
    }
    
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }
    
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        this.lastText = s;
    }
    
    @Override
    public void afterTextChanged(Editable s) {
        // This can briefly read negative, for example -1 at 501 characters, until the delete below
        // trims the text.
        int currentNumber = 500 - s.length();
        this.activity.currentNoticeView.setText(String.valueOf(currentNumber));
        this.selectionStart = this.activity.noticeEdit.getSelectionStart();
        this.selectionEnd = this.activity.noticeEdit.getSelectionEnd();
        if (this.lastText.length() > 500) {
            s.delete(this.selectionStart - 1, this.selectionEnd);
            int tempSelection = this.selectionEnd;
            this.activity.noticeEdit.setText(s);
            this.activity.noticeEdit.setSelection(tempSelection);
        }
    }
    
}
