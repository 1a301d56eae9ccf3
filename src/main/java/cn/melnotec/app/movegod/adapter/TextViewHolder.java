/*
 * Caches the title and value views of one spinner row for TextAdapter.getView.
 */
package cn.melnotec.app.movegod.adapter;

import android.widget.TextView;

final class TextViewHolder {
	final TextAdapter parent;
    TextView titleText;
    TextView valueText;
    
    private TextViewHolder(TextAdapter parent){
    	this.parent = parent;
    }

    TextViewHolder(TextAdapter parent, byte unused){
    	this(parent);
    }
}
