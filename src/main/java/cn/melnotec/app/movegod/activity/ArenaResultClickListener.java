/*
 * Opens the arena result screen when the result view is clicked, but only when isOver equals "2".
 * Any other state, null included, shows a no-result toast instead. The result text comes from
 * arenaInfo's resultdesc entry and becomes "null" when that entry is missing.
 */
package cn.melnotec.app.movegod.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.utils.ToastUtils;

final class ArenaResultClickListener implements View.OnClickListener {
	final ArenaDetailActivity activity;

	ArenaResultClickListener(ArenaDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (!"2".equals(activity.isOver)) {
			ToastUtils.show(activity.context, R.string.mtip_arena_detail_no_result);
		} else {
			Intent intent = new Intent(activity.context, ArenaResultActivity.class);
			Bundle initData = new Bundle();
			initData.putString("result", String.valueOf((Object) activity.arenaInfo.get("resultdesc")));
			intent.putExtra("initValues", initData);
			activity.startActivity(intent);
		}
	}
}
