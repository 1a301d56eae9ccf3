/*
 * Opens UserGiftActivity for the current user, passing fragment.token as memberid in the
 * initValues bundle.
 */
package cn.melnotec.app.movegod.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.melnotec.app.movegod.activity.UserGiftActivity;

/**
 * 用户
 *
 */
final class MyGiftClickListener implements View.OnClickListener {

    final MyFragment fragment;

    MyGiftClickListener(MyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(fragment.context, UserGiftActivity.class);
        Bundle bundle = new Bundle();
        // The token stands in as the member id, as in the other user-centre listeners.
        bundle.putString("memberid", fragment.token);
        intent.putExtra("initValues", bundle);
        fragment.startActivity(intent);
    }
}
