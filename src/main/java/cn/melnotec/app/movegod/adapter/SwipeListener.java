/*
 * Receives SwipeAdapter's row taps, with the row view, and delete clicks, with the button view.
 */
package cn.melnotec.app.movegod.adapter;

import android.view.View;

public interface SwipeListener {
	public void onItemClick(View v);
	public void onDeleteClick(View v);
}
