package cn.melnotec.app.movegod.fragment;

import android.os.Handler;
import android.os.Message;

import java.util.Map;

import cn.melnotec.app.utils.ExceptionReporter;

/**
 * handler相关
 * */
final class JoinActivityHandler extends Handler {
	
	final JoinActivityFragment fragment;
	
	JoinActivityHandler(JoinActivityFragment joinActivityFragment) {
		super();
		this.fragment = joinActivityFragment;
	}

	/**
	 * 消息处理相关
	 */
	@Override
	public final void handleMessage(Message msg) {
		try {
			// 100 carries the load thread's response, which may be null, and showActivities runs either
			// way. 104 comes from the refresh listener after the last page.
			switch (msg.what) {
				case 100:
					fragment.response = (Map<String, Object>) msg.obj;
					if(fragment.response != null)
					{
						fragment.response.toString();
					}
					JoinActivityFragment.showActivities(fragment);
					break;
				case 104:
					fragment.pullListView.onRefreshComplete();
					break;
			}
		}catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}
}
