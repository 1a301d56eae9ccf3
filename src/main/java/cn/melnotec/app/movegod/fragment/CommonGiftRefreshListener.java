/*
 * Paging callbacks for the gift grid. a() empties items and requests page 1. b() either advances
 * pageIndex and requests the next page or, with no more pages, shows a toast and sends 104. Both
 * use loadGifts(1), the gift-list request type.
 */
package cn.melnotec.app.movegod.fragment;

import android.widget.GridView;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.ToastUtils;

import com.handmark.pulltorefresh.library.i;

/**
 * 列表刷新
 * 
 */
final class CommonGiftRefreshListener implements i<GridView> {

	final CommonGiftFragment fragment;

	CommonGiftRefreshListener(CommonGiftFragment commonGiftFragment) {
		fragment = commonGiftFragment;
	}

	@Override
	public final void a() {
		try {
			// items must already be non-null here; otherwise the exception is caught and reported,
			// and no reload happens.
			fragment.items.clear();
			fragment.pageIndex = 1;
			fragment.loadGifts(1);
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
				fragment.loadGifts(1);
			} else {
				ToastUtils.show(fragment.context, R.string.refreshToast);
				fragment.handler.sendEmptyMessage(104);
			}
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}

}
