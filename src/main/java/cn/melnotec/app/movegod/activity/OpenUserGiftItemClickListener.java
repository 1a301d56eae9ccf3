/*
 * Item click on the gift list that opens UserGiftActivity for the member. position and id are not
 * used, so every item opens the same page as OpenUserGiftClickListener.
 */
package cn.melnotec.app.movegod.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

/** 打开礼物批次 */
final class OpenUserGiftItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * Host activity, which supplies the context and memberId.
     */
    final MovegodDetailActivity activity;

    OpenUserGiftItemClickListener(MovegodDetailActivity activity) {
        this.activity = activity;
    }

    @Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// 打开礼物批次页面
		Intent intent = new Intent(activity.context, UserGiftActivity.class);
		Bundle values = new Bundle();
		values.putString("memberid", activity.memberId);
		intent.putExtra("initValues", values);
		activity.startActivity(intent);
	}
}
