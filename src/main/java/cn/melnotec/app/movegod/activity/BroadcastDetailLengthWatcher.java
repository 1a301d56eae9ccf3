/*
 * Keeps the message input to 200 characters. onTextChanged saves the newest text in lastText.
 * afterTextChanged shows a toast at exactly the limit, then trims when lastText is longer. It
 * trims by deleting from just before the cursor to the selection end and putting the edited text
 * back into the field.
 */
package cn.melnotec.app.movegod.activity;

import android.text.Editable;
import android.text.TextWatcher;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.utils.ToastUtils;

final class BroadcastDetailLengthWatcher implements TextWatcher {
  BroadcastDetailLengthWatcher(BroadcastDetailActivity activity) {
    this.activity = activity;
    this.maxLength = 200;
  }

  @Override
  public final void afterTextChanged(Editable s) {
    // The toast fires only when the length is exactly 200; input that jumps past the limit skips
    // it and goes to the trim below.
    if (this.maxLength - s.length() == 0) {
      ToastUtils.show(this.activity.context, R.string.toast_input_max_length);
    }
    this.selectionStart = this.activity.messageInput
        .getSelectionStart();
    this.selectionEnd = this.activity.messageInput
        .getSelectionEnd();
    // Trim the text back to the limit and restore the cursor
    if (this.lastText.length() > this.maxLength) {
      // Example: with 201 characters and an empty selection at position 201, delete(200, 201)
      // removes the newest character.
      s.delete(this.selectionStart - 1, this.selectionEnd);
      int i = this.selectionEnd;
      this.activity.messageInput.setText(s);
      this.activity.messageInput.setSelection(i);
    }
  }

  @Override
  public final void beforeTextChanged(CharSequence s, int start,
                                      int count, int after) {
  }

  @Override
  public final void onTextChanged(CharSequence s, int start,
                                  int before, int count) {
    // lastText is captured during onTextChanged, so afterTextChanged checks the length of the text
    // that triggered this round.
    this.lastText = s;
  }
  final BroadcastDetailActivity activity;
  private CharSequence lastText;
  private int maxLength;
  private int selectionEnd;
  private int selectionStart;
}
