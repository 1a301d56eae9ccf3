/*
 * Hands results back to ArenaCommentActivity on the handler's thread: what 1 stores the map in
 * listResult and calls showCommentList, what 2 stores it in submitResult and calls
 * handleSubmitResult, and what 104 calls onRefreshComplete on refreshListView. Other codes are
 * ignored.
 */
package cn.melnotec.app.movegod.activity;

import android.os.Handler;
import android.os.Message;

import java.util.Map;

import cn.melnotec.app.utils.ExceptionReporter;

/**
 * 擂台评论Handler
 * 
 * 
 */
final class ArenaCommentHandler extends Handler {

	ArenaCommentHandler(ArenaCommentActivity a) {
		activity = a;
	}

	@Override
	public final void handleMessage(Message msg) {
		try {
			switch (msg.what) {
			case 1:
				// A null obj still reaches showCommentList; a non-Map obj throws
				// ClassCastException, which goes to ExceptionReporter.report.
				activity.listResult = (Map<String, Object>) msg.obj;
				if (activity.listResult != null) {
					new StringBuilder("arenaCommentResult").append(activity.listResult.toString());
				}
				ArenaCommentActivity.showCommentList(activity);
				break;
			case 2:
				activity.submitResult = (Map<String, Object>) msg.obj;
				if (activity.submitResult != null) {
					new StringBuilder("commentResult").append(activity.submitResult.toString());
				}
				ArenaCommentActivity.handleSubmitResult(activity);
				break;
			case 104:
				activity.refreshListView.onRefreshComplete();
				break;
			default:
				break;
			}
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}

	final ArenaCommentActivity activity;
}
