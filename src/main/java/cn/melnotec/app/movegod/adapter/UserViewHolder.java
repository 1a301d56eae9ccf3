package cn.melnotec.app.movegod.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 
 * <br>
 * Description: ListView行容器，用来保存所有行视图中的子视图引用</br>
 * 
 */
final class UserViewHolder {

	/**
	 * Avatar, nickname and time views of one conversation row, filled at each bind.
	 */
	ImageView avatarView;
	TextView nameText;
	TextView infoText;

	final UserListAdapter adapter;

	UserViewHolder(UserListAdapter adapter) {

		this.adapter = adapter;
	}

}
