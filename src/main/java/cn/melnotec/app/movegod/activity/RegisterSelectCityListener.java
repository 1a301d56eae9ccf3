/*
 * Opens SelectCityActivity from RegisterSubmitActivity with showAll set to false under initValues.
 * The result returns with request code 1.
 */
package cn.melnotec.app.movegod.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * 选择地区按钮监听器
 */
final class RegisterSelectCityListener implements android.view.View.OnClickListener {
    final RegisterSubmitActivity activity;


    @Override
    public final void onClick(View view) {
        Intent selectCity = new Intent(this.activity, SelectCityActivity.class);
        Bundle selectCityData = new Bundle();
        selectCityData.putBoolean("showAll", false);
        selectCity.putExtra("initValues", selectCityData);
        // Request code 1 identifies this pick in the activity's onActivityResult;
        // RegisterSelectSportListener uses 2.
        this.activity.startActivityForResult(selectCity, 1);
    }


    RegisterSelectCityListener(RegisterSubmitActivity registersubmitactivity) {
        this.activity = registersubmitactivity;
    }
}
