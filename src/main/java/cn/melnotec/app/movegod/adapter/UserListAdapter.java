/*
 * Renders chat Session entries and picks the row layout by whether the sender id equals the
 * signed-in user id read once at construction. Each row shows the sender's avatar, nickname and
 * message content. The avatar comes from an image loader obtained through DataManager, or from a
 * default drawable when the icon string is empty. The whole list is swapped with updateItems,
 * which then requests a redraw.
 */
package cn.melnotec.app.movegod.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.movegod.data.DataManager;
import cn.melnotec.app.movegod.data.UserPreferences;
import cn.melnotec.app.movegod.model.Session;
import cn.melnotec.app.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**聊天记录
 * 
 */
public final class UserListAdapter extends BaseAdapter {

	private List<Session> items;

	private LayoutInflater inflater;

	private lib.image.loader.ImageLoader imageLoader;

	/**
	 * This id is read from UserPreferences once, and getView calls equals on it, so it must not be
	 * null.
	 */
	private String currentUserId;

	public UserListAdapter(Context context, List<Session> items) {
		this.inflater = LayoutInflater.from(context);
		this.setItems(items);
		this.imageLoader = new DataManager(context, (byte) 0).getManager();
		UserPreferences userPrefs = new UserPreferences(context);
		currentUserId = userPrefs.getUserId();
	}

	private void setItems(List<Session> items) {
		if (items != null) {
			this.items = items;
		} else {
			this.items = new ArrayList<Session>();
		}
	}

	public void updateItems(List<Session> items) {
		this.setItems(items);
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

		Session currentItem = items.get(position);

		// 两种行布局，每次都重新填充，不复用旧视图
		View itemView;
		// With the stored id on the left of equals, a null sender id simply selects the other
		// party's layout.
		if (currentUserId.equals(currentItem.getSendId())) {// 本人
			itemView = inflater.inflate(
					R.layout.listview_item_conversation_me_layout, null);
		} else {// 对方
			itemView = inflater.inflate(
					R.layout.listview_item_conversation_layout, null);
		}

		// The holder only groups the three lookups for this call; it is never stored in a tag.
		UserViewHolder holder = new UserViewHolder(this);
		holder.avatarView = (ImageView) itemView
				.findViewById(R.id.conversation_list_item_iv);
		holder.nameText = (TextView) itemView
				.findViewById(R.id.conversation_list_item_nickname_tv);
		holder.infoText = (TextView) itemView
				.findViewById(R.id.conversation_list_item_lastmsg_tv);

		// An empty icon string shows the bundled default image instead of going through the
		// loader.
		if (StringUtils.isEmpty(currentItem.getSendIcon())) {
			holder.avatarView.setImageResource(R.drawable.default_load_image);
		} else {
			imageLoader.displayImage(holder.avatarView, currentItem.getSendIcon());
		}

		holder.nameText.setText(currentItem.getSendNickname());
		holder.infoText.setText(currentItem.getContent());

		return itemView;
	}

}
