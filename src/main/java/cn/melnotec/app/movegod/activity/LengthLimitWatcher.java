/*
 * Caps the comment input at 200 characters by watching its edits. onTextChanged records the new
 * text, and afterTextChanged, which runs after it, checks that text and trims the excess.
 */
package cn.melnotec.app.movegod.activity;

import android.text.Editable;

import cn.melnotec.app.utils.ToastUtils;

// Referenced classes of package cn.melnotec.app.movegod.activity:
//            MovegodDetailActivity3

final class LengthLimitWatcher
    implements android.text.TextWatcher
{

    LengthLimitWatcher(MovegodDetailActivity3 movegoddetailactivity3)
    {
        activity = movegoddetailactivity3;
        maxLength = 200;
    }

    public final void afterTextChanged(Editable editable)
    {
        // The toast fires only at exactly 200 characters, so reaching the limit warns once, and
        // longer text is trimmed below rather than warned about.
        if(maxLength - editable.length() == 0)
        {
            ToastUtils.show(activity.context, cn.melnotec.app.movegod.R.string.movegod_detail_letters_hint);
        }
        selectionStart = activity.commentInput.getSelectionStart();
        selectionEnd = activity.commentInput.getSelectionEnd();
        if(lastText.length() > maxLength)
        {
            // Removes text from one before the selection start to the selection end. For example,
            // with the cursor at 150 after a typed character, index 149 is deleted.
            editable.delete(selectionStart - 1, selectionEnd);
            int i = selectionEnd;
            // Setting the text again fires this watcher once more, which is why the length check
            // must stop at or below the limit.
            activity.commentInput.setText(editable);
            activity.commentInput.setSelection(i);
        }
    }

    public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }

    public final void onTextChanged(CharSequence charsequence, int i, int j, int k)
    {
        lastText = charsequence;
    }

    final MovegodDetailActivity3 activity;
    private CharSequence lastText;
    private int maxLength;
    private int selectionEnd;
    private int selectionStart;
}
