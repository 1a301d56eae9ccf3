/*
 * Delivers GetRecommandRequestThread replies to GetRecommandActivity on the thread whose Looper
 * the handler was created on. Message codes match the thread's request types: 2 for the
 * recommendation-count check, 3 for the member's gold and 4 for the purchase. Each reply map is
 * stored on the activity before its show method runs, other codes are ignored, and exceptions go
 * to ExceptionReporter.
 */
package cn.melnotec.app.movegod.activity;

import android.os.Handler;
import android.os.Message;

import java.util.Map;

import cn.melnotec.app.utils.ExceptionReporter;

final class GetRecommandHandler extends Handler {

	GetRecommandHandler(GetRecommandActivity getRecommandActivity) {
		super();
		this.activity = getRecommandActivity;
	}

	@Override
	@SuppressWarnings({ "unchecked" })
	public final void handleMessage(Message message) {

		try {

			switch (message.what) {

			case 2:
				this.activity.endTimeResponse = (Map<String, Object>) message.obj;

				if (this.activity.endTimeResponse != null) {
					new StringBuilder("checkRecommendResult").append(this.activity.endTimeResponse.toString());
				}

				// showRecommendState runs after endTimeResponse is assigned, including when the
				// reply map is null.
				GetRecommandActivity.showRecommendState(this.activity);

				break;

			case 3:
				this.activity.goldResponse = (Map<String, Object>) message.obj;

				if (this.activity.goldResponse != null) {
					new StringBuilder("getGoldResult").append(this.activity.goldResponse.toString());
				}

				GetRecommandActivity.showGoldCount(this.activity);

				break;

			case 4:

				this.activity.submitResponse = (Map<String, Object>) message.obj;

				if (this.activity.submitResponse != null) {
					new StringBuilder("buyRecommandResult").append(this.activity.submitResponse.toString());
				}

				GetRecommandActivity.showSubmitResult(this.activity);

				break;

			}
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}

	final GetRecommandActivity activity;
}
