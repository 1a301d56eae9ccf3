/*
 * Binds Team entries to member-list rows that show an icon, a name, a sport text, the team-master
 * value prefixed with "M" and a signature text. When hasScore is set, a row also shows a distance
 * formatted by StringUtils.formatDistanceKm. The badge image depends on two inputs that are read
 * in order. First, flag picks a tag drawable for position 0. Then a non-empty selectedId overrides
 * that on every row: it marks the row whose creator id matches and gives the other rows a default
 * picture. Rows are recycled through a MemberListViewHolder kept as the view tag.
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
import cn.melnotec.app.movegod.model.Team;
import cn.melnotec.app.utils.StringUtils;

/**
 * 车队列表Adapter实现类
 */
public final class MemberListAdapter extends BaseAdapter {
	
	/**
	 * 数据集合
	 */
	private List<Team> items;
	
	/**
	 * 选中ID
	 */
	private String selectedId;

	/**
	 * inflater
	 */
	private LayoutInflater inflater;

	/**
	 * 图片加载器
	 */
	private lib.image.loader.ImageLoader imageLoader;

	/**
	 * 是否显示积分
	 */
	private boolean hasScore;

	/**
	 * 标识位,0-不显示,1/2/3-第一行显示不同的标签
	 */
	private int flag = 0;
	
	/**
	 * 构造函数
	 * @param context
	 *            上下文
	 * @param sgentities
	 *            数据集合
	 * @param flag
	 *            标识
	 */
	public MemberListAdapter(final Context context, final List<Team> sgentities, final boolean flag) {
		inflater = LayoutInflater.from(context);
		// A null list becomes an empty ArrayList, so getCount returns 0 instead of failing.
		assignItems(sgentities);
		DataManager dataEngine = new DataManager(context);
		imageLoader = dataEngine.getManager();
		// The boolean parameter is stored as hasScore and decides, for every row, whether the
		// distance text is shown.
		hasScore = flag;
	}

	/**
	 * 为集合设置初始值
	 *
	 * @param items
	 *            数据集合
	 */
	private void assignItems(List<Team> items) {
		if (items != null) {
			this.items = items;
		} else {
			this.items = new ArrayList<Team>();
		}
	}

	/**
	 * 根据位置获取对象
	 *
	 * @param position
	 *            位置
	 * @return item 对象
	 */
	public Team itemAt(int position) {
		// Uses List.get, so a position outside 0 to getCount minus 1 throws
		// IndexOutOfBoundsException.
		return items.get(position);
	}

	/**
	 * 设置选中ID
	 * 
	 * @param string
	 */
	public void setSelectedId(String string) {
		// Only stores the id and does not call notifyDataSetChanged, so rows already on screen
		// keep their badges until the next rebind, for example after updateItems.
		selectedId = string;
	}
	
	/**
	 * update items
	 *
	 * @param items
	 *            数据集合
	 */
	public void updateItems(List<Team> items) {
		assignItems(items);
		notifyDataSetChanged();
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
		MemberListViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_list_member, null);

			viewHolder = new MemberListViewHolder(this);
			viewHolder.avatar = (ImageView) convertView.findViewById(R.id.avatar);

			viewHolder.titleText = (TextView) convertView.findViewById(R.id.title_text);
			viewHolder.subtitleText = (TextView) convertView.findViewById(R.id.subtitle_text);
			viewHolder.numberText = (TextView) convertView.findViewById(R.id.number_text);
			viewHolder.scoreText = (TextView) convertView.findViewById(R.id.score_text);
			viewHolder.detailText = (TextView) convertView.findViewById(R.id.detail_text);
			viewHolder.badgeImage = (ImageView) convertView.findViewById(R.id.badge_image);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (MemberListViewHolder) convertView.getTag();
		}

		Team item = items.get(position);
		// 图片
		if (StringUtils.isEmpty(item.getTeamIcon())) {
			// With no icon URL the default drawable is set, which also clears a picture left by a
			// recycled row.
			viewHolder.avatar.setImageResource(R.drawable.ic_default_banner); // 设置默认图片
		} else {
			imageLoader.displayImage(viewHolder.avatar, item.getTeamIcon());
		}
		// 姓名
		viewHolder.titleText.setText(item.getTeamName());
		// 运动状态
		viewHolder.subtitleText.setText(item.getTeamSport());
		// 距离
		if (!StringUtils.isEmpty(item.getTeamMaster())) {
			// Example: a team-master value of "7" shows "M7"; an empty value sets "", which also
			// wipes the text a recycled row showed.
			viewHolder.numberText.setText("M"+item.getTeamMaster());
		} else {
			viewHolder.numberText.setText("");
		}
		// 内容
		viewHolder.detailText.setText(item.getTeamAutograph());
		// 设置积分	控制显示模板
        if (hasScore) {
			// The distance text is set only in this branch; when hasScore is false the view is
			// hidden and keeps whatever text it last had.
			viewHolder.scoreText.setVisibility(View.VISIBLE);
        	// 距离
        	viewHolder.scoreText.setText(StringUtils.formatDistanceKm(item.getTeamSpace()));
        	
        }else{
        	viewHolder.scoreText.setVisibility(View.GONE);
        }

		// flag values 1, 2 and 3 choose the team, member and top tag drawables, and only for
		// position 0.
		if (flag == 0) {
			viewHolder.badgeImage.setVisibility(View.GONE);
		}else if(flag == 1 && position == 0){
			viewHolder.badgeImage.setVisibility(View.VISIBLE);
			viewHolder.badgeImage.setBackgroundResource(R.drawable.img_tag_team);
		}else if(flag == 2 && position == 0){
			viewHolder.badgeImage.setVisibility(View.VISIBLE);
			viewHolder.badgeImage.setBackgroundResource(R.drawable.img_tag_member);
		}else if(flag == 3 && position == 0){
			viewHolder.badgeImage.setVisibility(View.VISIBLE);
			viewHolder.badgeImage.setBackgroundResource(R.drawable.img_tag_top);
		}
		
		//	外部调用，标识队长
		if (!StringUtils.isEmpty(selectedId)) {
			// 如果是队长	UI标识
			if (!StringUtils.isEmpty(selectedId) && selectedId.equals(item.getCreateId())) {
				// Once selectedId is set, this block runs for every row and replaces the badge the
				// flag step chose, always leaving it visible. Example: with selectedId "u5", a row
				// created by "u5" gets the master drawable and a row created by "u9" gets
				// ic_default_pic.
				viewHolder.badgeImage.setVisibility(View.VISIBLE);
				viewHolder.badgeImage.setBackgroundResource(R.drawable.img_sport_master_default);
			} else {
				viewHolder.badgeImage.setVisibility(View.VISIBLE);
				viewHolder.badgeImage.setBackgroundResource(R.drawable.ic_default_pic);
			}
		}
		return convertView;
	}
}
