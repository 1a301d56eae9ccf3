/*
 * Opens UserGameActivity for the current user, passing fragment.token as memberid in the
 * initValues bundle.
 */
package cn.melnotec.app.movegod.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.melnotec.app.movegod.activity.UserGameActivity;

/**
 * 用户
 *
 */
final class MyGameClickListener implements View.OnClickListener {

    final MyFragment fragment;

    MyGameClickListener(MyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(fragment.context, UserGameActivity.class);
        Bundle bundle = new Bundle();
        // The token is used as the member id, the same key the other user-centre listeners send.
        bundle.putString("memberid", fragment.token);
        intent.putExtra("initValues", bundle);
        fragment.startActivity(intent);
    }
}
