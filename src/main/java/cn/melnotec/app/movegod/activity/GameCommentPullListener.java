/*
 * a() empties the comment list, resets page to 1 and reloads. b() fetches the next page while the
 * refreshing flag is set; otherwise it toasts that there is no more data and sends message 104,
 * which makes GameCommentHandler call commentList.onRefreshComplete().
 */
package cn.melnotec.app.movegod.activity;

import android.widget.ListView;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.ToastUtils;

/**
 * 评价 OnRefresh
 */

final class GameCommentPullListener implements com.handmark.pulltorefresh.library.i<ListView> {

	@Override
	public final void a() {
		try {
			this.activity.comments.clear();
			this.activity.page = 1;
			this.activity.loadComments(1);
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}

	@Override
	public final void b() {

		try {

			if (this.activity.refreshing) {
				ToastUtils.show(this.activity, R.string.toast_loading_more);
				// The page advances before loadComments(1) runs, for example from 2 to 3, so the
				// next request sees page 3.
				this.activity.page = this.activity.page + 1;
				this.activity.loadComments(1);
			} else {
				ToastUtils.show(this.activity, R.string.toast_no_more_data);
				this.activity.handler.sendEmptyMessage(104);
			}
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}

	final GameCommentActivity activity;

	GameCommentPullListener(GameCommentActivity gameCommentActivity) {
		super();
		this.activity = gameCommentActivity;
	}

}
