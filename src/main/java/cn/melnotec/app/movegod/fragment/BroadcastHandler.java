/*
 * Receives loader results and pull-completion signals for BroadcastFragment on the handler's
 * thread. It writes the response into the fragment before asking the fragment to rebuild its list.
 */
package cn.melnotec.app.movegod.fragment;

import android.os.Handler;
import android.os.Message;

import java.util.Map;

import cn.melnotec.app.utils.ExceptionReporter;

/**
 * What 100 stores the response, even when null, then calls updateList. What 104 calls
 * pullRefreshList.onRefreshComplete(). Other codes are ignored.
 */
final class BroadcastHandler  extends Handler  {
	final BroadcastFragment fragment;

    BroadcastHandler(BroadcastFragment messageFragment) {
            this.fragment = messageFragment;
    }
	@SuppressWarnings("unchecked")
	public final void handleMessage(Message message) {
		try {
			switch (message.what) {
			case 100:
				// An obj that is not a Map throws ClassCastException here. The catch below reports
				// it, and the list is left untouched.
				fragment.response = (Map<String, Object>) message.obj;
				if (fragment.response != null) {
					fragment.response.toString();
				}
				BroadcastFragment.showListData(fragment);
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
