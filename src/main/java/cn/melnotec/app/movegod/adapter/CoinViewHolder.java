/*
 * Caches the four views of one wares row for CoinAdapter.getView, which creates it through the
 * byte constructor and stores it as the row's tag.
 */
package cn.melnotec.app.movegod.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class CoinViewHolder {
	final CoinAdapter parent;
	ImageView image;
	TextView titleText;
	TextView coinText;
	TextView priceText;
    
    private CoinViewHolder(CoinAdapter parent){
    	this.parent = parent;
    }

    CoinViewHolder(CoinAdapter parent, byte unused){
    	this(parent);
    }
}
