/*
 * Opens SelectMultiSportsActivity from RegisterSubmitActivity with request code 2. When a sport id
 * is already chosen, the current id and name are passed under initValues with isSave set to false.
 * With no prior choice, the picker starts with no extras.
 */
package cn.melnotec.app.movegod.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.melnotec.app.utils.StringUtils;

/**
 * 选择运动按钮监听器
 */
final class RegisterSelectSportListener implements android.view.View.OnClickListener {
    final RegisterSubmitActivity activity;


    @Override
    public final void onClick(View view) {
        Intent selectMultiSport = new Intent(this.activity, SelectMultiSportsActivity.class);
        // The name is sent only together with a non-empty id; an empty id skips the whole bundle.
        if (!StringUtils.isEmpty(this.activity.sportId)) {
            Bundle intentBundle = new Bundle();
            intentBundle.putString("sportid", this.activity.sportId);
            intentBundle.putString("sportname", this.activity.sportName);
            intentBundle.putBoolean("isSave", false);
            selectMultiSport.putExtra("initValues", intentBundle);
        }
        this.activity.startActivityForResult(selectMultiSport, 2);
    }


    RegisterSelectSportListener(RegisterSubmitActivity registersubmitactivity) {
        this.activity = registersubmitactivity;
    }
}
