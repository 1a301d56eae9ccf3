/*
 * Opens HotlistRecommandMemberActivity when a group title is tapped. It passes the group's id,
 * name and description under listId, listName and listDesc inside an "initValues" bundle, using
 * the owning GroupAdapter's context.
 */
package cn.melnotec.app.movegod.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.melnotec.app.movegod.activity.HotlistRecommandMemberActivity;
import cn.melnotec.app.movegod.model.RecommandList;

final class GroupTitleClickListener implements View.OnClickListener {

	private final RecommandList group;
	final GroupAdapter adapter;

	/**
	 * The group is captured at bind time, so each click reports the group the row showed when it
	 * was bound.
	 */
	GroupTitleClickListener(GroupAdapter adapter, RecommandList group) {

		this.adapter = adapter;
		this.group = group;
	}

	@Override
	public void onClick(View view) {

		// 推荐 榜单列表点击标题触发的操作

		Intent intent = new Intent(adapter.context,
				HotlistRecommandMemberActivity.class);// 传递参数并进入推荐成员界面
		Bundle bundle = new Bundle();
		bundle.putString("listId", group.getListId());
		bundle.putString("listName", group.getListName());
		bundle.putString("listDesc", group.getDescript());
		intent.putExtra("initValues", bundle);
		adapter.context.startActivity(intent);

	}

}
