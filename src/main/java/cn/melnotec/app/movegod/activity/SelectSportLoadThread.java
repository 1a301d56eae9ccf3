/*
 * Runs one sport-list request for SelectSportActivity in the background, chosen by the type fixed
 * at construction, and posts the map to the handler with what equal to the type. It first sends
 * 101, and stores each result in the activity field matching its type before sending. No 102 is
 * sent from this thread.
 */
package cn.melnotec.app.movegod.activity;

import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.HttpUtils;

// 加载数据线程
final class SelectSportLoadThread extends Thread {

	final SelectSportActivity activity;
	private final int type;

	@Override
	public void run() {
		try {
			activity.handler.sendEmptyMessage(101);
			List<BasicNameValuePair> loadSports = new ArrayList<BasicNameValuePair>();
			Message msg = new Message();
			switch (type) {
			// An unknown type skips the request but still sends a what-0 message after the 101.
			default:
				break;
			// 运动列表
			case 1:
				loadSports.add(new BasicNameValuePair("pid", activity.typeId));
				loadSports.add(new BasicNameValuePair("pageNo", "1"));
				loadSports.add(new BasicNameValuePair("pageRows", "1000"));
				activity.result = HttpUtils.httpPostForMap(
						"http://api.sportapp.example/common/selectSportList.do", loadSports);
				msg.what = 1;
				msg.obj = activity.result;
				break;
			// 个人运动列表
			case 2:
				loadSports
						.add(new BasicNameValuePair("userid", activity.memberId));
				loadSports.add(new BasicNameValuePair("pageNo", "1"));
				loadSports.add(new BasicNameValuePair("pageRows", "1000"));
				activity.mySportsResult = HttpUtils
						.httpPostForMap("http://api.sportapp.example/members/getMemberSportList.do",
								loadSports);
				msg.what = 2;
				msg.obj = activity.mySportsResult;
				break;
			// Same parameters and endpoint as case 1; only the target field and what code differ,
			// which lets the handler pass the reply to handleOtherSportsResult instead of
			// handleSportsResult.
			case 3:
				loadSports.add(new BasicNameValuePair("pid", activity.typeId));
				loadSports.add(new BasicNameValuePair("pageNo", "1"));
				loadSports.add(new BasicNameValuePair("pageRows", "1000"));
				activity.otherSportsResult = HttpUtils.httpPostForMap(
						"http://api.sportapp.example/common/selectSportList.do", loadSports);
				msg.what = 3;
				msg.obj = activity.otherSportsResult;
				break;
			}
			activity.handler.sendMessage(msg);
		} catch (Exception ex) {
			ExceptionReporter.report(ex);
		}
	}

	SelectSportLoadThread(SelectSportActivity selectSportActivity, int type) {
		super();
		activity = selectSportActivity;
		this.type = type;
	}
}
