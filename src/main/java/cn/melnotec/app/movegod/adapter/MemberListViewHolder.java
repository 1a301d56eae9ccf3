/*
 * Keeps the seven views of a member row, found once when the row is inflated, and the adapter that
 * created it; MemberListAdapter stores it as the row's tag and rebinds through it.
 */
package cn.melnotec.app.movegod.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 车队列表ViewHolder
 */
final class MemberListViewHolder {

	final MemberListAdapter adapter;

	MemberListViewHolder(MemberListAdapter memberListAdapter) {
		adapter=memberListAdapter;
	}

	/**
	 * 图片
	 */
	ImageView avatar;
	/**
	 * 名称
	 */
	TextView titleText;

	/**
	 * 运动
	 */
	TextView subtitleText;

	/**
	 * M
	 */
	TextView numberText;

	/**
	 * 距离
	 */
	TextView scoreText;

	/**
	 * 内容
	 */
	TextView detailText;

	/**
	 * 标识位
	 */
	ImageView badgeImage;
}
