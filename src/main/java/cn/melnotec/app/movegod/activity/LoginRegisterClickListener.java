/*
 * Swaps LoginActivity for RegisterActivity. It sets pendingLogin so further taps are ignored,
 * starts registration and finishes the login screen.
 */
package cn.melnotec.app.movegod.activity;

import android.content.Intent;
import android.view.View;

final class LoginRegisterClickListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginRegisterClickListener(LoginActivity loginactivity) {
        activity = loginactivity;
    }

    @Override
    public final void onClick(View view) {
        if (!activity.pendingLogin) {
            activity.pendingLogin = true;
            Intent intent = new Intent(activity, RegisterActivity.class);
            activity.startActivity(intent);
            activity.finish();
        }
    }
}
