/*
 * Runs one of three POST calls for SessionActivity on a worker thread, picked by the type given at
 * construction: 1 sets the message status to "1", 2 fetches the message room and 3 sends
 * sessionKey as a reply. Each result map is stored on the activity and also posted to its handler,
 * with the type as what.
 */
package cn.melnotec.app.movegod.activity;

import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.HttpUtils;

/**
 * 请求联网线程
 * 
 * 
 */
final class SessionRequestThread extends Thread {

	SessionRequestThread(SessionActivity a, int type) {
		activity = a;
		requestType = type;
	}

	@Override
	public final void run() {
		try {
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			// A type outside 1 to 3 leaves what at 0 and obj null. The message is still sent, and
			// SessionHandler's default case ignores it.
			Message msg = new Message();
			switch (requestType) {
			case 1:
				params.add(new BasicNameValuePair("mid", activity.messageId));
				params.add(new BasicNameValuePair("status", "1"));
				activity.readResult = HttpUtils.httpPostForMap(
						"http://api.app.example/usermsg/updateMessageStatus.do", params);
				msg.what = 1;
				msg.obj = activity.readResult;
				break;
			case 2:
				params.add(new BasicNameValuePair("mid", activity.messageId));
				params.add(new BasicNameValuePair("pageNo", String.valueOf("1")));
				// Paging always starts at page 1 and grows by 30 rows per pageIndex. For example,
				// pageIndex 3 sends pageRows "90", which reloads all three pages in one request.
				params.add(new BasicNameValuePair("pageRows",String.valueOf(activity.pageIndex * 30)));
				activity.listResult = HttpUtils.httpPostForMap(
						"http://api.app.example/usermsg/selectMyMessageRoom.do", params);
				msg.what = 2;
				msg.obj = activity.listResult;
				break;
			case 3:
				params.add(new BasicNameValuePair("mid", activity.messageId));
				params.add(new BasicNameValuePair("senduserid",
						activity.userToken));
				params.add(new BasicNameValuePair("receiveuserid",
						activity.sendId));
				params.add(new BasicNameValuePair("content",
						activity.sessionKey));
				params.add(new BasicNameValuePair("fromapp", "1"));
				activity.blockResult = HttpUtils.httpPostForMap(
						"http://api.app.example/usermsg/replyMessage.do", params);
				msg.what = 3;
				msg.obj = activity.blockResult;
				break;
			}
			// If any request throws, this send is skipped, so the handler gets no reply for it.
			activity.handler.sendMessage(msg);
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}

	final SessionActivity activity;
	private final int requestType;
}
