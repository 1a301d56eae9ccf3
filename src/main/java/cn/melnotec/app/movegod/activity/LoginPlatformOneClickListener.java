/*
 * Starts authorization through sinaPlatform when no login is pending. It marks one pending, sets
 * loginFrom to 2, removes the stored account and its db record, and calls showUser with a
 * OneKeyShareCallback built on activity.handler.
 */
package cn.melnotec.app.movegod.activity;

import android.view.View;

import cn.sharesdk.onekeyshare.OneKeyShareCallback;

final class LoginPlatformOneClickListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginPlatformOneClickListener(LoginActivity loginactivity) {
        activity = loginactivity;
    }

    @Override
    public final void onClick(View view) {
        if (!activity.pendingLogin) {
            activity.pendingLogin = true;
            activity.loginFrom = 2;
            activity.sinaPlatform.removeAccount();
            activity.sinaPlatform.getDb().removeAccount();
            activity.sinaPlatform.setPlatformActionListener(new OneKeyShareCallback(activity.handler));
            activity.sinaPlatform.showUser(null);
        }
    }
}
