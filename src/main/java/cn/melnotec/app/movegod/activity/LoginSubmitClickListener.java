/*
 * Submits an account login. The account must be a non-empty email and the password non-empty; then
 * the soft keyboard is hidden and startPlatformLogin(1) is called.
 */
package cn.melnotec.app.movegod.activity;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.utils.StringUtils;
import cn.melnotec.app.utils.ToastUtils;

final class LoginSubmitClickListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginSubmitClickListener(LoginActivity loginactivity) {
        activity = loginactivity;
    }

    @Override
    public final void onClick(View view) {
        if (!activity.pendingLogin) {
            // pendingLogin is set before validation and cleared on each failed check, so a
            // rejected input leaves the button usable while a valid submit keeps it set.
            activity.pendingLogin = true;
            activity.account = activity.accountEdit.getText().toString();
            if (StringUtils.isEmpty(activity.account)) {
                ToastUtils.show(activity, R.string.account_null);
                activity.pendingLogin = false;
                return;
            }
            if (!StringUtils.isEmail(activity.account)) {
                ToastUtils.show(activity, R.string.account_not_email);
                activity.pendingLogin = false;
                return;
            }
            activity.password = activity.passwordEdit.getText().toString();
            // Once the password passes, the keyboard is hidden using the focused view's window
            // token with flag 2 (InputMethodManager.HIDE_NOT_ALWAYS), and only then does login
            // start.
            if (StringUtils.isEmpty(activity.password)) {
                ToastUtils.show(activity, R.string.password_null);
                activity.pendingLogin = false;
                return;
            } else {
                ((InputMethodManager) activity.getSystemService("input_method")).hideSoftInputFromWindow(activity
                        .getCurrentFocus().getWindowToken(), 2);
                activity.startPlatformLogin(1);
                return;
            }
        }
    }
}
