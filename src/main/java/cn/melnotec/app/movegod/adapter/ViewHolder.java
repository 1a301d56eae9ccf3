/*
 * Holds the title, icon, thumbnail, subtitle and status views of one row, plus a final reference
 * to the ProfileItemAdapter it was made for; the byte argument is not read.
 */
package cn.melnotec.app.movegod.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class ViewHolder {
    
    private ViewHolder(ProfileItemAdapter profileItemAdapter) {
        this.owner = profileItemAdapter;
    }

    ViewHolder(ProfileItemAdapter profileItemAdapter, byte unused) {
        this(profileItemAdapter);
    }

	    final ProfileItemAdapter owner;
	    TextView title;
	    ImageView icon;
	    ImageView thumbnail;
	    TextView subtitle;
	    TextView status;
	
}
