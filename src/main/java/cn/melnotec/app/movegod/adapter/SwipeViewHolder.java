/*
 * Caches the image and three text views of one swipe row for SwipeAdapter.getView, which builds it
 * through the byte constructor.
 */
package cn.melnotec.app.movegod.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class SwipeViewHolder {
	final SwipeAdapter parent;
	ImageView image;
	TextView titleText;
	TextView priceText;
	TextView stockText;
    
    private SwipeViewHolder(SwipeAdapter parent){
    	this.parent = parent;
    }

    SwipeViewHolder(SwipeAdapter parent, byte unused){
    	this(parent);
    }
}
