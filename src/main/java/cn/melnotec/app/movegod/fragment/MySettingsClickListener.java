/*
 * Opens SettingsActivity from the user centre with a plain intent and no extras, started through
 * the fragment itself.
 */
package cn.melnotec.app.movegod.fragment;

import android.content.Intent;
import android.view.View;

import cn.melnotec.app.movegod.activity.SettingsActivity;

final class MySettingsClickListener implements View.OnClickListener {
    final MyFragment fragment;

    MySettingsClickListener(MyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(fragment.context, SettingsActivity.class);
        fragment.startActivity(intent);
    }

}
