/*
 * Pull-to-refresh callbacks for the movements list. a() empties the list and reloads page 1, and
 * b() advances pageIndex and loads the next page while hasMore is true.
 */
package cn.melnotec.app.movegod.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.i;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.ToastUtils;

/**
 * 活动下拉刷新
 */
final class MovementsRefreshListener implements i<ListView> {

	final MovementsFragment fragment;

	MovementsRefreshListener(MovementsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void a() {
		try {
	        fragment.movements.clear();
	        fragment.pageIndex = 1;
	        fragment.loadMovements();
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}

	@Override
	public final void b() {
		try {
			if(fragment.hasMore){
				ToastUtils.show(fragment.context, R.string.loading);
				fragment.pageIndex = fragment.pageIndex + 1;
				 fragment.loadMovements();
			}else{
				// With nothing left to load, 104 is sent so that MovementsHandler calls
				// onRefreshComplete and the pull state ends.
				ToastUtils.show(fragment.context, R.string.load_all);
				fragment.handler.sendEmptyMessage(104);
			}
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}

}
