/*
 * Opens MessageCenterActivity from the user centre with a plain intent and no extras, started
 * through the fragment rather than its context.
 */
package cn.melnotec.app.movegod.fragment;

import android.content.Intent;
import android.view.View;

import cn.melnotec.app.movegod.activity.MessageCenterActivity;

/**
 * 消息中心
 */
final class MyMessageCenterClickListener implements View.OnClickListener {

    final MyFragment fragment;

    MyMessageCenterClickListener(MyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(fragment.context, MessageCenterActivity.class);
        fragment.startActivity(intent);
    }

}
