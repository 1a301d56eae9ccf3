/*
 * Pull-to-refresh callbacks for JoinGameFragment that keep pageIndex in step with the list.
 * Refresh empties games and restarts at 1, and load-more increments it.
 */
package cn.melnotec.app.movegod.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.i;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.ToastUtils;

/**
 * 刷新或加载事件
 * */
final class JoinGameRefreshListener implements i<ListView>{
	
	final JoinGameFragment fragment;
	
	JoinGameRefreshListener(JoinGameFragment joinGameFragment) {
		super();
		this.fragment = joinGameFragment;
	}

	/**
	 * 刷新事件
	 */
	@Override
	public final void a() {
		try {
			fragment.games.clear();
			fragment.pageIndex = 1;
			fragment.loadGames();
		}catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}
	
	/**
	 * 加载事件
	 */
	@Override
	public final void b() {
		try {
			// Without more pages it shows a toast and posts 104; a JoinGameHandler answers 104 by
			// calling refreshListView.onRefreshComplete().
			if(fragment.hasMore) {
				ToastUtils.show(fragment.context, R.string.loading_data); 
				fragment.pageIndex++;
				fragment.loadGames();
			}else {
				ToastUtils.show(fragment.context, R.string.no_more_data);
				fragment.handler.sendEmptyMessage(104);
			}
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}
}
