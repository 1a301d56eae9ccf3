package cn.melnotec.app.movegod.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches a tag row's image and label; the byte argument is ignored.
 */
final class TagViewHolder {
	final TagAdapter parent;
	ImageView image;
	TextView labelText;
    
    private TagViewHolder(TagAdapter parent){
    	this.parent = parent;
    }

    TagViewHolder(TagAdapter parent, byte unused){
    	this(parent);
    }
}
