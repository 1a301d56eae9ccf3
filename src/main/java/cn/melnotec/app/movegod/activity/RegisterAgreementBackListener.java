/*
 * Back-button handler that finishes RegisterAgreementActivity.
 */
package cn.melnotec.app.movegod.activity;

import android.view.View;

/**
 * 返回按钮监听器
 */
final class RegisterAgreementBackListener implements android.view.View.OnClickListener {
    final RegisterAgreementActivity activity;


    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }


    RegisterAgreementBackListener(RegisterAgreementActivity registeragreementactivity) {
        this.activity = registeragreementactivity;
    }
}
