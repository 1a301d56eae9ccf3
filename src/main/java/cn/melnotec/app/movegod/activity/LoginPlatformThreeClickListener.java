/*
 * Starts authorization through tencentPlatform with loginFrom 3, guarded by pendingLogin. Only
 * removeAccount is called here, not getDb().removeAccount, before showUser with a
 * OneKeyShareCallback built on activity.handler.
 */
package cn.melnotec.app.movegod.activity;

import android.view.View;

import cn.sharesdk.onekeyshare.OneKeyShareCallback;

final class LoginPlatformThreeClickListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginPlatformThreeClickListener(LoginActivity loginactivity) {
        activity = loginactivity;
    }

    @Override
    public final void onClick(View view) {
        if (!activity.pendingLogin) {
            activity.pendingLogin = true;
            activity.loginFrom = 3;
            activity.tencentPlatform.removeAccount();
            activity.tencentPlatform.setPlatformActionListener(new OneKeyShareCallback(activity.handler));
            activity.tencentPlatform.showUser(null);
        }
    }
}
