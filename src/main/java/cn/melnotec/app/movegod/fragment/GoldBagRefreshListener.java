/*
 * Pages the gold bag grid. a empties the fragment's item list, resets pageIndex to 1 and reloads.
 * b requests the next page only while hasMore is set.
 */
package cn.melnotec.app.movegod.fragment;

import android.widget.GridView;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.ToastUtils;

/**
 * Event listener to do refresh
 *
 */
final class GoldBagRefreshListener implements com.handmark.pulltorefresh.library.i<GridView> {

	final GoldBagFragment fragment;

	/*
	 * As private as possible (but package shared)
	 */
	GoldBagRefreshListener(GoldBagFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void a() {
		// As refresh request
		try {
			// Cleared before the reload so page 1 starts from an empty list.
			fragment.itemList.clear();
			fragment.pageIndex = 1;
			fragment.loadItems(1);
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}

	@Override
	public final void b() {
		try {
			if (fragment.hasMore) {
				ToastUtils.show(fragment.context, R.string.toast_loading_more);
				// pageIndex is advanced before loadItems so the type 1 request asks for the
				// following page, for example 3 after 2.
				fragment.pageIndex += 1;
				fragment.loadItems(1);
			} else {
				ToastUtils.show(fragment.context, R.string.toast_no_more_data);
				// With no more data, 104 is still sent, so GoldBagHandler calls onRefreshComplete
				// and the grid leaves its loading state.
				fragment.handler.sendEmptyMessage(104);
			}
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}


	}
}
