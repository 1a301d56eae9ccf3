/*
 * Caches the five views of one friends row for RankAdapter.getView, which builds it through the
 * byte constructor and keeps it as the row's tag.
 */
package cn.melnotec.app.movegod.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class RankViewHolder {
	final RankAdapter parent;
	TextView rankText;
	ImageView image;
    TextView nameText;
    TextView detailText;
    TextView scoreText;

    private RankViewHolder(RankAdapter parent){
    	this.parent = parent;
    }

    RankViewHolder(RankAdapter parent, byte unused){
    	this(parent);
    }
}
