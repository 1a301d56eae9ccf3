/*
 * Turns PictureLoadThread's messages into UI steps: 101 shows the progress dialog, 102 dismisses
 * it, and 100 stores the downloaded bytes and calls showDownloadedPicture. Other codes are
 * ignored.
 */
package cn.melnotec.app.movegod.activity;

import android.os.Handler;
import android.os.Message;

import cn.melnotec.app.utils.ExceptionReporter;

final class PictureManageHandler extends Handler {
    final PictureManageActivity activity;
	
	PictureManageHandler(PictureManageActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * 处理UI事件
	 */
	@Override
	public final void handleMessage(Message msg) {
		try {
			switch (msg.what) {
			// 100 carries the bytes from PictureLoadThread. showDownloadedPicture runs even when they are
			// null.
			case 100:
				activity.imageData = (byte[]) msg.obj;
				if (activity.imageData != null) {
					activity.imageData.toString();
				}
				PictureManageActivity.showDownloadedPicture(activity);
				break;
			case 101:
				activity.progressDialog.show();
				break;
			case 102:
				activity.progressDialog.dismiss();
				break;
			default:
				break;
			}
		} catch (Exception e) {
			// After a failure it sends 102 so the dialog is dismissed, unless 102 itself failed,
			// which would otherwise repeat without end.
			if (msg.what != 102) {
				activity.handler.sendEmptyMessage(102);
			}
			ExceptionReporter.report(e);
		}
	}

}
