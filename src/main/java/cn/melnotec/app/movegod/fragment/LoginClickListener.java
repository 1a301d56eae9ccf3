/*
 * Opens the login screen from the profile fragment with no extras; the fragment starts the
 * activity, using its context only to build the intent.
 */
package cn.melnotec.app.movegod.fragment;

import android.content.Intent;
import android.view.View;

import cn.melnotec.app.movegod.activity.LoginActivity;

final class LoginClickListener
    implements android.view.View.OnClickListener
{

    final MyFragment fragment;

    LoginClickListener(MyFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view)
    {
        Intent intent = new Intent(fragment.context, LoginActivity.class);
        fragment.startActivity(intent);
    }
}
