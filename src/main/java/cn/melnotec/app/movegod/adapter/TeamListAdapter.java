/*
 * Shows User avatars in an AdapterView, each with an optional team tag and, on the first item
 * only, an optional leader badge. The constructor reads the current user id from UserPreferences
 * once. That id, the context and teamMode are package-visible so that NavigateClickListener can
 * read them when an avatar is clicked. getView attaches a new NavigateClickListener on each bind,
 * so a click acts on the user the row shows at that moment.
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
import cn.melnotec.app.movegod.data.UserPreferences;
import cn.melnotec.app.movegod.model.User;
import cn.melnotec.app.utils.StringUtils;

/**
 * 成员头像列表Adapter实现类
 */
public final class TeamListAdapter extends BaseAdapter {
	
	/**
	 * 上下文
	 */
	Context context;
	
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
	 * 是否为车队模式
	 */
	boolean teamMode;
	
	/**
	 * session
	 */
	private UserPreferences session; 

	/**
	 * 当前用户ID
	 */
	String currentMemberId;
	
	/**
	 * 标识位,0-没有，1-有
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
	public TeamListAdapter(final Context context, final List<User> sgentities, final boolean flag) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		assignItems(sgentities);
		DataManager dataEngine = new DataManager(context);
		imageLoader = dataEngine.getManager();
		// The boolean parameter becomes teamMode: true shows member_tag on every avatar and makes
		// clicks open the team detail screen.
		teamMode = flag;
		session = new UserPreferences(context);
		// Read once, at construction; NavigateClickListener compares each clicked user's id with
		// it.
		currentMemberId = session.getUserId();
	}

	/**
	 * 设置数据集合
	 *
	 * @param items 数据集合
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
	 * @param position 位置
	 * @return item对象
	 */
	public User itemAt(int position) {
		return items.get(position);
	}

	/**
	 * 外部调用接口，显示标识.此处是队长
	 */
	public void enableHighlight() {
		// Does not call notifyDataSetChanged, so the badge appears when rows are next bound.
		flag = 1;
	}
	
	/**
	 * update items
	 *
	 * @param items 数据集合
	 */
	public void updateItems(List<User> items) {
		assignItems(items);
		notifyDataSetChanged();
	}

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
		TeamViewHolder viewHolder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_list_team, null);

			viewHolder = new TeamViewHolder(this);

			viewHolder.avatar = (ImageView) convertView.findViewById(R.id.user_icon_image);
			viewHolder.teamTag = (TextView) convertView.findViewById(R.id.member_tag);
			viewHolder.leaderBadge = (TextView) convertView.findViewById(R.id.member_leader);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (TeamViewHolder) convertView.getTag();
		}
		User item = items.get(position);
		// ICON
		if (StringUtils.isEmpty(item.getUserIcon())) {
			// With no icon URL the default drawable is set, which also clears a picture left by a
			// recycled row.
			viewHolder.avatar.setImageResource(R.drawable.ic_default_banner); // 设置默认图片
		} else {
			imageLoader.displayImage(viewHolder.avatar, item.getUserIcon());
		}
		// TAG
		if (teamMode) {
			viewHolder.teamTag.setVisibility(View.VISIBLE);
		} else {
			viewHolder.teamTag.setVisibility(View.GONE);
		}
		// BADGE	队长标识
		if (this.flag == 1 && position == 0) {
			// Only position 0 can get the leader badge; every other row, recycled ones included,
			// has it hidden.
			viewHolder.leaderBadge.setVisibility(View.VISIBLE);
		} else {
			viewHolder.leaderBadge.setVisibility(View.GONE);
		}
		// 单击事件，导航到侧影还是人员
		viewHolder.avatar.setOnClickListener(new NavigateClickListener(this, item));
		return convertView;
	}
}
