/*
 * Shows HistoryGame records as rows from R.layout.orders: an icon, a title, a description, a value
 * taken from the time, and a status line chosen by the record's state. The constructor and
 * updateList store the list through setList. getView reads it by position and caches each row's
 * views in an OrderViewHolder kept as the view's tag.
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
import cn.melnotec.app.movegod.model.HistoryGame;
import cn.melnotec.app.utils.StringUtils;
import lib.image.loader.ImageLoader;

public final class OrderAdapter extends BaseAdapter {
	private LayoutInflater inflater;
    private List<HistoryGame> items;
    private ImageLoader imageLoader;
	
	public OrderAdapter(Context context, List<HistoryGame> list) {
		this.inflater = LayoutInflater.from(context);
		this.setList(list);
		this.imageLoader = new DataManager(context, (byte) 0).getManager();
	}
	
    private void setList(List<HistoryGame> list) {
        // A null list becomes an empty one, so getCount returns 0.
        this.items = list != null ? list : new ArrayList<HistoryGame>();
    }

    /**
     * The list is kept by reference; the call to notifyDataSetChanged makes the list view query
     * getCount and getView again.
     */
    public void updateList(List<HistoryGame> list) {
    	this.setList(list);
        this.notifyDataSetChanged();
    }
	
	@Override
	public int getCount() {
        return this.items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the raw record; a position out of range throws IndexOutOfBoundsException.
		return this.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position, so ids follow list order.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		OrderViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.orders, null);
			viewHolder = new OrderViewHolder(this, (byte) 0);
			viewHolder.titleText = (TextView) convertView.findViewById(R.id.order_text_title);
			viewHolder.image = (ImageView) convertView.findViewById(R.id.order_image);
			viewHolder.dateText = (TextView) convertView.findViewById(R.id.order_text_date);
			viewHolder.amountText = (TextView) convertView.findViewById(R.id.order_text_amount);
			viewHolder.statusText = (TextView) convertView.findViewById(R.id.order_text_status);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (OrderViewHolder) convertView.getTag();
		}
		HistoryGame order = this.items.get(position);
        // An empty icon value shows the bundled logo instead of loading an image.
        if(StringUtils.isEmpty(order.getGameIcon())){
        	viewHolder.image.setImageResource(R.drawable.bg_logo);
        }else{
        	this.imageLoader.displayImage(viewHolder.image, order.getGameIcon());
        }
        viewHolder.titleText.setText(order.getGameTitle());
        // Despite their names, dateText gets the description, and amountText gets the first token
        // of the time as returned by StringUtils.firstToken.
        viewHolder.dateText.setText(order.getDescribe());
        viewHolder.amountText.setText(StringUtils.firstToken(order.getTime()));
        // State "0" and state "1" each get a fixed label; the second label is followed by "M" and
        // the master value, so master 5 ends in "M5". Any other state, including null, gets the
        // last label, because "0".equals(null) is false.
        if("0".equals(order.getState())){
        	viewHolder.statusText.setText("等待审核");
        }else if("1".equals(order.getState())){
        	viewHolder.statusText.setText("获得M"+order.getMaster());
        }else{
        	viewHolder.statusText.setText("求加分被拒绝");
        }
		return convertView;
	}
}
