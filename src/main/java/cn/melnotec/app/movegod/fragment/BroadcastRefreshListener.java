/*
 * Paging callbacks for the broadcast list. a() empties the items and reloads from page 1. b()
 * loads the next page while the fragment's hasMore is set; otherwise it shows a toast and sends
 * empty message 104 to the fragment's handler.
 */
package cn.melnotec.app.movegod.fragment;

import android.widget.ListView;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.ToastUtils;

import com.handmark.pulltorefresh.library.i;

import java.util.ArrayList;

/**
 * 列表刷新
 * 
 */
final class BroadcastRefreshListener implements i<ListView> {

	final BroadcastFragment fragment;

	BroadcastRefreshListener(BroadcastFragment baseFragment) {
		fragment = baseFragment;
	}

	@Override
	public final void a() {
		try {
			// The items list may not exist yet, so it is created here instead of cleared, and the
			// reload starts from an empty list either way.
			if (fragment.items == null) {
				fragment.items = new ArrayList<>();
			} else {
				fragment.items.clear();
			}
			fragment.pageIndex = 1;
			fragment.loadData();
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}

	@Override
	public final void b() {
		try {
			if (fragment.hasMore) {
				ToastUtils.show(fragment.context, R.string.loadingToastText);
				// pageIndex is bumped before loadData so that a request reading it asks for the
				// next page, e.g. 2 after page 1.
				fragment.pageIndex++;
				fragment.loadData();
			} else {
				ToastUtils.show(fragment.context, R.string.refreshToast);
				fragment.handler.sendEmptyMessage(104);
			}
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}

}
