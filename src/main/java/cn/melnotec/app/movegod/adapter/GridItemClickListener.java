/*
 * Handles a tap on one member cell inside a group row's grid. It looks the member up by position
 * in the row's TeamListAdapter and compares that member's id with the signed-in user id that
 * GroupAdapter cached. A match opens MainActivity with flag 4. Any other member opens
 * MovegodDetailActivity with that member's id under "memberid". In both cases the extras are
 * packed in an "initValues" bundle and started from the adapter's context.
 */
package cn.melnotec.app.movegod.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.melnotec.app.movegod.activity.MainActivity;
import cn.melnotec.app.movegod.activity.MovegodDetailActivity;
import cn.melnotec.app.movegod.model.User;
import cn.melnotec.app.utils.StringUtils;

final class GridItemClickListener implements AdapterView.OnItemClickListener {

	private final TeamListAdapter memberAdapter;
	final GroupAdapter adapter;

	GridItemClickListener(GroupAdapter adapter, TeamListAdapter memberAdapter) {

		this.adapter = adapter;
		this.memberAdapter = memberAdapter;
	}

	// 圈子成员点击事件

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int p,
			long id) {

		User user = memberAdapter.itemAt(p);// 获取点击的圈子成员
		// An empty cached user id never counts as a match, so every tap then goes to the detail
		// screen.
		if (!StringUtils.isEmpty(adapter.userId)
				&& adapter.userId.equals(user.getUserId())) {// 如果本人

			Intent intent = new Intent();
			intent.setClass(adapter.context, MainActivity.class);
			Bundle bundle = new Bundle();

			bundle.putInt("flag", 4);
			intent.putExtra("initValues", bundle);
			adapter.context.startActivity(intent);

		} else {// 非本人则进入详情界面

			Intent intent = new Intent(adapter.context,
					MovegodDetailActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("memberid", user.getUserId());
			intent.putExtra("initValues", bundle);
			adapter.context.startActivity(intent);
		}

	}

}
