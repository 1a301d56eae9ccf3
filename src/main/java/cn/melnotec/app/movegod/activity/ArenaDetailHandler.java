/*
 * Receives the replies of the arena screen's background requests on the handler's thread and hands
 * each one to a display method of ArenaDetailActivity. Each what code matches the request type
 * that ArenaRequestThread used. Each case stores the reply map in the matching activity field,
 * then calls the method that reads that field. Code 103 reports a share outcome instead: it clears
 * isBusy and shows a toast chosen by arg1. Any exception from a cast or a display method is caught
 * and passed to ExceptionReporter rather than thrown out of handleMessage.
 */
package cn.melnotec.app.movegod.activity;

import android.os.Handler;
import android.os.Message;

import java.util.Map;

import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.ToastUtils;

final class ArenaDetailHandler extends Handler {
	final ArenaDetailActivity activity;

	ArenaDetailHandler(ArenaDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		try {
			Object result;
			// Codes 1 to 10 mirror the request types, so a message with what 7, for example,
			// carries the team-creator check reply. Any other code falls through with no effect.
			switch (msg.what) {
			case 1:
				// The request thread already wrote this field; setting it again from msg.obj makes
				// the display method read exactly the object this message carries.
				activity.arenaResult = (Map<String, Object>) msg.obj;
				if (activity.arenaResult != null) {
					StringBuilder logBuilder = new StringBuilder("arenaDetailResult");
					logBuilder.append(activity.arenaResult.toString());
				}
				// A null reply still reaches the display method, with the field left null.
				ArenaDetailActivity.showArenaInfo(activity);
				break;
			case 2:
				activity.memberListResult = (Map<String, Object>) msg.obj;
				if (activity.memberListResult != null) {
					StringBuilder logBuilder = new StringBuilder("challengerResult");
					logBuilder.append(activity.memberListResult.toString());
				}
				ArenaDetailActivity.showAttackers(activity);
				break;
			case 3:
				activity.reviewListResult = (Map<String, Object>) msg.obj;
				if (activity.reviewListResult != null) {
					StringBuilder logBuilder = new StringBuilder("commentResult");
					logBuilder.append(activity.reviewListResult.toString());
				}
				ArenaDetailActivity.showReviews(activity);
				break;
			case 4:
				activity.attentionResult = (Map<String, Object>) msg.obj;
				if (activity.attentionResult != null) {
					StringBuilder logBuilder = new StringBuilder("checkAttentionResult");
					logBuilder.append(activity.attentionResult.toString());
				}
				ArenaDetailActivity.showAttentionState(activity);
				break;
			case 5:
			// Codes 5 and 6 differ only in the request that was sent, so one display path serves
			// both.
			case 6:
				// The follow reply goes to attentionResult, which toggleAttention reads.
				activity.attentionResult = (Map<String, Object>) msg.obj;
				if (activity.attentionResult != null) {
					StringBuilder logBuilder = new StringBuilder("AttentionResult");
					logBuilder.append(activity.attentionResult.toString());
				}
				ArenaDetailActivity.toggleAttention(activity);
				break;
			case 7:
				activity.creatorResult = (Map<String, Object>) msg.obj;
				if (activity.creatorResult != null) {
					StringBuilder logBuilder = new StringBuilder("checkTeamResult");
					logBuilder.append(activity.creatorResult.toString());
				}
				ArenaDetailActivity.showCreatorState(activity);
				break;
			case 8:
				activity.sportResult = (Map<String, Object>) msg.obj;
				if (activity.sportResult != null) {
					StringBuilder logBuilder = new StringBuilder("getSportidsResult");
					logBuilder.append(activity.sportResult.toString());
				}
				ArenaDetailActivity.showSportIds(activity);
				break;
			case 9:
				activity.goldResult = (Map<String, Object>) msg.obj;
				if (activity.goldResult != null) {
					StringBuilder logBuilder = new StringBuilder("getGoldResult");
					logBuilder.append(activity.goldResult.toString());
				}
				ArenaDetailActivity.showGold(activity);
				break;
			case 10:
				// The challenge reply goes to joinResult, which showJoinResult reads.
				activity.joinResult = (Map<String, Object>) msg.obj;
				if (activity.joinResult != null) {
					StringBuilder logBuilder = new StringBuilder("challengeResult");
					logBuilder.append(activity.joinResult.toString());
				}
				ArenaDetailActivity.showJoinResult(activity);
				break;
			// Share outcome message: arg1 picks the toast, with 1 for success, 2 for error and 3
			// for cancel.
			case 103:
				result = (Object) msg.obj;
				// Cleared before the toast switch, so even an arg1 value with no toast resets the
				// busy flag.
				activity.isBusy = false;
				switch (msg.arg1) {
				case 1:
					ToastUtils.show(activity.context, "分享成功");
					break;
				case 2:
					ToastUtils.show(activity.context, "分享出错");
					break;
				case 3:
					ToastUtils.show(activity.context, "分享取消");
					break;
				}
				break;
			}
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}
}
