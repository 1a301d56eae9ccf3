/*
 * Closes LoginActivity by calling finish, without clearing pendingLogin or any other state.
 */
package cn.melnotec.app.movegod.activity;

import android.view.View;

final class LoginCloseClickListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginCloseClickListener(LoginActivity loginactivity) {
        activity = loginactivity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
