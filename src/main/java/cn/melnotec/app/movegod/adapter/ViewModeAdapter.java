/*
 * Lists Sport entries with an icon and a name in one of two display modes fixed at construction.
 * Mode 1 shows a trailing arrow and hides the selection area. Any other mode shows the selection
 * area, with a check mark only for entries whose isSelected is true. Icons load through the
 * DataManager image loader, with a default drawable when the icon string is empty, and rows are
 * recycled through ViewModeViewHolder.
 */
package cn.melnotec.app.movegod.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.movegod.data.DataManager;
import cn.melnotec.app.movegod.model.Sport;
import cn.melnotec.app.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public final class ViewModeAdapter extends BaseAdapter {

	private List<Sport> items;

	private LayoutInflater inflater;

	private lib.image.loader.ImageLoader imageLoader;

	/**
	 * The mode is read on every bind, and nothing in this class changes it after construction.
	 */
	private int mode;

	public ViewModeAdapter(Context context, List<Sport> items, int mode) {
		this.inflater = LayoutInflater.from(context);
		this.setItems(items);

		this.mode = mode;

		this.imageLoader = new DataManager(context, (byte) 0).getManager();
	}

	private void setItems(List<Sport> items) {

		if (items != null) {
			this.items = items;
		} else {
			this.items = new ArrayList<Sport>();
		}
	}

	/**
	 * Throws IndexOutOfBoundsException for a position outside the list; getItem delegates here.
	 */
	public Sport getItemAt(int position) {
		return this.items.get(position);
	}

	public void updateItems(List<Sport> items) {
		this.setItems(items);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int position) {
		return this.getItemAt(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {

		if (view == null) {

			view = inflater
					.inflate(R.layout.listview_item_viewmode_layout, null);

			ViewModeViewHolder holder = new ViewModeViewHolder(this);
			holder.imageView = (ImageView) view
					.findViewById(R.id.viewmode_list_item_iv);
			holder.titleText = (TextView) view
					.findViewById(R.id.viewmode_list_item_tv);
			holder.extraLayout = (RelativeLayout) view
					.findViewById(R.id.viewmode_list_item_checkbox);
			holder.badgeView = (ImageView) view
					.findViewById(R.id.viewmode_list_item_checkbox_check);
			holder.arrowView = (ImageView) view
					.findViewById(R.id.viewmode_list_item_arrow);
			view.setTag(holder);
		}

		ViewModeViewHolder holder = (ViewModeViewHolder) view.getTag();
		Sport currentItem = items.get(position);
		// Setting the default image in the empty case also replaces whatever icon a recycled row
		// last showed.
		if (StringUtils.isEmpty(currentItem.getSportIcon())) {
			holder.imageView.setImageResource(R.drawable.default_load_image);
		} else {
			// 图片远程
			imageLoader.displayImage(holder.imageView, currentItem.getSportIcon());
		}

		holder.titleText.setText(currentItem.getSportName());

		// Each branch sets every visibility because a recycled row may come from either state; for
		// example, mode 0 with an unselected entry shows the selection area but hides the check
		// mark.
		if (mode == 1) {
			holder.extraLayout.setVisibility(View.GONE);
			holder.arrowView.setVisibility(View.VISIBLE);
		} else {
			holder.extraLayout.setVisibility(View.VISIBLE);
			holder.arrowView.setVisibility(View.GONE);

			if (currentItem.isSelected()) {
				holder.badgeView.setVisibility(View.VISIBLE);
			} else {
				holder.badgeView.setVisibility(View.GONE);
			}
		}

		return view;
	}
}
