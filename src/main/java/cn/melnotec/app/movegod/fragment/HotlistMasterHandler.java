/*
 * Applies master ranking results on the handler's thread. Code 100 stores the posted Map in
 * resultMap and calls handleRankingResult, and code 104 ends the list's refresh state.
 * HotlistMasterLoader and HotlistMasterRefreshListener send these codes.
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
final class HotlistMasterHandler extends Handler {

	final HotlistMasterFragment fragment;

	/*
	 * As private as possible (but package shared)
	 */
	HotlistMasterHandler(HotlistMasterFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public final void handleMessage(Message msg) {
		try {
			switch (msg.what) {
			case 100:
				// A non-Map obj throws into the catch and skips handleRankingResult; a null obj is
				// stored and still handled.
				fragment.resultMap = (Map) msg.obj;
				if (fragment.resultMap != null) {
					StringBuilder sb = new StringBuilder();
					sb.append("masterListResult").append(fragment.resultMap.toString());
				}
				fragment.handleRankingResult();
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
