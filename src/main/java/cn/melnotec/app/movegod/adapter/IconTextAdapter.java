/*
 * Lists City objects as rows that show each city's name. A null list is replaced by an empty one,
 * so getCount returns zero instead of failing. updateItems swaps in a new list and asks the
 * attached view to redraw. Rows are recycled through an IconTextViewHolder kept in each row's tag.
 */
package cn.melnotec.app.movegod.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.movegod.model.City;

import java.util.ArrayList;
import java.util.List;

public final class IconTextAdapter extends BaseAdapter {

	private List<City> items;

	private LayoutInflater inflater;

	public IconTextAdapter(Context context, List<City> items) {
		this.inflater = LayoutInflater.from(context);
		this.setItems(items);
	}

	private void setItems(List<City> items) {

		if (items != null) {
			this.items = items;
		} else {
			this.items = new ArrayList<City>();
		}
	}

	/**
	 * Throws IndexOutOfBoundsException for a position outside 0 to getCount()-1; getItem delegates
	 * here.
	 */
	public City getItemAt(int position) {
		return this.items.get(position);
	}

	public void updateItems(List<City> items) {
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
		// The row position doubles as the id, so ids shift whenever the list changes.
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {

		// A holder is created only with a new view; a recycled view already carries one in its
		// tag.
		if (view == null) {

			view = inflater.inflate(R.layout.listview_item_textview, null);

			IconTextViewHolder holder = new IconTextViewHolder(this);
			holder.nameText = (TextView) view.findViewById(R.id.textview);
			holder.iconView = (ImageView) view.findViewById(R.id.img_book_desc);
			view.setTag(holder);
		}

		IconTextViewHolder holder = (IconTextViewHolder) view.getTag();
		City currentItem = items.get(position);
		holder.nameText.setText(currentItem.getCityName());

		return view;
	}

}
