/*
 * Validates the edit box text for the field chosen by editMode and submits it. Mode 1 is the name,
 * sent as code 10; mode 2 is the contact phone, code 11; mode 3 is the mailbox, code 12. The
 * submitting flag blocks repeat clicks. Each failed check clears the flag, shows a toast and
 * returns. After a submit starts, the flag is left set and the progress dialog is dismissed.
 */
package cn.melnotec.app.movegod.activity;

import android.view.View;

import java.util.regex.Pattern;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.utils.StringUtils;
import cn.melnotec.app.utils.ToastUtils;

final class PersonalInfoSubmitClickListener implements View.OnClickListener {
    final PersonalInfoActivity activity;

    PersonalInfoSubmitClickListener(final PersonalInfoActivity activity) {
    	this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (!activity.submitting) {
        	activity.submitting = true;
        	activity.inputText = activity.editText.getText().toString();
            if (activity.editMode == 1) {
                if (StringUtils.isEmpty(activity.inputText)) {
                	activity.submitting = false;
                    ToastUtils.show(activity.context, R.string.error_input_name_empty);
                    return;
                }
                // The name passes only if truncating it to width 12 leaves it unchanged, so any
                // wider name is rejected.
                if (!activity.inputText.equals(StringUtils.truncateToWidth(activity.inputText, 12))) {
                	activity.submitting = false;
                    ToastUtils.show(activity.context, R.string.error_input_name_num_wrong);
                    return;
                }
            	activity.submit(10);
            } else if (activity.editMode == 2) {
                if (StringUtils.isEmpty(activity.inputText)) {
                	activity.submitting = false;
                    ToastUtils.show(activity.context, R.string.error_input_contact_phone_empty);
                    return;
                }
                // 11-digit mobile number, or landline with optional area code and extension
                boolean matches = Pattern.compile("((\\d{11})|^((\\d{7,8})|(\\d{4}|\\d{3})-(\\d{7,8})|(\\d{4}|\\d{3})-(\\d{7,8})-(\\d{4}|\\d{3}|\\d{2}|\\d{1})|(\\d{7,8})-(\\d{4}|\\d{3}|\\d{2}|\\d{1}))$)").matcher(activity.inputText).matches();
                if (!matches) {
                	activity.submitting = false;
                    ToastUtils.show(activity.context, R.string.error_input_phone_wrong_form);
                    return;
                }
                activity.submit(11);
            } else if (activity.editMode == 3) {
                if (StringUtils.isEmpty(activity.inputText)) {
                	activity.submitting = false;
                    ToastUtils.show(activity.context, R.string.error_input_mailbox_empty);
                    return;
                }
                	// The mailbox is checked only for being empty; no format check is applied.
                	activity.submit(12);
            }
            PersonalInfoActivity owner = activity;
            PersonalInfoActivity.dismissDialog(activity.progressDialog);
        }
    }
}
