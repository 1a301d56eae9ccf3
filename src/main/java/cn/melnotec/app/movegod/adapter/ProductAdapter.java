/*
 * Shows ActivityInfo records as rows from R.layout.parker: an icon, the title, the start time and
 * the city names. The constructor and updateList store the list through setList. getView reads the
 * list by position and caches each row's four views in a MemberViewHolder set as the row's tag.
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
import cn.melnotec.app.movegod.model.ActivityInfo;
import cn.melnotec.app.utils.StringUtils;
import lib.image.loader.ImageLoader;

public final class ProductAdapter extends BaseAdapter {
    private List<ActivityInfo> items;
    private LayoutInflater inflater;
    private ImageLoader imageLoader;
	
	public ProductAdapter(Context context, List<ActivityInfo> list) {
		this.inflater = LayoutInflater.from(context);
		this.setList(list);
		this.imageLoader = new DataManager(context, (byte) 0).getManager();
	}
	
    private void setList(List<ActivityInfo> list) {
        // A null list becomes an empty one, so the adapter reports 0 rows.
        this.items = list != null ? list : new ArrayList<ActivityInfo>();
    }

    /**
     * The list is kept by reference; notifyDataSetChanged makes the attached view rebind every
     * visible row.
     */
    public void updateList(List<ActivityInfo> list) {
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
		// The id is the position, so ids change when items are reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MemberViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.parker, null);
			viewHolder = new MemberViewHolder(this);
			viewHolder.avatarView = (ImageView) convertView.findViewById(R.id.parker_avatar);
			viewHolder.nameText = (TextView) convertView.findViewById(R.id.parker_name);
			viewHolder.countText = (TextView) convertView.findViewById(R.id.parker_count);
			viewHolder.valueText = (TextView) convertView.findViewById(R.id.parker_value);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (MemberViewHolder) convertView.getTag();
		}
		ActivityInfo product = this.items.get(position);
        // An empty icon value shows the bundled logo; otherwise the loader fills the avatar view.
        if(StringUtils.isEmpty(product.getObjIcon())){
        	viewHolder.avatarView.setImageResource(R.drawable.bg_logo);
        }else{
        	this.imageLoader.displayImage(viewHolder.avatarView, product.getObjIcon());
        }
        viewHolder.nameText.setText(product.getTitle());
        // valueText gets the city names and countText gets the start time, whatever the view names
        // suggest.
        viewHolder.valueText.setText(product.getCitynames());
        viewHolder.countText.setText(product.getStartTime());
		return convertView;
	}
}
