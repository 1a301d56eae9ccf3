/*
 * Caches the title text and member grid of one GroupAdapter row, so getView can rebind them
 * without repeated lookups.
 */
package cn.melnotec.app.movegod.adapter;

import android.widget.GridView;
import android.widget.TextView;

/**
 *      
 *     <br>
 * Description:ListView行容器，用来保存所有行视图中的子视图引用</br>
 * 
 */
final class GroupViewHolder {

	TextView titleText;
	GridView gridView;

	final GroupAdapter adapter;

	GroupViewHolder(GroupAdapter adapter) {

		this.adapter = adapter;
	}

}
