/*
 * Holds the seven views of a ranking row, found once at inflation, plus the adapter that built it;
 * levelIcon shows the gender drawable.
 */
package cn.melnotec.app.movegod.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 用户列表ViewHolder
 */
final class RankListViewHolder {

	final RankListAdapter adapter;

	RankListViewHolder(RankListAdapter rankListAdapter) {
		adapter=rankListAdapter;
	}

	/**
	 * 图片
	 */
	ImageView avatar;
	/**
	 * 昵称
	 */
	TextView nameText;

	/**
	 * 性别
	 */
	ImageView levelIcon;

	/**
	 * rank
	 */
	TextView rankText;

	/**
	 * 内容
	 */
	TextView infoText;

	/**
	 * 分数
	 */
	TextView priceText;

	/**
	 * 标识位
	 */
	ImageView badgeImage;
}
