/*
 * Opens the system camera from the photo popup of MovementIssueActivity: the popup is closed
 * first, then an image-capture intent saves its picture to a file path the activity creates, and
 * the result returns to the activity under request code 3.
 */
package cn.melnotec.app.movegod.activity;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;

import cn.melnotec.app.utils.ExceptionReporter;

final class CameraCaptureClickListener implements View.OnClickListener {
	/**
	 * 外部类活动引用
	 */
	final MovementIssueActivity activity;

	CameraCaptureClickListener(MovementIssueActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		try {
			MovementIssueActivity.dismissPhotoPopup(activity);
			// 定义Intent对象&打开系统相机
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			intent.putExtra("orientation", 0);
			// 定义图片存放的位置&定义图片Uri路径
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(activity.createImagePath())));
			activity.startActivityForResult(intent, 3);
		} catch (Exception e) {
			// Any failure, such as no app handling the capture intent, is reported instead of
			// escaping the click.
			ExceptionReporter.report(e);
		}
	}
}
