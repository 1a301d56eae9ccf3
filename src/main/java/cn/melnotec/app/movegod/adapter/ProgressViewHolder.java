/*
 * Keeps the name, grade and score text views and the progress bar of one ProgressAdapter row,
 * attached as the row's tag for reuse.
 */
package cn.melnotec.app.movegod.adapter;

import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 
 * <br>
 * Description: ListView行容器，用来保存所有行视图中的子视图引用</br>
 * 
 */
final class ProgressViewHolder {

	TextView nameText;
	TextView rankText;
	TextView scoreText;
	ProgressBar progressBar;

	final ProgressAdapter adapter;

	ProgressViewHolder(ProgressAdapter adapter) {

		this.adapter = adapter;
	}

}
