package cn.melnotec.app.movegod.fragment;

import android.os.Handler;
import android.os.Message;

import java.util.Map;

import cn.melnotec.app.utils.ExceptionReporter;

/**
 * Runs on the handler's thread. What 100 stores a loaded page and refreshes the list. What 104
 * calls pullRefreshList.onRefreshComplete(). Other codes are ignored.
 */
final class AttentionTeamHandler extends Handler {
	final AttentionTeamFragment fragment;

    AttentionTeamHandler(AttentionTeamFragment numPoper) {
            this.fragment = numPoper;
    }
	@SuppressWarnings("unchecked")
	public final void handleMessage(Message message) {
		try {
			switch (message.what) {
			case 100:
				// Stored even when null, and updateList runs either way.
				fragment.response = (Map<String, Object>) message.obj;
				if (fragment.response != null) {
					new StringBuilder("result").append(fragment.response.toString());
				}
				AttentionTeamFragment.showListData(fragment);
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
