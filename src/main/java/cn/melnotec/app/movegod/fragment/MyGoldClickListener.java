/*
 * Opens MyGoldActivity from the user centre with a plain intent and no extras, started through the
 * fragment.
 */
package cn.melnotec.app.movegod.fragment;

import android.content.Intent;
import android.view.View;

import cn.melnotec.app.movegod.activity.MyGoldActivity;

/**
 * 用户
 *
 */
final class MyGoldClickListener implements View.OnClickListener {

    final MyFragment fragment;

    MyGoldClickListener(MyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(fragment.context, MyGoldActivity.class);
        fragment.startActivity(intent);
    }
}
