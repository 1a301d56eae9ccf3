/*
 * Caches the five views of one orders row for OrderAdapter.getView, which builds it through the
 * byte constructor and keeps it as the row's tag.
 */
package cn.melnotec.app.movegod.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class OrderViewHolder {
	final OrderAdapter parent;
	TextView titleText;
    TextView dateText;
    ImageView image;
    TextView amountText;
    TextView statusText;
    
    private OrderViewHolder(OrderAdapter parent){
    	this.parent = parent;
    }

    OrderViewHolder(OrderAdapter parent, byte unused){
    	this(parent);
    }
}
