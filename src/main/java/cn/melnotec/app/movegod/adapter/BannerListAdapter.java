/*
 * Binds a list of AppInfo entries to image-only rows of an AdapterView. Each row shows the entry's
 * icon URL through the image loader, or a default banner drawable when the URL is empty. The
 * constructor and updateItems both pass the list through assignItems, so a null list becomes an
 * empty one and getCount never meets null. Rows are recycled: a new row keeps its BannerViewHolder
 * as the view tag, and later binds read it back instead of searching the layout again.
 */
package cn.melnotec.app.movegod.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.movegod.data.DataManager;
import cn.melnotec.app.movegod.model.AppInfo;
import cn.melnotec.app.utils.StringUtils;

/**
 * 图片列表Adapter实现类
 */
public final class BannerListAdapter extends BaseAdapter {
	
	/**
	 * 数据集合
	 */
	private List<AppInfo> items;

	/**
	 * inflater
	 */
	private LayoutInflater inflater;

	/**
	 * imageLoader
	 */
	private lib.image.loader.ImageLoader imageLoader;

	/**
	 * 构造函数
	 * @param context
	 *            上下文
	 * @param takegallery
	 *            数据集合
	 */
	public BannerListAdapter(final Context context, List<AppInfo> takegallery) {
		inflater = LayoutInflater.from(context);
		assignItems(takegallery);
		DataManager dataEngine = new DataManager(context);
		imageLoader = dataEngine.getManager();
	}

	/**
	 * 为集合设置初始值
	 *
	 * @param items
	 *            数据集合
	 */
	private void assignItems(List<AppInfo> items) {
		if (items != null) {
			// The caller's list is kept by reference, not copied, so the caller's later changes to
			// it show once notifyDataSetChanged is called.
			this.items = items;
		} else {
			this.items = new ArrayList<AppInfo>();
		}
	}

	/**
	 * update items
	 *
	 * @param items
	 *            数据集合
	 */
	public void updateItems(List<AppInfo> items) {
		assignItems(items);
		// Makes the attached view rebind its rows against the newly assigned list.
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
		return (AppInfo) items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so an item's id changes when items before it are inserted
		// or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BannerViewHolder viewHolder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_list_takegallery, null);

			viewHolder = new BannerViewHolder(this);
			viewHolder.image = (ImageView) convertView.findViewById(R.id.takegallery_image);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (BannerViewHolder) convertView.getTag();
		}

		AppInfo item = items.get(position);
		// Both branches set the image, so a recycled row always gets either the default drawable
		// or a load request for this entry's URL.
		if (StringUtils.isEmpty(item.getAppIcon())) {
			viewHolder.image.setImageResource(R.drawable.ic_default_banner); // 设置默认图片
		} else {
			imageLoader.displayImage(viewHolder.image, item.getAppIcon());
		}

		return convertView;
	}
}
