/*
 * Holds an image and four text views for one row, together with the GameAdapter passed in; it is
 * built through the byte constructor.
 */
package cn.melnotec.app.movegod.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class ProductViewHolder {
	final GameAdapter parent;
	ImageView image;
    TextView nameText;
    TextView statusText;
    TextView countText;
    TextView priceText;
    
    private ProductViewHolder(GameAdapter parent){
    	this.parent = parent;
    }

    ProductViewHolder(GameAdapter parent, byte unused){
    	this(parent);
    }
}
