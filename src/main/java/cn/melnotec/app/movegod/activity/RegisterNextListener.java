/*
 * Next-button handler on RegisterActivity, guarded by the busy flag. It copies the email input
 * into the activity and shows a toast when it is empty; otherwise it starts the email check
 * thread. busy is left true after the thread starts.
 */
package cn.melnotec.app.movegod.activity;

import android.view.View;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.utils.StringUtils;
import cn.melnotec.app.utils.ToastUtils;

/**
 * 下一步按钮监听器
 */
final class RegisterNextListener implements android.view.View.OnClickListener {
    final RegisterActivity activity;


    @Override
    public final void onClick(View view) {
        if (!this.activity.busy) {
            this.activity.busy = true;
            // Stored on the activity because RegisterEmailCheckThread reads email from this field.
            this.activity.email = this.activity.emailEdit.getText().toString();
            if (StringUtils.isEmpty(this.activity.email)) {
                ToastUtils.show(this.activity, R.string.toast_register_email_empty);
                // Clearing busy on the empty path lets the user retry.
                this.activity.busy = false;
            } else {
                RegisterActivity.startEmailCheckThread(this.activity);
            }
        }
    }


    RegisterNextListener(RegisterActivity registeractivity) {
        this.activity = registeractivity;
    }
}
