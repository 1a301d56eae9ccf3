package cn.melnotec.app.movegod.activity;

import android.os.Handler;
import android.os.Message;

import java.util.Map;

import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.ToastUtils;

/**
 * Runs on the thread that created it. It stores each request result in the activity field for its
 * msg.what code, then runs that result's follow-up step.
 */
final class MovementResultHandler extends Handler {

	MovementResultHandler(MovementDetailActivity movementdetailactivity) {
		super();
		this.activity = movementdetailactivity;
	}

	@Override
	public final void handleMessage(Message msg) {
		try{
			// msg.obj may be null. Each null check guards only the toString call, so every
			// follow-up step must cope with a null result.
			switch (msg.what) {
			case 1:
				activity.detailResult = (Map) msg.obj;
				if (activity.detailResult != null) {
					activity.detailResult.toString();
				}
				MovementDetailActivity.access$6000(activity);
				break;
			case 2:
				activity.joinersResult = (Map) msg.obj;
				if (activity.joinersResult != null) {
					activity.joinersResult.toString();
				}
				MovementDetailActivity.access$7600(activity);
				break;
			case 3:
				activity.reviewsResult = (Map) msg.obj;
				if (activity.reviewsResult != null) {
					activity.reviewsResult.toString();
				}
				MovementDetailActivity.access$8000(activity);
				break;
			case 4:
				activity.attentionResult = (Map) msg.obj;
				if (activity.attentionResult != null) {
					activity.attentionResult.toString();
				}
				MovementDetailActivity.access$8500(activity);
				break;
			// Codes 5 and 6 share sessionResult and one follow-up step, so their results overwrite
			// each other.
			case 5:
			case 6:
				activity.sessionResult = (Map) msg.obj;
				if (activity.sessionResult != null) {
					activity.sessionResult.toString();
				}
				MovementDetailActivity.access$8700(activity);
				break;
			// Code 7 stores the result but has no follow-up step. A "code" other than "1" shows a
			// toast.
			case 7:
				activity.profileResult = (Map) msg.obj;
				if (activity.profileResult != null && !"".equals(activity.profileResult)) {
					Object code = activity.profileResult.get("code");
					if ("1".equals(code)) {
						Object data = activity.profileResult.get("data");
						if (data.equals("true")) {
						}
					} else {
						ToastUtils.show(activity.context, "\u6C42\u6253\u8D4F\u5931\u8D25\uFF01");
					}
				}
				break;
			case 8:
				activity.applyStatusResult = (Map) msg.obj;
				if (activity.applyStatusResult != null) {
					activity.applyStatusResult.toString();
				}
				MovementDetailActivity.access$8300(activity);
				break;
			case 9:
				activity.unshelveResult = (Map) msg.obj;
				if (activity.unshelveResult != null) {
					activity.unshelveResult.toString();
				}
				MovementDetailActivity.access$6800(activity);
				break;
			case 10:
				activity.shelveResult = (Map) msg.obj;
				if (activity.shelveResult != null) {
					activity.shelveResult.toString();
				}
				MovementDetailActivity.access$7200(activity);
				break;
			case 11:
				activity.quitResult = (Map) msg.obj;
				if (activity.quitResult != null) {
					activity.quitResult.toString();
				}
				MovementDetailActivity.access$6400(activity);
				break;
			case 12:
				activity.createdCheckResult = (Map) msg.obj;
				if (activity.createdCheckResult != null) {
					activity.createdCheckResult.toString();
				}
				MovementDetailActivity.access$9100(activity);
				break;
			case 13:
				activity.sportsResult = (Map) msg.obj;
				if (activity.sportsResult != null) {
					activity.sportsResult.toString();
				}
				MovementDetailActivity.access$9300(activity);
				break;
			case 14:
				activity.popupSubmitResult = (Map) msg.obj;
				if (activity.popupSubmitResult != null) {
					activity.popupSubmitResult.toString();
				}
				MovementDetailActivity.access$5400(activity);
				break;
			case 15:
				activity.reportResult = (Map) msg.obj;
				if (activity.reportResult != null) {
					activity.reportResult.toString();
				}
				MovementDetailActivity.access$1100(activity);
				break;
			// requestPending is cleared for every arg1, including unknown values, so later guarded
			// taps work again.
			case 103:
				// share callback; arg1 tells the outcome
				Object result = msg.obj;
				activity.requestPending = false;
				switch (msg.arg1) {
				case 1:
					ToastUtils.show(activity.context, "\u5206\u4EAB\u6210\u529F");
					break;
				case 2:
					ToastUtils.show(activity.context, "\u5206\u4EAB\u51FA\u9519");
					break;
				case 3:
					ToastUtils.show(activity.context, "\u5206\u4EAB\u53D6\u6D88");
					break;
				default:
					break;
				}

				break;
			default:
				break;
			}
		}catch(Exception e){
			ExceptionReporter.report(e);
		}
	}

	private final MovementDetailActivity activity;
}
