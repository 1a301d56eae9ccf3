/*
 * Caches a message row's icon and three text views, plus the owning adapter, for rebinding without
 * lookups.
 */
package cn.melnotec.app.movegod.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 消息ViewHolder
 */
final class MovegodViewHolder {

	final MovegodAdapter adapter;

	MovegodViewHolder(MovegodAdapter movegodAdapter) {
		adapter=movegodAdapter;
	}

	/**
	 * 发送者名称
	 */
	TextView nameText;
	
	/**
	 * 消息内容
	 */
	TextView infoText;

	/**
	 * 时间
	 */
	TextView priceText;
	
	/**
	 * 头像
	 */
	ImageView image;

}
