/*
 * Groups the avatar, name, count and value views of one row with the ProductAdapter that created
 * it, so those views can be kept and reused.
 */
package cn.melnotec.app.movegod.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 *     
 *     <br>
 * Description:ListView行容器，用来保存所有行视图中的子视图引用</br>
 * 
 */
final class MemberViewHolder {

	ImageView avatarView;
	TextView nameText;
	TextView countText;
	TextView valueText;

	final ProductAdapter adapter;

	MemberViewHolder(ProductAdapter adapter) {

		this.adapter = adapter;
	}

}
