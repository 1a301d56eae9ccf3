/*
 * Shows User records as a ranked list from R.layout.friends. The rank number comes from the row
 * position, and the detail text is chosen by the mode fixed at construction. The constructor and
 * updateList store the list through setList, and getView caches each row's views in a
 * RankViewHolder kept as the row's tag.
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
import cn.melnotec.app.movegod.model.User;
import cn.melnotec.app.utils.StringUtils;
import lib.image.loader.ImageLoader;

public final class RankAdapter extends BaseAdapter {
	/**
	 * getView recognizes only 1, 2 and 3; the value is set once, in the constructor.
	 */
	private int mode = 0;
	private LayoutInflater inflater;
	private ImageLoader imageLoader;
    private List<User> items;
	
	public RankAdapter(Context context, List<User> list, int mode) {
		this.inflater = LayoutInflater.from(context);
		this.setList(list);
		this.imageLoader = new DataManager(context, (byte) 0).getManager();
		this.mode = mode;
	}
	
    private void setList(List<User> list) {
        // A null list becomes an empty one, so the ranking shows no rows.
        this.items = list != null ? list : new ArrayList<User>();
    }

    /**
     * A position out of range throws IndexOutOfBoundsException.
     */
    public User getItemAt(int position){
    	return this.items.get(position);
    }
    
    public void updateList(List<User> list) {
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
		// The id is the position, matching the displayed rank minus one.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RankViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.friends, null);
			viewHolder = new RankViewHolder(this, (byte) 0);
			viewHolder.rankText = (TextView) convertView.findViewById(R.id.friend_text_rank);
			viewHolder.image = (ImageView) convertView.findViewById(R.id.friend_image);
			viewHolder.nameText = (TextView) convertView.findViewById(R.id.friend_text_name);
			viewHolder.detailText = (TextView) convertView.findViewById(R.id.friend_text_detail);
			viewHolder.scoreText = (TextView) convertView.findViewById(R.id.friend_text_score);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (RankViewHolder) convertView.getTag();
		}
		User friend = this.items.get(position);
        if(StringUtils.isEmpty(friend.getUserIcon())){
        	viewHolder.image.setImageResource(R.drawable.bg_logo);
        }else{
        	this.imageLoader.displayImage(viewHolder.image, friend.getUserIcon());
        }
        // The rank is the position plus one, so the first row shows "1" and the rank follows list
        // order, not a stored field.
        viewHolder.rankText.setText((position+1)+"");
        viewHolder.nameText.setText(friend.getUserNickname());
        // Mode 1 shows "DS" plus the hot value (hot 120 gives "DS120"), mode 2 shows "M" plus the
        // master value, and mode 3 shows the ranking text as is. Any other mode never sets
        // detailText, so it keeps the layout's initial text.
        if(mode == 1){
            viewHolder.detailText.setText("DS"+friend.getUserHot());
        }else if(mode == 2){
            viewHolder.detailText.setText("M"+friend.getUserMaster());
        }else if(mode == 3){
            viewHolder.detailText.setText(friend.getUserRanking());
        }
        // scoreText gets the user's autograph, not a numeric score.
        viewHolder.scoreText.setText(friend.getUserAutograph());
		return convertView;
	}
}
