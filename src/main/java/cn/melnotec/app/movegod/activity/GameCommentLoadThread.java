/*
 * Background worker that posts form requests for a game's comments and forwards each reply to
 * GameCommentActivity's handler. Type 1 fetches a 30-row page of the review list, and type 2 adds
 * the member's review text. The parsed map is stored on the activity and sent as message.obj, with
 * what equal to the type, so GameCommentHandler can route it. If a call throws, the exception is
 * reported and no message is sent.
 */
package cn.melnotec.app.movegod.activity;

import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.HttpUtils;

final class GameCommentLoadThread extends Thread {

	@Override
	public final void run() {

		try {

			List<BasicNameValuePair> nameValuePairs = new ArrayList<BasicNameValuePair>();
			
			Message message = new Message();

			// Any type other than 1 or 2 adds no parameters and still sends an empty Message with
			// what 0, for which GameCommentHandler has no case.
			switch (type) {

			case 1:

				nameValuePairs.add(new BasicNameValuePair("type", "4"));
				nameValuePairs.add(new BasicNameValuePair("objid", this.activity.gameId));
				nameValuePairs.add(new BasicNameValuePair("pageNo", String.valueOf(this.activity.page)));
				nameValuePairs.add(new BasicNameValuePair("pageRows", "30"));

				this.activity.listResponse = HttpUtils.httpPostForMap(
						"http://api.example/common/getReviewList.do", nameValuePairs);

				message.what = 1;
				message.obj = this.activity.listResponse;

				break;

			case 2:

				nameValuePairs.add(new BasicNameValuePair("type", "4"));
				nameValuePairs.add(new BasicNameValuePair("createid", this.activity.memberId));
				nameValuePairs.add(new BasicNameValuePair("objid", this.activity.gameId));
				nameValuePairs.add(new BasicNameValuePair("content", this.activity.content));
				nameValuePairs.add(new BasicNameValuePair("fromapp", "1"));

				this.activity.submitResponse = HttpUtils.httpPostForMap(
						"http://api.example/common/addReview.do", nameValuePairs);

				message.what = 2;
				message.obj = this.activity.submitResponse;

				break;

			}

			this.activity.handler.sendMessage(message);

		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}

	final GameCommentActivity activity;

	private final int type;

	GameCommentLoadThread(GameCommentActivity gameCommentActivity, int type) {
		super();
		this.activity = gameCommentActivity;
		this.type = type;
	}
}
