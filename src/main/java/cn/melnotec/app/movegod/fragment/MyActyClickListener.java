/*
 * Opens UserActyActivity for the current user, passing fragment.token as memberid in the
 * initValues bundle.
 */
package cn.melnotec.app.movegod.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.melnotec.app.movegod.activity.UserActyActivity;

/**
 * 用户
 *
 */
final class MyActyClickListener implements View.OnClickListener {

    final MyFragment fragment;

    MyActyClickListener(MyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(fragment.context, UserActyActivity.class);
        Bundle bundle = new Bundle();
        // The token stands in as the member id, under the same key the other user-centre listeners
        // use.
        bundle.putString("memberid", fragment.token);
        intent.putExtra("initValues", bundle);
        fragment.startActivity(intent);
    }
}
