/*
 * Opens UserGiftActivity for the shown member when the gift area is tapped. Only the member id is
 * passed, in a Bundle under the extra key initValues.
 */
package cn.melnotec.app.movegod.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/** 打开礼物批次 */
final class OpenUserGiftClickListener implements View.OnClickListener {
	/** 宿主 Activity */
	final MovegodDetailActivity activity;

	OpenUserGiftClickListener(MovegodDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// 打开礼物批次页面
		Intent intent = new Intent(activity.context, UserGiftActivity.class);
		Bundle values = new Bundle();
		values.putString("memberid", activity.memberId);
		intent.putExtra("initValues", values);
		activity.startActivity(intent);
	}
}
