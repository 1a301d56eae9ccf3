/*
 * Paging callbacks for the friend ranking list. a() empties rankList and reloads from page 1. b()
 * loads the next page while hasMore is set; otherwise it shows a toast and sends 104 to end the
 * refresh animation.
 */
package cn.melnotec.app.movegod.fragment;

import android.widget.ListView;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.ToastUtils;

import com.handmark.pulltorefresh.library.i;

/**
 * 列表刷新
 * 
 */
final class FriendRankingRefreshListener implements i<ListView> {

	final FriendRankingFragment fragment;

	FriendRankingRefreshListener(FriendRankingFragment baseFragment) {
		fragment = baseFragment;
	}

	@Override
	public final void a() {
		try {
			// rankList must already exist; a null list throws, the exception is only reported, and
			// no reload starts.
			fragment.rankList.clear();
			fragment.pageIndex = 1;
			fragment.loadRanking();
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}

	@Override
	public final void b() {
		try {
			if (fragment.hasMore) {
				ToastUtils.show(fragment.context, R.string.loadingToastText);
				fragment.pageIndex++;
				fragment.loadRanking();
			} else {
				ToastUtils.show(fragment.context, R.string.refreshToast);
				fragment.handler.sendEmptyMessage(104);
			}
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}

}
