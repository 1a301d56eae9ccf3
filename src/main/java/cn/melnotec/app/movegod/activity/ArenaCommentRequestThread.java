/*
 * Runs one arena-comment network call off the UI thread, chosen by type: 1 fetches a page of
 * reviews and 2 posts a new review. The response map is stored on the activity and also sent to
 * its handler as a Message whose what equals the type, so the handler can tell which call
 * finished.
 */
package cn.melnotec.app.movegod.activity;

import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.HttpUtils;

final class ArenaCommentRequestThread extends Thread {
	
	/**
	 * 评论线程
	 */
	final ArenaCommentActivity activity;
	/**
	 * 1 loads the review list and 2 submits a review; any other value sends no request.
	 */
	private final int type ;// 类型
	ArenaCommentRequestThread(ArenaCommentActivity activity,int type ) {
		super();
		this.activity = activity;
		this.type = type;
	}

	@Override
	public final void run() {
		try {
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			Message message = new Message();
			switch (type) {
			case 1:
				params.add(new BasicNameValuePair("type", "2"));
				params.add(new BasicNameValuePair("objid", activity.arenaId));
				params.add(new BasicNameValuePair("pageNo", String.valueOf(activity.pageIndex)));
				// Pages hold 30 rows; pageNo is activity.pageIndex as it stands when the thread
				// runs.
				params.add(new BasicNameValuePair("pageRows", "30"));
				activity.listResult = HttpUtils.httpPostForMap("http://api.example/common/getReviewList.do", params);
				message.what = 1;
				message.obj = activity.listResult;
				break;
			case 2:
				params.add(new BasicNameValuePair("type", "2"));
				params.add(new BasicNameValuePair("createid", activity.token));
				params.add(new BasicNameValuePair("objid", activity.arenaId));
				// The content is taken from activity.arenaTitle, and createid from activity.token.
				params.add(new BasicNameValuePair("content", activity.arenaTitle));
				params.add(new BasicNameValuePair("fromapp", "1"));
				activity.submitResult = HttpUtils.httpPostForMap("http://api.example/common/addReview.do", params);
				message.what = 2;
				message.obj = activity.submitResult;
				break;
			default:
				break;
			}
			// Sent for every type; for an unknown type the message carries what 0 and no obj. If
			// the request throws, this send is skipped and the handler gets nothing.
			activity.handler.sendMessage(message);
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}
}
