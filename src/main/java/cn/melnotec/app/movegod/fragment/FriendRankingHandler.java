/*
 * Handles ranking results on the handler's thread. what 100 stores the posted map as resultMap and
 * calls handleRankingResult to process it. what 104, sent when no further pages exist, ends the
 * list's refresh animation. Exceptions are reported.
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
final class FriendRankingHandler extends Handler {

	final FriendRankingFragment fragment;

	FriendRankingHandler(FriendRankingFragment baseFragment) {
		fragment = baseFragment;
	}

	public final void handleMessage(Message message) {
		try {
			switch (message.what) {
			case 100:
				fragment.resultMap = (Map) message.obj;
				if (fragment.resultMap != null) {
					new StringBuilder("friendRankingResult")
							.append(fragment.resultMap.toString());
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
