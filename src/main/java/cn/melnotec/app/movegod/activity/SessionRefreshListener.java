/*
 * Each a() call reloads SessionActivity's messages one page larger while hasMore is set: it clears
 * messages, raises pageIndex and calls loadMessages(2). Otherwise it shows the loaded toast and
 * sends 104. b() does nothing.
 */
package cn.melnotec.app.movegod.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.i;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.ToastUtils;

final class SessionRefreshListener implements i<ListView> {

	SessionRefreshListener(SessionActivity a) {
		activity = a;
	}

	@Override
	public final void a() {
		try {
			if (activity.hasMore) {
				ToastUtils.show(activity.context, R.string.network_loading);
				// The list is cleared, not appended to, because request type 2 refetches
				// everything from page 1 with pageIndex times 30 rows.
				activity.messages.clear();
				activity.pageIndex++;
				activity.loadMessages(2);
			} else {
				ToastUtils.show(activity.context, R.string.network_loaded);
				activity.handler.sendEmptyMessage(104);
			}
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}

	@Override
	public final void b() {
		
	}

	final SessionActivity activity;
}
