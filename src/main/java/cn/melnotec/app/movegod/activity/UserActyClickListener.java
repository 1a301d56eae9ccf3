package cn.melnotec.app.movegod.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * 跳转赛事列表
 * 
 */
final class UserActyClickListener implements View.OnClickListener {
    final MovegodDetailActivity activity;

    UserActyClickListener(MovegodDetailActivity movegodDetailActivity) {
        this.activity = movegodDetailActivity;
    }

    /**
     * 
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(activity.context, UserActyActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("memberid", activity.memberId);
        intent.putExtra("initValues", bundle);
        activity.startActivity(intent);
    }
}
