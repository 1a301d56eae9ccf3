/*
 * Consumes every long click on the bound view by returning true, so no further long-click handling
 * follows.
 */
package cn.melnotec.app.movegod.activity;

import android.view.View;

final class PictureManageLongClickListener implements View.OnLongClickListener {
    final PictureManageActivity activity;
	
	PictureManageLongClickListener(PictureManageActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final boolean onLongClick(View v) {
		return true;
	}

}
