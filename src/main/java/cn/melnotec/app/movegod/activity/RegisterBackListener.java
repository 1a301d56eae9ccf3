/*
 * Back-button handler that finishes RegisterActivity.
 */
package cn.melnotec.app.movegod.activity;

import android.view.View;

/**
 * 返回按钮监听器
 */
final class RegisterBackListener implements android.view.View.OnClickListener {
    final RegisterActivity activity;


    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }


    RegisterBackListener(RegisterActivity registeractivity) {
        this.activity = registeractivity;
    }
}
