/*
 * Applies the same paging pattern to the gift grid. a() clears giftItems and resets to page 1
 * before loadData. b() advances the page while hasMore holds; otherwise it shows a toast and sends
 * 104 to the handler.
 */
package cn.melnotec.app.movegod.activity;

import android.widget.GridView;

import com.handmark.pulltorefresh.library.i;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.ToastUtils;

final class UserGiftRefreshListener implements i<GridView> {

	/**
	 * 刷新更多
	 */
	final UserGiftActivity activity;
	
	UserGiftRefreshListener(UserGiftActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void a() {
		try {
			activity.giftItems.clear();
			activity.page = 1;
			activity.loadData();
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}

	@Override
	public final void b() {
		try {
			// page is incremented before loadData because GiftListFetchThread sends activity.page
			// as pageNo.
			if (activity.hasMore) {
				ToastUtils.show(activity, R.string.toast_loading_more);
				activity.page++;
				activity.loadData();
			} else {
				ToastUtils.show(activity, R.string.toast_no_more_data);
				activity.handler.sendEmptyMessage(104);
			}
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}	
}
