/*
 * Applies movegod list results on the handler's thread. Code 100 stores the posted Map in the
 * fragment's response field and calls the static showMovegods with that fragment. Code 104 ends
 * the list's refresh state.
 */
package cn.melnotec.app.movegod.fragment;

import android.os.Handler;
import android.os.Message;

import java.util.Map;

import cn.melnotec.app.utils.ExceptionReporter;

/**
 * Event handler to refresh list
 *
 */
final class HotlistMovegodHandler extends Handler {

	final HotlistMovegodFragment fragment;

	/*
	 * As private as possible (but package shared)
	 */
	HotlistMovegodHandler(HotlistMovegodFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public final void handleMessage(Message msg) {
		try {
			switch (msg.what) {
			case 100:
				// The field must be set before showMovegods, which receives only the fragment. A
				// non-Map obj throws into the catch and skips the display step.
				fragment.response = (Map) msg.obj;
				if (fragment.response != null) {
					StringBuilder sb = new StringBuilder();
					sb.append("movegodListResult").append(fragment.response.toString());
				}
				HotlistMovegodFragment.showMovegods(fragment);
				break;
			case 104:
				fragment.pullListView.onRefreshComplete();
				break;
			}
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}
}
