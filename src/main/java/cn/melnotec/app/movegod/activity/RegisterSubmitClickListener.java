/*
 * Submit handler on RegisterSubmitActivity, guarded by the loading flag. The checks run in order:
 * the province, city and area codes, then the sport id, then the agreement checkbox. The first
 * failure shows its toast and clears loading. When all checks pass, it calls requestRegister and
 * leaves loading set.
 */
package cn.melnotec.app.movegod.activity;

import android.view.View;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.utils.StringUtils;
import cn.melnotec.app.utils.ToastUtils;

/**
 * 提交事件监听器
 */
final class RegisterSubmitClickListener implements android.view.View.OnClickListener {
    final RegisterSubmitActivity activity;


    @Override
    public final void onClick(View view) {
        if (!this.activity.loading) {
            // Set before validation so a second tap during a request is ignored.
            this.activity.loading = true;
            // All three region codes are required; for example, a province and city with an empty
            // area code still fail here.
            if (StringUtils.isEmpty(this.activity.provinceCode) ||
                    StringUtils.isEmpty(this.activity.cityCode) ||
                    StringUtils.isEmpty(this.activity.areaCode)) {
                ToastUtils.show(this.activity, R.string.toast_register_region_empty);
                this.activity.loading = false;
            } else if (StringUtils.isEmpty(this.activity.sportId)) {
                ToastUtils.show(this.activity, R.string.toast_register_sport_empty);
                this.activity.loading = false;
            } else if (!this.activity.agreeCheckBox.isChecked()) {
                ToastUtils.show(this.activity, R.string.toast_agreement_not_accepted);
                this.activity.loading = false;
            } else {
                //开始请求
                RegisterSubmitActivity.requestRegister(this.activity);
            }
        }
    }


    RegisterSubmitClickListener(RegisterSubmitActivity registersubmitactivity) {
        this.activity = registersubmitactivity;
    }
}
