/*
 * Enforces length limits on the shared edit input according to editType. afterTextChanged first
 * picks maxLength. For a name (1), the text is compared with its 12-width truncation; if they
 * differ, a toast is shown and maxLength is set one below the current length. For a manifesto (2),
 * maxLength is 100. Otherwise the last maxLength is kept. If the text captured in onTextChanged is
 * longer than maxLength, the character before the cursor is deleted and the text is set again.
 */
package cn.melnotec.app.movegod.activity;

import android.text.Editable;
import android.text.TextWatcher;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.utils.StringUtils;
import cn.melnotec.app.utils.ToastUtils;

/** TextWatcher */
final class TeamInfoTextWatcher implements TextWatcher {
    
    final TeamInfoActivity activity;
    private CharSequence lastText;
    private int selectionStart;
    
    private int selectionEnd;
    /**
     * This is the starting limit. editType 1 and 2 overwrite it, and the new value persists into
     * later calls of any type.
     */
    private int maxLength = 200;
    
    TeamInfoTextWatcher(TeamInfoActivity activity){
        this.activity = activity;
    }
    
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }
    
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        lastText = s;
    }
    
    @Override
    public void afterTextChanged(Editable s) {
        if (this.activity.editType == 1) {// 编辑战队名称
            // Example: if the text is wider than 12, the truncation differs, so maxLength becomes
            // length minus 1 and the check below removes the last typed character.
            if (s.toString().equals(StringUtils.truncateToWidth(s.toString(), 12))) {
                this.maxLength = s.length();
            } else {
                ToastUtils.show(this.activity.context, R.string.hint_invalid_input);
                this.maxLength = s.length() - 1;
            }
        } else if (this.activity.editType == 2) {// 编辑战队宣言
            this.maxLength = 100;
            if (this.maxLength - s.length() < 0) {
                ToastUtils.show(this.activity.context, R.string.hint_input_team_manifesto);
            }
        } else {// 默认
            if (this.maxLength - s.length() < 0) {
                ToastUtils.show(this.activity.context, R.string.hint_overstep_input);
            }
        }
        this.selectionStart = this.activity.editInput.getSelectionStart();
        this.selectionEnd = this.activity.editInput.getSelectionEnd();
        if (this.lastText != null && this.lastText.length() > this.maxLength) {
            s.delete(selectionStart - 1, this.selectionEnd);
            int tempSelection = this.selectionEnd;
            this.activity.editInput.setText(s);
            this.activity.editInput.setSelection(tempSelection);
        }
    }
}
