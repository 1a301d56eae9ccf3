/*
 * Keeps the icon, title, selection area, check mark and arrow views of one ViewModeAdapter row in
 * the row's tag, so getView can toggle them without repeated lookups.
 */
package cn.melnotec.app.movegod.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 
 * <br>
 * Description: ListView行容器，用来保存所有行视图中的子视图引用</br>
 * 
 */
final class ViewModeViewHolder {

	ImageView imageView;
	TextView titleText;
	RelativeLayout extraLayout;
	ImageView badgeView;
	ImageView arrowView;

	final ViewModeAdapter adapter;

	ViewModeViewHolder(ViewModeAdapter adapter) {

		this.adapter = adapter;
	}
}
