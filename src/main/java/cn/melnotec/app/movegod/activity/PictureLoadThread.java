/*
 * Downloads activity.imageUrl on a background thread. It first sends 101 so PictureManageHandler
 * shows the progress dialog, then fetches the bytes into imageData and posts them as obj of
 * message 100.
 */
package cn.melnotec.app.movegod.activity;

import android.os.Message;

import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.HttpUtils;

final class PictureLoadThread extends Thread {
    final PictureManageActivity activity;
	
	PictureLoadThread(PictureManageActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		try {
			activity.handler.sendEmptyMessage(101);
			activity.imageData = HttpUtils.httpGetBytes(activity.imageUrl);
			Message.obtain(activity.handler, 100, activity.imageData).sendToTarget();
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}

}
