/*
 * Stores the background layout, three text views and the action button of one RankingAdapter row,
 * so recycled rows can be rebound directly.
 */
package cn.melnotec.app.movegod.adapter;

import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class RankingViewHolder {

	RelativeLayout rootLayout;
	TextView rankText;
	TextView suffixText;
	TextView subtitleText;
	Button actionButton;

	final RankingAdapter adapter;

	RankingViewHolder(RankingAdapter adapter) {

		this.adapter = adapter;
	}

}
