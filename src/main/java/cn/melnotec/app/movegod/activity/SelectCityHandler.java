/*
 * Applies messages to SelectCityActivity on the handler's looper thread. Message 100 stores the
 * response map and calls showCityList. Message 101 shows progressDialog and 102 dismisses it.
 * Other codes are ignored, and an exception from any step is reported rather than thrown.
 */
package cn.melnotec.app.movegod.activity;

import android.os.Handler;
import android.os.Message;

import java.util.Map;

import cn.melnotec.app.utils.ExceptionReporter;

final class SelectCityHandler extends Handler {
	final SelectCityActivity activity;

	SelectCityHandler(SelectCityActivity paramSelectCityActivity) {
			activity = paramSelectCityActivity;
		}

	public final void handleMessage(Message paramMessage) {
			try {
				switch (paramMessage.what) {
				case 100:
					activity.response = (((Map)paramMessage.obj));
					if (activity.response!= null)
						activity.response.toString();
					activity.showCityList();
					break;
				case 101:
					activity.progressDialog.show();
					break;
				case 102:
					activity.progressDialog.dismiss();
					break;
				}
			} catch (Exception localException) {
				ExceptionReporter.report(localException);
			}
	}
}
