/*
 * Binds User entries to ranking rows that show an avatar, a nickname, a sports text, a signature
 * and a gender icon chosen from getUserSex. When hasPrice is set, a row also shows a score
 * formatted with StringUtils.formatDistanceKm. The first row's badge depends on rankingMode, where
 * 1 to 3 pick tag drawables, and on topBadgeMode, which overrides rankingMode; every other row has
 * its badge hidden. Neither setRankingMode nor enableTopBadge calls notifyDataSetChanged, so their
 * effect shows when rows are next bound, for example after updateItems.
 */
package cn.melnotec.app.movegod.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.movegod.data.DataManager;
import cn.melnotec.app.movegod.model.User;
import cn.melnotec.app.utils.StringUtils;

/**
 * 用户列表Adapter实现类
 */
public final class RankListAdapter extends BaseAdapter {
	
	/**
	 * 数据集合
	 */
	private List<User> items;

	/**
	 * inflater
	 */
	private LayoutInflater inflater;

	/**
	 * 图片加载器
	 */
	private lib.image.loader.ImageLoader imageLoader;

	/**
	 * 是否显示分数
	 */
	private boolean hasPrice;

	/**
	 * 第一行标签类型,0-不显示
	 */
	private int rankingMode = 0;
	
	/**
	 * Stays 0 until enableTopBadge sets it to 1, and the private field has no way back to 0.
	 */
	private int topBadgeMode = 0;

	/**
	 * 构造函数
	 * @param context
	 *            上下文
	 * @param sgentities
	 *            数据集合
	 * @param hasPrice
	 *            是否显示分数
	 */
	public RankListAdapter(final Context context, final List<User> sgentities, final boolean hasPrice) {
		inflater = LayoutInflater.from(context);
		// A null list becomes an empty ArrayList, so getCount returns 0 instead of failing.
		assignItems(sgentities);
		DataManager dataEngine = new DataManager(context);
		imageLoader = dataEngine.getManager();
		this.hasPrice = hasPrice;
	}

	/**
	 * 为集合设置初始值
	 *
	 * @param items
	 *            数据集合
	 */
	private void assignItems(List<User> items) {
		if (items != null) {
			this.items = items;
		} else {
			this.items = new ArrayList<User>();
		}
	}

	/**
	 * 根据位置获取对象
	 *
	 * @param position
	 *            位置
	 * @return item 对象
	 */
	public User itemAt(int position) {
		// Uses List.get, so a position outside 0 to getCount minus 1 throws
		// IndexOutOfBoundsException.
		return items.get(position);
	}

	public void enableTopBadge() {
		// Affects only position 0, where it overrides the rankingMode badge.
		topBadgeMode = 1;
	}
	
	/**
	 * update items
	 *
	 * @param items
	 *            数据集合
	 */
	public void updateItems(List<User> items) {
		assignItems(items);
		notifyDataSetChanged();
	}
	
	public void setRankingMode(int mode) {
		// 0 hides the first-row badge, and 1, 2 and 3 choose the team, member and top tags; any
		// other value leaves that row without a badge.
		rankingMode = mode;
	}

	/**
	 * @see BaseAdapter#getCount()
	 * @return int 数据集合大小
	 */
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return itemAt(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RankListViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_list_rank, null);

			viewHolder = new RankListViewHolder(this);
			viewHolder.avatar = (ImageView) convertView.findViewById(R.id.rank_avatar);
			viewHolder.nameText = (TextView) convertView.findViewById(R.id.name_text);

			viewHolder.levelIcon = (ImageView) convertView.findViewById(R.id.level_icon);

			viewHolder.rankText = (TextView) convertView.findViewById(R.id.rank_text);
			viewHolder.infoText = (TextView) convertView.findViewById(R.id.rank_info_text);
			viewHolder.priceText = (TextView) convertView.findViewById(R.id.rank_price_text);
			viewHolder.badgeImage = (ImageView) convertView.findViewById(R.id.rank_badge_image);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (RankListViewHolder) convertView.getTag();
		}

		User item = items.get(position);
		// 图片
		if (StringUtils.isEmpty(item.getUserIcon())) {
			viewHolder.avatar.setImageResource(R.drawable.ic_default_banner); // 设置默认图片
		} else {
			imageLoader.displayImage(viewHolder.avatar, item.getUserIcon());
		}
		// 姓名
		viewHolder.nameText.setText(item.getUserNickname());
		//	公里
		viewHolder.rankText.setText(item.getUserSports());
		// 内容
		viewHolder.infoText.setText(item.getUserAutograph());
		// 性别
		if ("1".equals(item.getUserSex())) {
			// "1" gives img_man, and any other value, null included, gives img_woman.
			viewHolder.levelIcon.setBackgroundResource(R.drawable.img_man);
		}else {
			viewHolder.levelIcon.setBackgroundResource(R.drawable.img_woman);
		}

		// 设置分数
        if (hasPrice) {
        	viewHolder.priceText.setVisibility(View.VISIBLE);
        	// 分数
        	viewHolder.priceText.setText(StringUtils.formatDistanceKm(item.getUserScope()));
        }else{
        	viewHolder.priceText.setVisibility(View.GONE);
        }
		// This chain only chooses a badge for position 0; the step after it overrides that choice
		// or hides the badge.
		if (rankingMode == 0) {
			viewHolder.badgeImage.setVisibility(View.GONE);
		}else if(rankingMode == 1 && position == 0){
			viewHolder.badgeImage.setVisibility(View.VISIBLE);
			viewHolder.badgeImage.setBackgroundResource(R.drawable.img_tag_team);
		}else if(rankingMode == 2 && position == 0){
			viewHolder.badgeImage.setVisibility(View.VISIBLE);
			viewHolder.badgeImage.setBackgroundResource(R.drawable.img_tag_member);
		}else if(rankingMode == 3 && position == 0){
			viewHolder.badgeImage.setVisibility(View.VISIBLE);
			viewHolder.badgeImage.setBackgroundResource(R.drawable.img_tag_top);
		}
		// 我的达人 UI标识
        if (topBadgeMode == 1 && position == 0) {
        	// Trace: with rankingMode 2 and topBadgeMode 1, position 0 first gets img_tag_member
        	// and then img_my_top here. With rankingMode 2 and no top badge, position 0 passes
        	// neither test and keeps the member tag.
        	viewHolder.badgeImage.setVisibility(View.VISIBLE);
        	viewHolder.badgeImage.setBackgroundResource(R.drawable.img_my_top);
		}else if (position != 0 || rankingMode < 1 || rankingMode > 3) {
			// Runs for every row but the first, and for a first row whose mode is outside 1 to 3,
			// so it also resets recycled views.
			viewHolder.badgeImage.setVisibility(View.GONE);
		}
		
		return convertView;
	}
}
