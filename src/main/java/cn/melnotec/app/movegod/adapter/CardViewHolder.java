/*
 * Holds the four views of a user card, found once at inflation, and the adapter that built it, so
 * getView rebinds without new lookups.
 */
package cn.melnotec.app.movegod.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 用户卡片ViewHolder
 */
final class CardViewHolder {

	final CardListAdapter adapter;

	CardViewHolder(CardListAdapter cardListAdapter) {
		adapter=cardListAdapter;
	}

	/**
	 * root
	 */
	LinearLayout root;

	/**
	 * 图片
	 */
	ImageView image;

	/**
	 * 标签
	 */
	TextView label;

	/**
	 * 标识
	 */
	ImageView badgeImage;
}
