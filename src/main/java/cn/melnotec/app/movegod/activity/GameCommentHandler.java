/*
 * Receives replies sent by GameCommentLoadThread and hands them to GameCommentActivity on the
 * thread whose Looper the handler was created on. Each reply map is stored on the activity before
 * the matching static show method reads it, so the assignment must come first. Exceptions thrown
 * by those methods go to ExceptionReporter.
 */
package cn.melnotec.app.movegod.activity;

import android.os.Handler;
import android.os.Message;

import java.util.Map;

import cn.melnotec.app.utils.ExceptionReporter;

final class GameCommentHandler extends Handler {

	GameCommentHandler(GameCommentActivity gameCommentActivity) {
		super();
		this.activity = gameCommentActivity;
	}

	@Override
	@SuppressWarnings("unchecked")
	public final void handleMessage(Message message) {

		try {

			// Code 1 is the comment-list reply, 2 the submit reply, and 104 only calls onRefreshComplete() on
			// commentList; other codes are ignored.
			switch (message.what) {
			case 1:
				// The thread already set listResponse before sending; assigning it from
				// message.obj here keeps the field and the delivered reply the same object.
				this.activity.listResponse = (Map<String, Object>) message.obj;
				
				if (this.activity.listResponse != null) {
					new StringBuilder("gameCommentResult").append(this.activity.listResponse.toString());
				}
				
				GameCommentActivity.showComments(this.activity);

				break;

			case 2:

				this.activity.submitResponse = (Map<String, Object>) message.obj;

				if (this.activity.submitResponse != null) {
					new StringBuilder("commentResult").append(this.activity.submitResponse.toString());
				}

				GameCommentActivity.showSubmitResult(this.activity);
				
				break;

			case 104:
				this.activity.commentList.onRefreshComplete();
				break;
			}
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}

	final GameCommentActivity activity;
}
