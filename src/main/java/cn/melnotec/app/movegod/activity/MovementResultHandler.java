/*
 * Dispatches result messages by msg.what on the Looper of the thread that built it. Codes 1 to 15,
 * except 7, store msg.obj as a Map in a matching activity field, then call the matching static
 * MovementDetailActivity method with the activity. Code 7 is checked inline, and code 103 reports
 * a share outcome. Any exception is reported and swallowed, so it does not escape handleMessage.
 */
package cn.melnotec.app.movegod.activity;

import android.os.Handler;
import android.os.Message;

import java.util.Map;

import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.ToastUtils;

final class MovementResultHandler extends Handler {

	MovementResultHandler(MovementDetailActivity movementdetailactivity) {
		super();
		this.activity = movementdetailactivity;
	}

	@Override
	public final void handleMessage(Message msg) {
		try{
			// Each case casts msg.obj to Map, and a non-Map object throws ClassCastException,
			// which the catch reports. A null object is stored as null and still passed on to the
			// handle method.
			switch (msg.what) {
			case 1:
				activity.resultGetGameInfo = (Map) msg.obj;
				if (activity.resultGetGameInfo != null) {
					activity.resultGetGameInfo.toString();
				}
				MovementDetailActivity.handleGameInfoResult(activity);
				break;
			case 2:
				activity.resultGameJoiners = (Map) msg.obj;
				if (activity.resultGameJoiners != null) {
					activity.resultGameJoiners.toString();
				}
				MovementDetailActivity.handleJoinersResult(activity);
				break;
			case 3:
				activity.resultComments = (Map) msg.obj;
				if (activity.resultComments != null) {
					activity.resultComments.toString();
				}
				MovementDetailActivity.handleCommentsResult(activity);
				break;
			case 4:
				activity.attentionResult = (Map) msg.obj;
				if (activity.attentionResult != null) {
					activity.attentionResult.toString();
				}
				MovementDetailActivity.handleAttentionStatusResult(activity);
				break;
			// Codes 5 and 6 share attentionResult (read by the toggle step) and one follow-up step,
			// so their results overwrite each other.
			case 5:
			case 6:
				activity.attentionResult = (Map) msg.obj;
				if (activity.attentionResult != null) {
					activity.attentionResult.toString();
				}
				MovementDetailActivity.handleAttentionToggleResult(activity);
				break;
			case 7:
				// A null map shows nothing; otherwise any code other than "1", including a missing
				// one, shows the failure toast.
				activity.pendingResult = (Map) msg.obj;
				if (activity.pendingResult != null && !"".equals(activity.pendingResult)) {
					Object code = activity.pendingResult.get("code");
					// Compared as the string "1", so a numeric 1 stored in the map counts as
					// failure.
					if ("1".equals(code)) {
						Object data = activity.pendingResult.get("data");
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
				MovementDetailActivity.handleApplyStatusResult(activity);
				break;
			case 9:
				activity.resultOpenGame = (Map) msg.obj;
				if (activity.resultOpenGame != null) {
					activity.resultOpenGame.toString();
				}
				MovementDetailActivity.handleOpenGameResult(activity);
				break;
			case 10:
				activity.resultCloseGame = (Map) msg.obj;
				if (activity.resultCloseGame != null) {
					activity.resultCloseGame.toString();
				}
				MovementDetailActivity.handleCloseGameResult(activity);
				break;
			case 11:
				activity.resultCancelGame = (Map) msg.obj;
				if (activity.resultCancelGame != null) {
					activity.resultCancelGame.toString();
				}
				MovementDetailActivity.handleCancelGameResult(activity);
				break;
			case 12:
				activity.resultCheckUserCreateGame = (Map) msg.obj;
				if (activity.resultCheckUserCreateGame != null) {
					activity.resultCheckUserCreateGame.toString();
				}
				MovementDetailActivity.handleCreateCheckResult(activity);
				break;
			case 13:
				activity.sportsResult = (Map) msg.obj;
				if (activity.sportsResult != null) {
					activity.sportsResult.toString();
				}
				MovementDetailActivity.handleSportsResult(activity);
				break;
			case 14:
				activity.joinResult = (Map) msg.obj;
				if (activity.joinResult != null) {
					activity.joinResult.toString();
				}
				MovementDetailActivity.handleApplyResult(activity);
				break;
			case 15:
				activity.reportResult = (Map) msg.obj;
				if (activity.reportResult != null) {
					activity.reportResult.toString();
				}
				MovementDetailActivity.handleReportResult(activity);
				break;
			case 103:
				// share callback; arg1 tells the outcome
				Object result = msg.obj;
				// Of all the codes, only 103 clears requestPending in this handler; it does so for
				// every arg1 value, before any toast.
				activity.requestPending = false;
				// arg1 selects one of three toasts, and any value other than 1, 2 or 3 shows
				// nothing.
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
			// Unknown codes do nothing.
			default:
				break;
			}
		}catch(Exception e){
			// Reporting here keeps one bad result from throwing out of handleMessage.
			ExceptionReporter.report(e);
		}
	}

	private final MovementDetailActivity activity;
}
