/*
 * Opens FansActivity for the shown member. Only the member id is passed, inside a Bundle stored
 * under the extra key initValues, the same key the other open listeners use.
 */
package cn.melnotec.app.movegod.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/** 粉丝 */
final class OpenFansClickListener implements View.OnClickListener {
    /** 宿主 Activity */
    final MovegodDetailActivity activity;

    OpenFansClickListener(MovegodDetailActivity activity) {
        this.activity = activity;
    }

    @Override
	public final void onClick(View v) {
		// 打开粉丝页面
		Intent intent = new Intent(activity.context, FansActivity.class);
		Bundle values = new Bundle();
		values.putString("memberid", activity.memberId);
		intent.putExtra("initValues", values);
		activity.startActivity(intent);
	}
}
