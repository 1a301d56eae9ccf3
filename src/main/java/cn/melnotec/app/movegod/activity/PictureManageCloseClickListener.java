/*
 * Finishes PictureManageActivity when the bound view is clicked; nothing is saved or sent before
 * it ends.
 */
package cn.melnotec.app.movegod.activity;

import android.view.View;

final class PictureManageCloseClickListener implements View.OnClickListener {
    final PictureManageActivity activity;
	
	PictureManageCloseClickListener(PictureManageActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View view) {
		activity.finish();
	}

}
