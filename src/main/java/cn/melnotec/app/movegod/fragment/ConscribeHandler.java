/*
 * Receives team broadcast results on the handler's thread. what 100 stores the map as the
 * fragment's response and asks ConscribeFragment.showListData to render it. what 104, sent when no
 * more pages remain, ends the list's refresh animation.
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
final class ConscribeHandler extends Handler {

	final ConscribeFragment fragment;

	ConscribeHandler(ConscribeFragment baseFragment) {
		fragment = baseFragment;
	}

	public final void handleMessage(Message message) {
		try {
			switch (message.what) {
			case 100:
				fragment.response = (Map) message.obj;
				if (fragment.response != null) {
					fragment.response.toString();
				}
				ConscribeFragment.showListData(fragment);
				break;
			case 104:
				fragment.pullRefreshList.onRefreshComplete();
				break;
			}
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}

}
