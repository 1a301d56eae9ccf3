/*
 * Renders User cards for an AdapterView, each with the user's icon, a highlighted or plain rounded
 * background, an optional label and an optional badge on the first card. Three switches shape the
 * rows: showTag from the constructor, and firstHighlighted and badgeMode, whose setters call
 * notifyDataSetChanged so that visible rows redraw at once. getView reuses recycled rows through a
 * CardViewHolder stored as the view tag. On each bind it sets the icon, the background, the label
 * visibility and the badge visibility again, so nothing carries over from a row's earlier item.
 */
package cn.melnotec.app.movegod.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.movegod.data.DataManager;
import cn.melnotec.app.movegod.model.User;
import cn.melnotec.app.utils.StringUtils;

/**
 * 用户卡片Adapter实现类
 */
public final class CardListAdapter extends BaseAdapter {
	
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
	 * 是否显示标签
	 */
	private boolean showTag;

	/**
	 * 第一项是否高亮
	 */
	private boolean firstHighlighted;

	/**
	 * 标识 0.没有  1、其他值.第一项显示不同的标签
	 */
	private int badgeMode = 0;

	/**
	 * 构造函数
	 * @param context
	 *            上下文
	 * @param sgentities
	 *            数据集合
	 * @param flag
	 *            标签	flag
	 */
	public CardListAdapter(final Context context, final List<User> sgentities, final boolean flag) {
		inflater = LayoutInflater.from(context);
		// A null list becomes an empty ArrayList, so getCount returns 0 instead of failing.
		assignItems(sgentities);
		DataManager dataEngine = new DataManager(context);
		imageLoader = dataEngine.getManager();
		// The boolean parameter becomes showTag: true keeps the badge_text label visible on every
		// card, false hides it on every card.
		showTag = flag;
	}

	/**
	 * 设置items集合对象。
	 * @param sgentities
	 *            数据集合
	 */
	private void assignItems(List<User> sgentities) {
		if (sgentities != null) {
			this.items = sgentities;
		} else {
			this.items = new ArrayList<User>();
		}
	}

	/**
	 * 获取集合（position）的对象
	 * @param position
	 *            位置
	 * @return item
	 */
	public User itemAt(int position) {
		// Uses List.get, so a position outside 0 to getCount minus 1 throws
		// IndexOutOfBoundsException.
		return items.get(position);
	}

	/**
	 * 设置第一项高亮并刷新
	 */
	public void enableFirstHighlight() {
		// Only position 0 reads this flag, and the private field has no setter that turns it off
		// again.
		firstHighlighted = true;
		notifyDataSetChanged();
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
	
	/**
	 * 设置badgeMode方法
	 * @param mode 设置badgeMode参数
	 */
	public void setBadgeMode(int mode) {
		// 0 hides every badge; 1 puts the member tag on the first card; any other value puts the
		// top tag there.
		badgeMode = mode;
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

	/**
	 * @see BaseAdapter#getItem(int)
	 */
	@Override
	public Object getItem(int position) {
		return itemAt(position);
	}

	/**
	 * @see BaseAdapter#getItemId(int)
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * @see BaseAdapter#getView(int, View,
	 *      ViewGroup)
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CardViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_card_user, null);

			viewHolder = new CardViewHolder(this);
			viewHolder.root = (LinearLayout) convertView.findViewById(R.id.root);
			viewHolder.image = (ImageView) convertView.findViewById(R.id.user_icon_image);
			viewHolder.label = (TextView) convertView.findViewById(R.id.badge_text);
			viewHolder.badgeImage = (ImageView) convertView.findViewById(R.id.card_badge_image);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (CardViewHolder) convertView.getTag();
		}

		// 图片	如果有firstHighlighted标识，第一张图片变背景
		User item = items.get(position);
		if (StringUtils.isEmpty(item.getUserIcon())) {
			viewHolder.image.setImageResource(R.drawable.ic_default_banner); // 设置默认图片
		} else {
			imageLoader.displayImage(viewHolder.image, item.getUserIcon());
		}
		
		// The else branch also restores the plain shape on a recycled view that was last used for
		// the highlighted first card.
		if (firstHighlighted && position == 0) {
			viewHolder.root.setBackgroundResource(R.drawable.round_selected_shape);
		} else {
			viewHolder.root.setBackgroundResource(R.drawable.round_shape);
		}

		// 标签
		if (showTag) {
			viewHolder.label.setVisibility(View.VISIBLE);
		} else {
			viewHolder.label.setVisibility(View.GONE);
		}
		
		// Trace: with badgeMode 2, position 0 shows img_tag_top, while position 3 falls to the
		// last branch and is hidden, so a recycled first-card view loses its badge when reused
		// lower down.
		if (badgeMode == 0) {
			viewHolder.badgeImage.setVisibility(View.GONE);
		} else if (badgeMode != 0 && position == 0) {
			viewHolder.badgeImage.setVisibility(View.VISIBLE);
			if (badgeMode == 1) {
				viewHolder.badgeImage.setBackgroundResource(R.drawable.img_tag_member);
			}else{
				viewHolder.badgeImage.setBackgroundResource(R.drawable.img_tag_top);
			}
		}else{
			viewHolder.badgeImage.setVisibility(View.GONE);
		}
		
		return convertView;
	}
}
