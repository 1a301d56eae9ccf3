package cn.melnotec.app.movegod.activity;

import android.os.Handler;
import android.os.Message;

import java.util.Map;

import cn.melnotec.app.utils.ExceptionReporter;

final class HonorHandler extends Handler {

	HonorHandler(HonorActivity honorActivity) {
		super();
		this.activity = honorActivity;
	}

	@Override
	@SuppressWarnings("unchecked")
	public final void handleMessage(Message message) {

		try {

			// 100 carries the honor list reply, stored even when null; 104 only calls onRefreshComplete() on
			// honorList; other codes are ignored.
			switch (message.what) {

			case 100:
				this.activity.listResponse = (Map<String, Object>) message.obj;

				if (this.activity.listResponse != null) {
					this.activity.listResponse.toString();
				}

				HonorActivity.showHonors(this.activity);

				break;

			case 104:
				this.activity.honorList.onRefreshComplete();
				break;
			}
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}

	final HonorActivity activity;
}
