/*
 * Receives gold bag results on the handler's thread and routes them by message code. Code 1 stores
 * the gift list reply in resultMap, 2 stores the balance reply in exchangeResultMap and 3 stores
 * the send-gift reply in giftResultMap, and each is followed by the fragment's matching handle
 * method. Code 104 only ends the grid's refresh state. GoldBagRequestThread and
 * GoldBagRefreshListener post these codes.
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
final class GoldBagHandler extends Handler {

	final GoldBagFragment fragment;

	/*
	 * As private as possible (but package shared)
	 */
	GoldBagHandler(GoldBagFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public final void handleMessage(Message msg) {
		try {
			switch (msg.what) {
			case 1:
				// A non-Map obj throws here and lands in the catch, so the handle method is
				// skipped; a null obj is stored and still handled.
				fragment.resultMap = (Map) msg.obj;
				if (fragment.resultMap != null) {
					StringBuilder sb = new StringBuilder();
					sb.append("giftResult").append(fragment.resultMap.toString());
				}
				fragment.handleItemsResult();
				break;
			case 2:
				fragment.exchangeResultMap = (Map) msg.obj;
				if (fragment.exchangeResultMap != null) {
					StringBuilder sb = new StringBuilder();
					sb.append("getGoldResult").append(fragment.exchangeResultMap.toString());
				}
				fragment.handleBalanceResult();
				break;
			case 3:
				fragment.giftResultMap = (Map) msg.obj;
				if (fragment.giftResultMap != null) {
					StringBuilder sb = new StringBuilder();
					sb.append("sentGiftResult").append(fragment.giftResultMap.toString());
				}
				fragment.handleExchangeResult();
				break;
			case 104:
				fragment.pullGridView.onRefreshComplete();
			}
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}
}
