/*
 * Click handler on PublishBroadcastActivity that opens a picker whose answer returns through
 * onActivityResult. Type "1" starts SelectCityActivity with request code 11. Any other type starts
 * SelectTeamActivity with request code 12. Each picker receives its options in a Bundle under the
 * extra key initValues.
 */
package cn.melnotec.app.movegod.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * 选择区域/球队 按钮监听器
 */
final class PublishBroadcastSelectListener implements android.view.View.OnClickListener {
    final PublishBroadcastActivity activity;


    @Override
    public final void onClick(View view) {
        if ("1".equals(this.activity.type)) {
            //选择区域
            Intent selectCity = new Intent(this.activity.context, SelectCityActivity.class);
            Bundle selectCityData = new Bundle();
            // The value is passed under initValues for SelectCityActivity to read.
            selectCityData.putInt("maxType", 2);
            selectCity.putExtra("initValues", selectCityData);
            this.activity.startActivityForResult(selectCity, 11);
        } else {
            //选择球队
            Intent selectTeamIntent = new Intent(this.activity.context, SelectTeamActivity.class);
            Bundle intentBundle = new Bundle();
            // The team picker receives the current user id as memberid.
            intentBundle.putString("memberid", this.activity.userId);
            selectTeamIntent.putExtra("initValues", intentBundle);
            // Request codes 11 and 12 let the activity tell the two results apart, so they must
            // stay distinct.
            this.activity.startActivityForResult(selectTeamIntent, 12);
        }
    }


    PublishBroadcastSelectListener(PublishBroadcastActivity publishbroadcastactivity) {
        this.activity = publishbroadcastactivity;
    }
}
