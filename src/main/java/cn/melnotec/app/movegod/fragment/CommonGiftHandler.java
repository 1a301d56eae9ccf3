/*
 * Dispatches results that GiftRequestThread posts with what equal to its request type. what 1, 2
 * and 3 store the gift list, gold balance and exchange response maps on the fragment and call the
 * matching static show method. what 104 ends the grid's refresh animation. Exceptions are
 * reported, not rethrown.
 */
package cn.melnotec.app.movegod.fragment;

import android.os.Handler;
import android.os.Message;

import cn.melnotec.app.utils.ExceptionReporter;

import java.util.Map;

/**
 * 处理请求结果
 * 
 */
final class CommonGiftHandler extends Handler {

	final CommonGiftFragment fragment;

	CommonGiftHandler(CommonGiftFragment baseFragment) {
		fragment = baseFragment;
	}

	public final void handleMessage(Message message) {
		try {
			switch (message.what) {
			case 1:
				// The map is assigned again from the message object, so the show method reads the
				// map that was actually delivered.
				fragment.response = (Map) message.obj;
				if (fragment.response != null) {
					new StringBuilder("giftResult").append(fragment.response.toString());
				}
				CommonGiftFragment.showGiftList(fragment);
				break;
			case 2:
				fragment.goldResponse = (Map) message.obj;
				if (fragment.goldResponse != null) {
					new StringBuilder("getGoldResult").append(fragment.goldResponse.toString());
				}
				CommonGiftFragment.showGoldNum(fragment);
				break;
			case 3:
				fragment.exchangeResponse = (Map) message.obj;
				if (fragment.exchangeResponse != null) {
					new StringBuilder("sentGiftResult").append(fragment.exchangeResponse.toString());
				}
				CommonGiftFragment.showExchangeResult(fragment);
				break;
			// Sent by CommonGiftRefreshListener when no more pages remain.
			case 104:
				fragment.pullRefreshGrid.onRefreshComplete();
				break;
			}
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}

}
