package cn.melnotec.app.movegod.activity;

import android.os.Handler;
import android.os.Message;

import java.util.Map;

import cn.melnotec.app.utils.ExceptionReporter;

/**
 * Handler
 * 
 */
final class MovegodDetailHandler extends Handler {
	final MovegodDetailActivity activity;

	MovegodDetailHandler(MovegodDetailActivity movegodDetailActivity) {
		this.activity = movegodDetailActivity;
	}

	/**
	 * 
	 * @see android.os.Handler#handleMessage(android.os.Message)
	 */
	@Override
	public final void handleMessage(Message msg) {
		try {
			switch (msg.what) {
			case 1:
				activity.responseDetail = (Map<String, Object>) msg.obj;
				if (activity.responseDetail != null) {
					new StringBuilder("userInfromationResult").append(
							activity.responseDetail.toString());
				}
				MovegodDetailActivity.handleDetailResult(activity);
				break;
			case 2:
				activity.responseRank = (Map<String, Object>) msg.obj;
				if (activity.responseRank != null) {
					new StringBuilder("sportGradeResult").append(
							activity.responseRank.toString());
				}
				MovegodDetailActivity.handleRankResult(activity);
				break;
			case 3:
				activity.responseGifts = (Map<String, Object>) msg.obj;
				if (activity.responseGifts != null) {
					new StringBuilder("giftResult").append(
							activity.responseGifts.toString());
				}
				MovegodDetailActivity.handleGiftResult(activity);
				break;
			case 4:
				activity.responseTeams = (Map<String, Object>) msg.obj;
				if (activity.responseTeams != null) {
					new StringBuilder("teamResult").append(
							activity.responseTeams.toString());
				}
				MovegodDetailActivity.handleTeamResult(activity);
				break;
			case 5:
				activity.responseLeagues = (Map<String, Object>) msg.obj;
				if (activity.responseLeagues != null) {
					new StringBuilder("gameResult").append(
							activity.responseLeagues.toString());
				}
				MovegodDetailActivity.handleGameResult(activity);
				break;
			case 6:
				activity.responsePosts = (Map<String, Object>) msg.obj;
				if (activity.responsePosts != null) {
					new StringBuilder("activityResult").append(
							activity.responsePosts.toString());
				}
				MovegodDetailActivity.handlePostResult(activity);
				break;
			case 7:
				activity.responseAttentionState = (Map<String, Object>) msg.obj;
				if (activity.responseAttentionState != null) {
					new StringBuilder("checkAttentionResult").append(
							activity.responseAttentionState.toString());
				}
				MovegodDetailActivity.handleAttentionStateResult(activity);
				break;
			case 8:
			case 9:
				activity.responseToggleAttention = (Map<String, Object>) msg.obj;
				if (activity.responseToggleAttention != null) {
					new StringBuilder("attentionResult").append(
							activity.responseToggleAttention.toString());
				}
				MovegodDetailActivity.handleToggleAttentionResult(activity);
				break;
			case 10:
			case 11:
				Map<String, Object> leaveMessage = (Map<String, Object>) msg.obj;
				if (leaveMessage != null) {
					new StringBuilder("leaveMessageAndTipResult").append(
							leaveMessage.toString());
				}
				MovegodDetailActivity.handleInputResult(activity, leaveMessage);
				break;
			case 13:
				Map<String, Object> unionId = (Map<String, Object>) msg.obj;
				if (unionId != null) {
					new StringBuilder("checkTeamResult").append(
							unionId.toString());
				}
				MovegodDetailActivity.handleTeamAndSportResult(activity, unionId);
				break;
			case 14:
				Map<String, Object> invite = (Map<String, Object>) msg.obj;
				if (invite != null) {
					new StringBuilder("inviteResult")
							.append(invite.toString());
				}
				MovegodDetailActivity.handleSubmitResult(activity, invite);
				break;
			case 15:
				Map<String, Object> honor = (Map<String, Object>) msg.obj;
				if (honor != null) {
					new StringBuilder("honorResult").append(honor.toString());
				}
				MovegodDetailActivity.handleIdentityResult(activity, honor);
				break;
			case 16:
				activity.responseBlacklist = (Map<String, Object>) msg.obj;
				if (activity.responseBlacklist != null) {
					new StringBuilder("addBlackListResult").append(
							activity.responseBlacklist.toString());
				}
				MovegodDetailActivity.handleBlacklistResult(activity);
				break;
			case 17:
				activity.responseReport = (Map<String, Object>) msg.obj;
				if (activity.responseReport != null) {
					new StringBuilder("reportResult").append(
							activity.responseReport.toString());
				}
				MovegodDetailActivity.handleReportResult(activity);
				break;
			}
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}
}
