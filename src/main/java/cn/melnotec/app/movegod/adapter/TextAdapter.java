/*
 * Shows GetGold records as two-text rows from R.layout.spinner: the requirement and the gold
 * value. The list is stored through setList, a null list counts as empty, and getView caches both
 * views in a TextViewHolder kept as the row's tag.
 */
package cn.melnotec.app.movegod.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.movegod.model.GetGold;

public final class TextAdapter extends BaseAdapter {
	private LayoutInflater inflater;
    private List<GetGold> items;
	
	public TextAdapter(Context context, List<GetGold> list) {
		this.inflater = LayoutInflater.from(context);
		this.setList(list);
	}
	
    private void setList(List<GetGold> list) {
        this.items = list != null ? list : new ArrayList<GetGold>();
    }

    /**
     * The list is kept by reference; notifyDataSetChanged makes the view rebind its rows.
     */
    public void updateList(List<GetGold> list) {
    	this.setList(list);
        this.notifyDataSetChanged();
    }
	
	@Override
	public int getCount() {
        return this.items.size();
	}

	@Override
	public Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.spinner, null);
			viewHolder = new TextViewHolder(this, (byte) 0);
			viewHolder.titleText = (TextView) convertView.findViewById(R.id.spinner_text_title);
			viewHolder.valueText = (TextView) convertView.findViewById(R.id.spinner_text_value);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (TextViewHolder) convertView.getTag();
		}
		GetGold item = this.items.get(position);
    	viewHolder.titleText.setText(item.getRequire());
    	viewHolder.valueText.setText(item.getGold());
		return convertView;
	}
}
