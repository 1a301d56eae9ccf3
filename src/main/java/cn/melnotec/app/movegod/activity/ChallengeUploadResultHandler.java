package cn.melnotec.app.movegod.activity;

import android.os.Handler;
import android.os.Message;

import java.util.Map;

import cn.melnotec.app.utils.ExceptionReporter;

/**
 * 上传运动结果处理类 Handler
 */
final class ChallengeUploadResultHandler extends Handler {

	/**
	 * Runs on the thread whose looper created it, so handleUploadResult runs there and not on the
	 * upload thread.
	 */
	final ChallengeUploadResultActivity activity;

	ChallengeUploadResultHandler(ChallengeUploadResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		try {

			// Only 100 is handled. ChallengeUploadThread posts it with the server reply map, which
			// may be null.
			switch (msg.what) {
			case 100: // 上传运动结果返回结果
				activity.result = (Map<String, Object>) msg.obj;
				if (activity.result != null) {
					activity.result.toString();
				}
				// Called even when the reply is null, so handleUploadResult has to cope with a null
				// result.
				activity.handleUploadResult();
				break;
			}
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}
}
