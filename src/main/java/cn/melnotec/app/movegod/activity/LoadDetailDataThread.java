/*
 * Runs one network request for the member detail screen off the UI thread, chosen by the type code
 * passed to the constructor. Each case builds POST parameters from the host's memberId,
 * currentUserId, pendingText or selectedTeam, and calls HttpUtils.httpPostForMap. It sets
 * Message.what to the same code, with the result map as obj. Several cases also keep the map in a
 * response field on the activity. A single message goes to activity.handler after the switch, so
 * the handler must branch on what.
 */
package cn.melnotec.app.movegod.activity;

import android.os.Message;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.HttpUtils;
import cn.melnotec.app.utils.StringUtils;

/*用户详情*/
final class LoadDetailDataThread extends Thread {
    /** 宿主 Activity */
    final MovegodDetailActivity activity;

	/** 请求类型 */
	private final int type;

	/**
	 * The type is fixed for the thread's life, so each request needs a new thread.
	 */
	LoadDetailDataThread(MovegodDetailActivity activity, int type) {
		this.activity = activity;
		this.type = type;
	}

	@SuppressWarnings("unchecked")
	@Override
	public final void run() {
		// Any exception is passed to ExceptionReporter and then no message is sent, so the handler
		// gets no reply for that request.
		try {
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			// A new Message is created rather than taken from the pool. Its what stays 0 until a
			// case sets it.
			Message message = new Message();
			switch (type) {
			// Types 1 and 2 send only the viewed member's id. They keep the profile and level maps
			// in responseDetail and responseRank.
			case 1:
				params.add(new BasicNameValuePair("userid", activity.memberId));
				activity.responseDetail = HttpUtils
						.httpPostForMap("http://api.sports.example/" + "members/"
								+ "selectMemberInfo.do", params);
				message.what = 1;
				message.obj = activity.responseDetail;
				break;

			case 2:
				params.add(new BasicNameValuePair("userid", activity.memberId));
				activity.responseRank = HttpUtils
						.httpPostForMap("http://api.sports.example/" + "members/"
								+ "selectMemberLevel.do", params);
				message.what = 2;
				message.obj = activity.responseRank;
				break;

			// Page 1 with 3 rows, so only the first three gifts are fetched for the profile.
			case 3:
				params.add(new BasicNameValuePair("userid", activity.memberId));
				params.add(new BasicNameValuePair("pageNo", "1"));
				params.add(new BasicNameValuePair("pageRows", "3"));
				activity.responseGifts = HttpUtils.httpPostForMap(
						"http://api.sports.example/" + "gifts/"
								+ "findGiftsListByUserid.do", params);
				message.what = 3;
				message.obj = activity.responseGifts;
				break;

			// Teams are requested with type 0, page 1 and 5 rows, and the map is kept in
			// responseTeams.
			case 4:
				params.add(new BasicNameValuePair("userid", activity.memberId));
				params.add(new BasicNameValuePair("type", "0"));
				params.add(new BasicNameValuePair("pageNo", "1"));
				params.add(new BasicNameValuePair("pageRows", "5"));
				activity.responseTeams = HttpUtils.httpPostForMap("http://api.sports.example/"
						+ "teams/" + "findMyAllTeamList.do", params);
				message.what = 4;
				message.obj = activity.responseTeams;
				break;

			// Cases 5 and 6 ask for a single row (pageRows 1) with status 2 or type 2, so at most
			// one league or activity entry is returned.
			case 5:
				params.add(new BasicNameValuePair("userid", activity.memberId));
				params.add(new BasicNameValuePair("status", "2"));
				params.add(new BasicNameValuePair("pageNo", "1"));
				params.add(new BasicNameValuePair("pageRows", "1"));
				activity.responseLeagues = HttpUtils
						.httpPostForMap("http://api.sports.example/"
								+ "leagues/" + "findMyPubLeaguesList.do",
								params);
				message.what = 5;
				message.obj = activity.responseLeagues;
				break;

			case 6:
				params.add(new BasicNameValuePair("userid", activity.memberId));
				params.add(new BasicNameValuePair("type", "2"));
				params.add(new BasicNameValuePair("pageNo", "1"));
				params.add(new BasicNameValuePair("pageRows", "1"));
				activity.responsePosts = HttpUtils
						.httpPostForMap("http://api.sports.example/"
								+ "activities/" + "findMemberActList.do",
								params);
				message.what = 6;
				message.obj = activity.responsePosts;
				break;

			// Unlike cases 1 to 6, this sends currentUserId as cuserid, so the answer depends on
			// who is logged in.
			case 7:
				params.add(new BasicNameValuePair("cuserid", activity.currentUserId));
				params.add(new BasicNameValuePair("objid", activity.memberId));
				params.add(new BasicNameValuePair("type", "1"));
				activity.responseAttentionState = HttpUtils
						.httpPostForMap("http://api.sports.example/" + "common/"
								+ "checkObjectIsAttention.do", params);
				new StringBuilder(" check_attention cuserid").append(activity.currentUserId).append("  objid").append(activity.memberId);
				message.what = 7;
				message.obj = activity.responseAttentionState;
				break;

			// Cases 8 and 9 hit the same endpoint and differ only in opttype: 0 for type 8 and 1
			// for type 9. This matches AttentionToggleClickListener, which picks 9 when
			// isAttention is set. Both keep the map in responseToggleAttention.
			case 8:
				params.add(new BasicNameValuePair("userid", activity.currentUserId));
				params.add(new BasicNameValuePair("objid", activity.memberId));
				params.add(new BasicNameValuePair("type", "1"));
				params.add(new BasicNameValuePair("opttype", "0"));
				activity.responseToggleAttention = HttpUtils
						.httpPostForMap("http://api.sports.example/" + "common/"
								+ "addDelAttention.do", params);
				message.what = 8;
				message.obj = activity.responseToggleAttention;
				break;

			case 9:
				params.add(new BasicNameValuePair("userid", activity.currentUserId));
				params.add(new BasicNameValuePair("objid", activity.memberId));
				params.add(new BasicNameValuePair("type", "1"));
				params.add(new BasicNameValuePair("opttype", "1"));
				activity.responseToggleAttention = HttpUtils
						.httpPostForMap("http://api.sports.example/" + "common/"
								+ "addDelAttention.do", params);
				message.what = 9;
				message.obj = activity.responseToggleAttention;
				break;

			// Cases 10 and 11 both send pendingText, which SendMessageClickListener fills for
			// actionType 1 and 2, but under different parameter names. Their results travel only
			// in the message, not in an activity field.
			case 10:
				params.add(new BasicNameValuePair("senduserid", activity.currentUserId));
				params.add(new BasicNameValuePair("receiveuserid", activity.memberId));
				params.add(new BasicNameValuePair("content", activity.pendingText));
				params.add(new BasicNameValuePair("fromapp", "1"));
				Map<String, Object> responseSendMessage = HttpUtils
						.httpPostForMap("http://api.sports.example/" + "usermsg/"
								+ "sendMessage.do", params);
				message.what = 10;
				message.obj = responseSendMessage;
				break;

			case 11:
				params.add(new BasicNameValuePair("suserid", activity.currentUserId));
				params.add(new BasicNameValuePair("ruserid", activity.memberId));
				params.add(new BasicNameValuePair("message", activity.pendingText));
				params.add(new BasicNameValuePair("fromapp", "1"));
				Map<String, Object> responseSeekRewardMessage = HttpUtils
						.httpPostForMap(
								"http://api.sports.example/" + "gifts/"
										+ "seekrewardsByMember.do", params);
				message.what = 11;
				message.obj = responseSeekRewardMessage;
				break;

			// Sends both ids as myid and hisid with type 0 and up to 100 rows. The map travels
			// only in the message.
			case 13:
				params.add(new BasicNameValuePair("myid", activity.currentUserId));
				params.add(new BasicNameValuePair("hisid", activity.memberId));
				params.add(new BasicNameValuePair("type", "0"));
				params.add(new BasicNameValuePair("pageNo", "1"));
				params.add(new BasicNameValuePair("pageRows", "100"));
				Map<String, Object> responseTeamInvite = HttpUtils
						.httpPostForMap("http://api.sports.example/" + "teams/"
								+ "checkTeamIfInvite.do", params);
				message.what = 13;
				message.obj = responseTeamInvite;
				break;

			// Needs selectedTeam, which SportsItemClickListener sets just before loading type 14.
			// The team key is sent as teamid with objtype 6.
			case 14:
				params.add(new BasicNameValuePair("suserid", activity.currentUserId));
				params.add(new BasicNameValuePair("teamid", activity.selectedTeam.getKey()));
				params.add(new BasicNameValuePair("fromapp", "1"));
				params.add(new BasicNameValuePair("objtype", "6"));
				params.add(new BasicNameValuePair("ruserid", activity.memberId));
				Map<String, Object> responseTeamSubmit = HttpUtils
						.httpPostForMap("http://api.sports.example/" + "teams/"
								+ "addJoinTeam.do", params);
				message.what = 14;
				message.obj = responseTeamSubmit;
				break;

			// Identity list for the viewed member, with status 2, page 1 and 5 rows.
			case 15:
				params.add(new BasicNameValuePair("userid", activity.memberId));
				params.add(new BasicNameValuePair("status", "2"));
				params.add(new BasicNameValuePair("pageNo", "1"));
				params.add(new BasicNameValuePair("pageRows", "5"));
				Map<String, Object> responseMemberIdentity = HttpUtils
						.httpPostForMap("http://api.sports.example/" + "members/"
								+ "getMemberIdentityList.do", params);
				message.what = 15;
				message.obj = responseMemberIdentity;
				break;

			// Started from the blacklist dialog's positive button. The result is kept in
			// responseBlacklist.
			case 16:
				params.add(new BasicNameValuePair("createid", activity.currentUserId));
				params.add(new BasicNameValuePair("userid", activity.memberId));
				params.add(new BasicNameValuePair("fromapp", "1"));
				activity.responseBlacklist = HttpUtils
						.httpPostForMap("http://api.sports.example/" + "members/"
								+ "addPullblack.do", params);
				message.what = 16;
				message.obj = activity.responseBlacklist;
				break;

			// Report request for actionType 3. memberId is sent as both userid and objid. content
			// is added only when pendingText is not empty.
			case 17:
				params.add(new BasicNameValuePair("createid", activity.currentUserId));
				params.add(new BasicNameValuePair("userid", activity.memberId));
				params.add(new BasicNameValuePair("objid", activity.memberId));
				params.add(new BasicNameValuePair("type", "0"));
				if (!StringUtils.isEmpty(activity.pendingText))
					params.add(new BasicNameValuePair("content", activity.pendingText));
				params.add(new BasicNameValuePair("fromapp", "1"));
				activity.responseReport = HttpUtils.httpPostForMap(
						"http://api.sports.example/" + "common/" + "addReport.do",
						params);
				message.what = 17;
				message.obj = activity.responseReport;
				break;

			// A type with no case makes no request but still sends the empty message, with what
			// left at 0.
			default:
				break;
			}

			// Handler.sendMessage queues the message onto the handler's own thread, so the UI can
			// be updated there rather than on this worker.
			activity.handler.sendMessage(message);
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}
}
