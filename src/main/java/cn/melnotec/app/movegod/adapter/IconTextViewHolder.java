/*
 * Holds the name text and icon view of one IconTextAdapter row, stored in the row's tag so
 * recycled rows skip findViewById.
 */
package cn.melnotec.app.movegod.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 
 * <br>
 * Description: ListView行容器，用来保存所有行视图中的子视图引用</br>
 * 
 */
final class IconTextViewHolder {

	TextView nameText;
	ImageView iconView;

	final IconTextAdapter adapter;

	IconTextViewHolder(IconTextAdapter adapter) {

		this.adapter = adapter;
	}

}
