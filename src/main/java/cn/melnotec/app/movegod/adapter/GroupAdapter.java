/*
 * Feeds a list of groups, with each row showing the group's name above a grid of its members. Rows
 * come from the items list. Members come from a separate map keyed by group list id, so
 * updateItems and updateMembers can change the two independently, and each call triggers a redraw.
 * The adapter keeps the context and the signed-in user id read at construction, and its title and
 * grid click listeners read them back through package-private fields.
 */
package cn.melnotec.app.movegod.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.movegod.data.UserPreferences;
import cn.melnotec.app.movegod.model.RecommandList;
import cn.melnotec.app.movegod.model.User;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 
 * <br>
 * Description:圈子列表</br>
 * 
 */
public final class GroupAdapter extends BaseAdapter {

	private List<RecommandList> items;

	private Map<String, List<User>> groupMembers;

	private LayoutInflater inflater;

	Context context;

	private UserPreferences userPrefs;

	String userId;

	public GroupAdapter(Context context, List<RecommandList> items) {

		this.inflater = LayoutInflater.from(context);

		this.context = context;
		this.setItems(items);
		// Starting with an empty map rather than null lets getView call containsKey before any
		// members have been supplied.
		this.setMembers(null);
		userPrefs = new UserPreferences(context);
		userId = userPrefs.getUserId();
	}

	private void setItems(List<RecommandList> items) {

		if (items != null) {
			this.items = items;
		} else {
			this.items = new ArrayList<RecommandList>();
		}
	}

	private void setMembers(Map<String, List<User>> members) {

		if (members != null) {
			this.groupMembers = members;
		} else {
			this.groupMembers = new HashMap<String, List<User>>();
		}
	}

	public void updateItems(List<RecommandList> items) {
		this.setItems(items);
		notifyDataSetChanged();
	}

	public void updateMembers(Map<String, List<User>> members) {
		this.setMembers(members);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {

		// Only a freshly inflated row gets a new holder; recycled rows reuse the one stored in
		// their tag.
		if (view == null) {

			view = inflater.inflate(R.layout.listview_item_group_list, null);

			GroupViewHolder holder = new GroupViewHolder(this);
			holder.titleText = (TextView) view.findViewById(R.id.group_title);
			holder.gridView = (GridView) view.findViewById(R.id.gridview);
			view.setTag(holder);
		}

		GroupViewHolder holder = (GroupViewHolder) view.getTag();
		RecommandList currentItem = items.get(position);
		holder.titleText.setText(currentItem.getListName());// 圈子标题
		// 圈子标题点击事件
		holder.titleText
				.setOnClickListener(new GroupTitleClickListener(this, currentItem));

		if (groupMembers.containsKey(currentItem.getListId())) {// 如果含有该圈子
			// A new member adapter is built on every bind, so the grid always reflects the current
			// map entry for this row.
			TeamListAdapter adapter = new TeamListAdapter(context,
					groupMembers.get(currentItem.getListId()), false);
			// 圈子成员布局

			ViewGroup.LayoutParams params = holder.gridView.getLayoutParams();
			// The context given to the constructor must be an Activity for this cast to succeed.
			WindowManager wm = ((Activity) context).getWindowManager();

			int layoutWidth;

			DisplayMetrics dm = new DisplayMetrics();
			wm.getDefaultDisplay().getMetrics(dm);

			// The grid width is fixed at 430 density-independent units whatever the member count;
			// for example, density 2.0 gives 860 pixels.
			layoutWidth = (int) (430 * dm.density);

			params.width = layoutWidth;// 总宽度
			holder.gridView.setAdapter(adapter);
			// 圈子成员点击事件
			holder.gridView.setOnItemClickListener(new GridItemClickListener(
					this, adapter));
		} else {
			// Both the adapter and the listener are cleared because this view may be recycled from
			// a group that had members.
			holder.gridView.setAdapter(null);
			holder.gridView.setOnItemClickListener(null);
		}

		return view;
	}

}
