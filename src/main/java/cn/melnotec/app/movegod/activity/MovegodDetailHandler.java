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
				activity.handleUserInfo();
				break;
			case 2:
				activity.responseRank = (Map<String, Object>) msg.obj;
				if (activity.responseRank != null) {
					new StringBuilder("sportGradeResult").append(
							activity.responseRank.toString());
				}
				activity.handleSportGrade();
				break;
			case 3:
				activity.responseGifts = (Map<String, Object>) msg.obj;
				if (activity.responseGifts != null) {
					new StringBuilder("giftResult").append(
							activity.responseGifts.toString());
				}
				activity.handleGift();
				break;
			case 4:
				activity.responseTeams = (Map<String, Object>) msg.obj;
				if (activity.responseTeams != null) {
					new StringBuilder("teamResult").append(
							activity.responseTeams.toString());
				}
				activity.handleTeam();
				break;
			case 5:
				activity.responseActivities = (Map<String, Object>) msg.obj;
				if (activity.responseActivities != null) {
					new StringBuilder("gameResult").append(
							activity.responseActivities.toString());
				}
				activity.handleGame();
				break;
			case 6:
				activity.responsePosts = (Map<String, Object>) msg.obj;
				if (activity.responsePosts != null) {
					new StringBuilder("activityResult").append(
							activity.responsePosts.toString());
				}
				activity.handleActivity();
				break;
			case 7:
				activity.responseCheckAttention = (Map<String, Object>) msg.obj;
				if (activity.responseCheckAttention != null) {
					new StringBuilder("checkAttentionResult").append(
							activity.responseCheckAttention.toString());
				}
				activity.handleCheckAttention();
				break;
			case 8:
			case 9:
				activity.responseToggleAttention = (Map<String, Object>) msg.obj;
				if (activity.responseToggleAttention != null) {
					new StringBuilder("attentionResult").append(
							activity.responseToggleAttention.toString());
				}
				activity.handleAttention();
				break;
			case 10:
			case 11:
				Map<String, Object> leaveMessage = (Map<String, Object>) msg.obj;
				if (leaveMessage != null) {
					new StringBuilder("leaveMessageAndTipResult").append(
							leaveMessage.toString());
				}
				activity.handleLeaveMessage(leaveMessage);
				break;
			case 13:
				Map<String, Object> unionId = (Map<String, Object>) msg.obj;
				if (unionId != null) {
					new StringBuilder("checkTeamResult").append(
							unionId.toString());
				}
				activity.handleCheckTeam(unionId);
				break;
			case 14:
				Map<String, Object> invite = (Map<String, Object>) msg.obj;
				if (invite != null) {
					new StringBuilder("inviteResult")
							.append(invite.toString());
				}
				activity.handleInvite(invite);
				break;
			case 15:
				Map<String, Object> honor = (Map<String, Object>) msg.obj;
				if (honor != null) {
					new StringBuilder("honorResult").append(honor.toString());
				}
				activity.handleHonor(honor);
				break;
			case 16:
				activity.responseBlacklist = (Map<String, Object>) msg.obj;
				if (activity.responseBlacklist != null) {
					new StringBuilder("addBlackListResult").append(
							activity.responseBlacklist.toString());
				}
				activity.handleAddBlackList();
				break;
			case 17:
				activity.responseReport = (Map<String, Object>) msg.obj;
				if (activity.responseReport != null) {
					new StringBuilder("reportResult").append(
							activity.responseReport.toString());
				}
				activity.handleReport();
				break;
			}
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}
}
