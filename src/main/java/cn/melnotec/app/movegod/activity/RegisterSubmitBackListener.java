/*
 * Back-button handler that finishes RegisterSubmitActivity.
 */
package cn.melnotec.app.movegod.activity;

import android.view.View;

/**
 * 返回事件监听器
 */
final class RegisterSubmitBackListener implements android.view.View.OnClickListener {
    final RegisterSubmitActivity activity;


    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }


    RegisterSubmitBackListener(RegisterSubmitActivity registersubmitactivity) {
        this.activity = registersubmitactivity;
    }
}
