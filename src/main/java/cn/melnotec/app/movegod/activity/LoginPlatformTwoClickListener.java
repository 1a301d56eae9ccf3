/*
 * Starts authorization through qzonePlatform with loginFrom 1 when no login is pending. It removes
 * the account, then calls showUser with a OneKeyShareCallback built on activity.handler.
 */
package cn.melnotec.app.movegod.activity;

import android.view.View;

import cn.sharesdk.onekeyshare.OneKeyShareCallback;

final class LoginPlatformTwoClickListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginPlatformTwoClickListener(LoginActivity loginactivity) {
        activity = loginactivity;
    }

    @Override
    public final void onClick(View view) {
        if (!activity.pendingLogin) {
            activity.pendingLogin = true;
            activity.loginFrom = 1;
            activity.qzonePlatform.removeAccount();
            activity.qzonePlatform.setPlatformActionListener(new OneKeyShareCallback(activity.handler));
            activity.qzonePlatform.showUser(null);
        }
    }
}
