package cn.melnotec.app.movegod.fragment;

import android.os.Handler;
import android.os.Message;

import java.util.Map;

import cn.melnotec.app.utils.ExceptionReporter;

/**
 * What 100 stores the response, even when null, then calls updateList. What 104 calls
 * pullRefreshList.o(). Other codes are ignored.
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
				fragment.response = (Map<String, Object>) message.obj;
				if (fragment.response != null) {
					fragment.response.toString();
				}
				fragment.updateList();
				break;
			case 104:
				fragment.pullRefreshList.o();
				break;
			}
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}
}
