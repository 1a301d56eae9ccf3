/*
 * Shows a list of Gift items as rows inflated from R.layout.wares, each with an icon, a name, a
 * coin amount and an optional price. The constructor and updateList both store the list through
 * setList, and getView reads it by position. getView caches each row's four views in a
 * CoinViewHolder kept as the view's tag, so recycled rows skip findViewById. The two flags fixed
 * at construction decide which text views a row shows.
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
import cn.melnotec.app.movegod.model.Gift;
import cn.melnotec.app.utils.StringUtils;
import lib.image.loader.ImageLoader;

public final class CoinAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private ImageLoader imageLoader;
	/**
	 * When false, getView hides the name, coin and price text, so a row shows only its icon.
	 */
	private boolean showCoins;
	/**
	 * Read only when showCoins is true, so the price stays hidden whenever showCoins is false.
	 */
	private boolean showPrice;
    private List<Gift> items;
	
	public CoinAdapter(Context context, List<Gift> list, boolean showCoins, boolean showPrice) {
		this.inflater = LayoutInflater.from(context);
		this.setList(list);
		this.imageLoader = new DataManager(context, (byte) 0).getManager();
		this.showCoins = showCoins;
		this.showPrice = showPrice;
	}
	
    /**
     * A null list becomes an empty one, so getCount returns 0 instead of throwing.
     */
    private void setList(List<Gift> list) {
        this.items = list != null ? list : new ArrayList<Gift>();
    }

    /**
     * A position outside 0..getCount()-1 throws IndexOutOfBoundsException from List.get.
     */
    public Gift getItemAt(int position){
    	return this.items.get(position);
    }
    
    /**
     * The list is kept by reference, so later changes made by the caller appear only after another
     * notifyDataSetChanged.
     */
    public void updateList(List<Gift> list) {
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
		// The id is the position itself, so ids shift whenever the list order changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CoinViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.wares, null);
			viewHolder = new CoinViewHolder(this, (byte) 0);
			viewHolder.image = (ImageView) convertView.findViewById(R.id.wares_image);
			viewHolder.titleText = (TextView) convertView.findViewById(R.id.wares_text_name);
			viewHolder.coinText = (TextView) convertView.findViewById(R.id.wares_text_coin);
			viewHolder.priceText = (TextView) convertView.findViewById(R.id.wares_text_price);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (CoinViewHolder) convertView.getTag();
		}
		Gift item = this.items.get(position);
        // An empty icon value falls back to the bundled logo; otherwise the loader fills the image
        // from the icon value.
        if(StringUtils.isEmpty(item.getGiftIcon())){
        	viewHolder.image.setImageResource(R.drawable.bg_logo);
        }else{
        	this.imageLoader.displayImage(viewHolder.image, item.getGiftIcon());
        }
        // Visibility is set in every branch. Example: with showCoins true, showPrice false and
        // gold 50, the coin text is "50" followed by the fixed suffix, and the price is hidden.
        if(this.showCoins){
        	viewHolder.titleText.setVisibility(View.VISIBLE);
	    	viewHolder.coinText.setVisibility(View.VISIBLE);		        	
	        viewHolder.titleText.setText(item.getGiftName());
	        viewHolder.coinText.setText(item.getGiftGold()+"运动币");
	        if(this.showPrice){
	        	viewHolder.priceText.setVisibility(View.VISIBLE);
	        	viewHolder.priceText.setText("￥"+item.getGiftPrice());
	        }else{
	        	viewHolder.priceText.setVisibility(View.GONE);
	        }
        }else{
        	viewHolder.titleText.setVisibility(View.GONE);
        	viewHolder.coinText.setVisibility(View.GONE);
        	viewHolder.priceText.setVisibility(View.GONE);
        }
		return convertView;
	}
}
