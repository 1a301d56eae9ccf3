/*
 * Runs one network request for the arena detail screen off the main thread and posts the reply to
 * the activity's handler. The request type given to the constructor picks the endpoint and the
 * form fields. The reply map is written into the matching activity field, and a Message with the
 * same what code carries it to ArenaDetailHandler. Request values are read from the activity when
 * the thread runs, so they must be set before it starts. If the request throws, the exception is
 * reported and no message is sent, so the display method for that request is never called.
 */
package cn.melnotec.app.movegod.activity;

import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.HttpUtils;

/**
 * 根据url获取指定数据
 */
final class ArenaRequestThread extends Thread {
	/**
	 * Values 1 to 10 are handled. Any other value sends an empty message with what 0, which
	 * ArenaDetailHandler has no case for.
	 */
	private final int requestType;
	final ArenaDetailActivity activity;

	/**
	 * 按请求类型执行对应的接口请求
	 * @param type 请求类型
	 */
	ArenaRequestThread(ArenaDetailActivity activity, int type) {
		this.activity = activity;
		this.requestType = type;
	}

	@Override
	public final void run() {
		try {
			List<BasicNameValuePair> requestParams = new ArrayList<BasicNameValuePair>();
			Message msg = new Message();
			switch (requestType) {
			case 1:
				requestParams.add(new BasicNameValuePair("arenasid", activity.arenaId));
				requestParams.add(new BasicNameValuePair("type", activity.arenaType));
				// The field is written here on the background thread, and the handler writes it
				// again from msg.obj.
				activity.arenaResult = HttpUtils.httpPostForMap("http://api.example/arenas/getArenas.do", requestParams);
				msg.what = 1;
				msg.obj = activity.arenaResult;
				break;
			case 2:
				requestParams.add(new BasicNameValuePair("arenasid", activity.arenaId));
				// Only the first page of challengers is fetched, at most five rows.
				requestParams.add(new BasicNameValuePair("pageNo", "1"));
				requestParams.add(new BasicNameValuePair("pageRows", "5"));
				// Type 1 arenas list member challengers; every other type lists team challengers.
				if ("1".equals(activity.arenaType)) {
					activity.memberListResult = HttpUtils.httpPostForMap("http://api.example/arenas/getChallengeMemberList.do", requestParams);
				} else {
					activity.memberListResult = HttpUtils.httpPostForMap("http://api.example/arenas/getChallengeTeamList.do", requestParams);
				}
				msg.what = 2;
				msg.obj = activity.memberListResult;
				break;
			case 3:
				// Fetches a single review row, page 1 with one row, for this arena using review
				// type 2.
				requestParams.add(new BasicNameValuePair("type", "2"));
				requestParams.add(new BasicNameValuePair("objid", activity.arenaId));
				requestParams.add(new BasicNameValuePair("pageNo", "1"));
				requestParams.add(new BasicNameValuePair("pageRows", "1"));
				activity.reviewListResult = HttpUtils.httpPostForMap("http://api.example/common/getReviewList.do", requestParams);
				msg.what = 3;
				msg.obj = activity.reviewListResult;
				break;
			case 4:
				// The attention check sends the user as cuserid, while the toggle requests below
				// send userid.
				requestParams.add(new BasicNameValuePair("cuserid", activity.myId));
				requestParams.add(new BasicNameValuePair("objid", activity.arenaId));
				requestParams.add(new BasicNameValuePair("type", "8"));
				activity.attentionResult = HttpUtils.httpPostForMap("http://api.example/common/checkObjectIsAttention.do", requestParams);
				msg.what = 4;
				msg.obj = activity.attentionResult;
				break;
			case 5:
				// Cases 5 and 6 call the same endpoint and differ only in opttype: 0 for request 5
				// and 1 for request 6.
				requestParams.add(new BasicNameValuePair("userid", activity.myId));
				requestParams.add(new BasicNameValuePair("objid", activity.arenaId));
				requestParams.add(new BasicNameValuePair("type", "8"));
				requestParams.add(new BasicNameValuePair("opttype", "0"));
				activity.attentionResult = HttpUtils.httpPostForMap("http://api.example/common/addDelAttention.do", requestParams);
				msg.what = 5;
				msg.obj = activity.attentionResult;
				break;
			case 6:
				requestParams.add(new BasicNameValuePair("userid", activity.myId));
				requestParams.add(new BasicNameValuePair("objid", activity.arenaId));
				requestParams.add(new BasicNameValuePair("type", "8"));
				requestParams.add(new BasicNameValuePair("opttype", "1"));
				activity.attentionResult = HttpUtils.httpPostForMap("http://api.example/common/addDelAttention.do", requestParams);
				msg.what = 6;
				msg.obj = activity.attentionResult;
				break;
			case 7:
				requestParams.add(new BasicNameValuePair("userid", activity.myId));
				// sportPid must be set on the activity before this request runs.
				requestParams.add(new BasicNameValuePair("sportpid", activity.sportPid));
				activity.creatorResult = HttpUtils.httpPostForMap("http://api.example/teams/checkIsMemberCreateTeam.do", requestParams);
				msg.what = 7;
				msg.obj = activity.creatorResult;
				break;
			case 8:
				requestParams.add(new BasicNameValuePair("userid", activity.myId));
				// Asks the member endpoint for the sportids column only.
				requestParams.add(new BasicNameValuePair("column", "sportids"));
				activity.sportResult = HttpUtils.httpPostForMap("http://api.example/members/getMember.do", requestParams);
				msg.what = 8;
				msg.obj = activity.sportResult;
				break;
			case 9:
				requestParams.add(new BasicNameValuePair("userid", activity.myId));
				activity.goldResult = HttpUtils.httpPostForMap("http://api.example/members/getMemberGold.do", requestParams);
				msg.what = 9;
				msg.obj = activity.goldResult;
				break;
			case 10:
				requestParams.add(new BasicNameValuePair("arenasid", activity.arenaId));
				// For type 1 the challenger is the signed-in user; for other types the challenger
				// id is myArenaId.
				if ("1".equals(activity.arenaType)) {
					requestParams.add(new BasicNameValuePair("challengeid", activity.myId));
				} else {
					requestParams.add(new BasicNameValuePair("challengeid", activity.myArenaId));
				}
				requestParams.add(new BasicNameValuePair("propsid", activity.propsId));
				// propsGold is sent in its string form.
				requestParams.add(new BasicNameValuePair("gold", String.valueOf(activity.propsGold)));
				requestParams.add(new BasicNameValuePair("fromapp", "1"));
				activity.joinResult = HttpUtils.httpPostForMap("http://api.example/arenas/challengeArenas.do", requestParams);
				msg.what = 10;
				msg.obj = activity.joinResult;
				break;
			default:
				break;
			}
			// Sent for every type, including the default case, so the handler always gets a
			// message unless an exception occurred first.
			activity.handler.sendMessage(msg);
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}
}
