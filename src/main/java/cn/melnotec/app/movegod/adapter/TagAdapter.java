/*
 * Shows Honor records from R.layout.tag as an icon and a name, and hides the name when showTag is
 * false. The constructor and updateList store the list through setList. getView reads the list by
 * position and caches each row's views in a TagViewHolder kept as the view's tag.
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
import cn.melnotec.app.movegod.model.Honor;
import cn.melnotec.app.utils.StringUtils;
import lib.image.loader.ImageLoader;

public final class TagAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private ImageLoader imageLoader;
	/**
	 * Fixed at construction; it decides whether each row's name is visible.
	 */
	private boolean showTag;
    private List<Honor> items;
	
	public TagAdapter(Context context, List<Honor> list, boolean showTag) {
		this.inflater = LayoutInflater.from(context);
		this.setList(list);
		this.imageLoader = new DataManager(context, (byte) 0).getManager();
		this.showTag = showTag;
	}
	
    /**
     * A null list becomes an empty one, so getCount returns 0.
     */
    private void setList(List<Honor> list) {
        this.items = list != null ? list : new ArrayList<Honor>();
    }

    /**
     * A position out of range throws IndexOutOfBoundsException.
     */
    public Honor getItemAt(int position){
    	return this.items.get(position);
    }
    
    public void updateList(List<Honor> list) {
    	this.setList(list);
        this.notifyDataSetChanged();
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
		// The id is the position, so it shifts when items move.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TagViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.tag, null);
			viewHolder = new TagViewHolder(this, (byte) 0);
			viewHolder.image = (ImageView) convertView.findViewById(R.id.tag_image);
			viewHolder.labelText = (TextView) convertView.findViewById(R.id.tag_text_name);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (TagViewHolder) convertView.getTag();
		}
		Honor tag = this.items.get(position);
        // An empty icon value shows the bundled logo instead of loading an image.
        if(StringUtils.isEmpty(tag.getHonorIcon())){
        	viewHolder.image.setImageResource(R.drawable.bg_logo);
        }else{
        	this.imageLoader.displayImage(viewHolder.image, tag.getHonorIcon());
        }
        if(this.showTag){
        	viewHolder.labelText.setVisibility(View.VISIBLE);
        }else{
        	viewHolder.labelText.setVisibility(View.GONE);
        }
        // The name is set even when hidden, so the row holds its text either way.
        viewHolder.labelText.setText(tag.getHonorName());
		return convertView;
	}
}
