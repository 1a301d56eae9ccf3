/*
 * Toggles the sex choice on RegisterSubmitActivity by switching pageNo between 1 and 2. Each
 * switch also changes protocolLayout's background and swaps the two hint text colours.
 * RegisterSubmitThread sends pageNo as the sex parameter.
 */
package cn.melnotec.app.movegod.activity;

import android.view.View;

import cn.melnotec.app.movegod.R;

/**
 * 性别按钮监听器
 */
final class RegisterGenderToggleListener implements android.view.View.OnClickListener {
    final RegisterSubmitActivity activity;

    @Override
    public final void onClick(View view) {
        // Only 1 switches to 2. Any other value, including an initial 0, switches to 1.
        if (this.activity.pageNo == 1) {
            this.activity.protocolLayout.setBackgroundResource(R.drawable.sex_female_bg);
            this.activity.emailHintView.setTextColor(-10066330);
            this.activity.passwordHintView.setTextColor(-1);
            this.activity.pageNo = 2;
        } else {
            this.activity.protocolLayout.setBackgroundResource(R.drawable.sex_man_bg);
            this.activity.emailHintView.setTextColor(-1);
            this.activity.passwordHintView.setTextColor(-10066330);
            this.activity.pageNo = 1;
        }
    }


    RegisterGenderToggleListener(RegisterSubmitActivity registersubmitactivity) {
        this.activity = registersubmitactivity;
    }
}
