/*
 * Click handler on RegisterSubmitActivity that opens RegisterAgreementActivity with a plain start,
 * so no result comes back.
 */
package cn.melnotec.app.movegod.activity;

import android.content.Intent;
import android.view.View;

/**
 * 用户协议按钮
 */
final class RegisterAgreementOpenListener implements android.view.View.OnClickListener {
    final RegisterSubmitActivity activity;


    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.activity, RegisterAgreementActivity.class);
        this.activity.startActivity(intent);
    }


    RegisterAgreementOpenListener(RegisterSubmitActivity registersubmitactivity) {
        this.activity = registersubmitactivity;
    }
}
