/*
 * Opens an image picker from the photo popup: the popup is closed, a pick intent limited to image
 * types is started, and the chosen picture comes back to MovementIssueActivity under request code
 * 4, distinct from the camera's 3.
 */
package cn.melnotec.app.movegod.activity;

import android.content.Intent;
import android.view.View;

import cn.melnotec.app.utils.ExceptionReporter;

final class GalleryPickClickListener implements View.OnClickListener {
	/**
	 * 外部类活动引用
	 */
	final MovementIssueActivity activity;

	GalleryPickClickListener(MovementIssueActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		try {
			MovementIssueActivity.dismissPhotoPopup(activity);
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_PICK);
			//设置类型
			intent.setType("image/*");
			// 取得相片后返回本画面
			activity.startActivityForResult(intent, 4);
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}
}
