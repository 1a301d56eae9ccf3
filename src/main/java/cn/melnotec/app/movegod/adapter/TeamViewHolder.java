/*
 * Holds an avatar row's avatar, team tag and leader badge views, found once at inflation, plus the
 * owning adapter.
 */
package cn.melnotec.app.movegod.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 成员头像列表ViewHolder
 */
final class TeamViewHolder {

	final TeamListAdapter adapter;

	TeamViewHolder(TeamListAdapter teamListAdapter) {
		adapter=teamListAdapter;
	}

	/**
	 * 图片
	 */
	ImageView avatar;
	/**
	 * 标签
	 */
	TextView teamTag;
	
	/**
	 * 队长标签
	 */
	TextView leaderBadge;
}
