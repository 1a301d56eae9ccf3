/*
 * Background worker for the sign-up screen. run builds form parameters from fields of
 * MovementSignActivity, posts them with HttpUtils, stores the returned map on the activity and
 * sends it to the activity's messageHandler with what set to the request type. Type 1 submits a
 * league sign-up; type 2 fetches member info for the login token.
 */
package cn.melnotec.app.movegod.activity;

import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.HttpUtils;
import cn.melnotec.app.utils.StringUtils;

/**
 * 比赛报名网络请求工作线程
 */
final class SignRequestThread extends Thread {
	/**
	 * 外部类活动引用
	 */
	final MovementSignActivity activity;
	/**
	 * 类型(1比赛报名/2用户信息查询)
	 */
	private final int type;

	SignRequestThread(MovementSignActivity activity, int type) {
		this.activity = activity;
		this.type = type;
	}

	@Override
	public final void run() {
		try {
			List<BasicNameValuePair> nameValuePairs = new ArrayList<BasicNameValuePair>();
			// The message is sent after the switch for every type that gets that far; for an
			// unknown type what stays 0 and obj stays null.
			Message message = new Message();
			switch (type) {
				case 1:
					StringBuilder stringBuilder = new StringBuilder();
					stringBuilder.append("网络请求参数：userid=").append(activity.loginToken);
					stringBuilder.append(",leagueid=").append(activity.gameId);
					stringBuilder.append(",name=").append(activity.userName);
					stringBuilder.append(",tel=").append(activity.userSignature);
					stringBuilder.append(",sportpid").append(activity.sportId);
					stringBuilder.append(",objtype").append(activity.applyType);
					// An empty login token is sent as userid "0" rather than left empty.
					if (StringUtils.isEmpty(activity.loginToken)) {
						nameValuePairs.add(new BasicNameValuePair("userid", "0"));
					} else {
						nameValuePairs.add(new BasicNameValuePair("userid", activity.loginToken));
					}
					nameValuePairs.add(new BasicNameValuePair("leagueid", activity.gameId));
					nameValuePairs.add(new BasicNameValuePair("name", activity.userName));
					// The text from nicknameInput, held in userSignature, is sent under the mobile
					// key.
					nameValuePairs.add(new BasicNameValuePair("mobile", activity.userSignature));
					nameValuePairs.add(new BasicNameValuePair("sportpid", activity.sportId));
					nameValuePairs.add(new BasicNameValuePair("objtype", activity.applyType));
					nameValuePairs.add(new BasicNameValuePair("fromapp", "1"));
					activity.signResult = HttpUtils.httpPostForMap("https://api.example/leagues/applyLeagues.do", nameValuePairs);
					message.what = 1;
					message.obj = activity.signResult;
					break;
				case 2:
					// Type 2 sends the token unchanged, with no "0" fallback.
					nameValuePairs.add(new BasicNameValuePair("userid", activity.loginToken));
					activity.userInfoResult = HttpUtils.httpPostForMap("https://api.example/members/selectMemberInfo.do", nameValuePairs);
					message.what = 2;
					message.obj = activity.userInfoResult;
					break;
				default:
					break;
			}
			activity.messageHandler.sendMessage(message);
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}
}
