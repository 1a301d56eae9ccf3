/*
 * Handles a click on an avatar in TeamListAdapter's rows by opening a screen for the clicked User.
 * It chooses the screen from the adapter's teamMode and currentMemberId, which it reads straight
 * from the adapter. Each target gets a Bundle under the "initValues" extra. MainActivity gets flag
 * 4 when the user id equals currentMemberId, MovegodDetailActivity gets "memberid" otherwise, and
 * TeamDetailActivity gets "teamid" in team mode.
 */
package cn.melnotec.app.movegod.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.melnotec.app.movegod.activity.MainActivity;
import cn.melnotec.app.movegod.activity.MovegodDetailActivity;
import cn.melnotec.app.movegod.activity.TeamDetailActivity;
import cn.melnotec.app.movegod.model.User;
import cn.melnotec.app.utils.StringUtils;

/**
 *用户点击事件监听类
 */
final class NavigateClickListener implements View.OnClickListener {

	/**
	 * Captured when the row is bound, so the click acts on the user the row showed at that time.
	 */
	private final User item;
	
	final TeamListAdapter adapter;

	NavigateClickListener(TeamListAdapter teamListAdapter,User user) {
		adapter=teamListAdapter;
		item=user;
	}

	@Override
	public void onClick(View v) {
		// teamMode为true，是队伍模式，否则为人员模式
		if (!adapter.teamMode) {
			// currentMemberId不等于空，并且当前用户ID与item.getUserId()一致时。点击进入个人设置
			if (!StringUtils.isEmpty(adapter.currentMemberId) && adapter.currentMemberId.equals(item.getUserId())) {
				Intent intent = new Intent();
				intent.setClass(adapter.context, MainActivity.class);
				Bundle bundle = new Bundle();
				bundle.putInt("flag", 4);
				intent.putExtra("initValues", bundle);
				adapter.context.startActivity(intent);
			} else{
				//进入人员侧影
				Intent intent=new Intent(adapter.context, MovegodDetailActivity.class);
				Bundle bundle=new Bundle();
				bundle.putString("memberid", item.getUserId());
				intent.putExtra("initValues", bundle);
				adapter.context.startActivity(intent);
			}
		} else {
			// 进入车队侧影
			Intent intent = new Intent(adapter.context, TeamDetailActivity.class);
			Bundle bundle = new Bundle();
			// In team mode the item's user id is passed as the team id.
			bundle.putString("teamid", item.getUserId());
			intent.putExtra("initValues", bundle);
			adapter.context.startActivity(intent);
		}
	}
}
