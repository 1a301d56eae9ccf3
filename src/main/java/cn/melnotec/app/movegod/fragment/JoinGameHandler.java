package cn.melnotec.app.movegod.fragment;

import android.os.Handler;
import android.os.Message;

import java.util.Map;

import cn.melnotec.app.utils.ExceptionReporter;

/**
 * 相关handler
 * */
final class JoinGameHandler extends Handler {
	
	final JoinGameFragment fragment;
	
	JoinGameHandler(JoinGameFragment joinGameFragment) {
		super();
		this.fragment = joinGameFragment;
	}

	@Override
	public final void handleMessage(Message msg) {
		try {
			// 100 stores the response in result and calls onGamesLoaded even when it is null. 104 calls
			// refreshListView.onRefreshComplete() after the last page.
			switch (msg.what) {
				case 100:
					fragment.result = (Map<String, Object>) msg.obj;
					if(fragment.result!=null)
					{
						StringBuilder sb=new StringBuilder("result");
				    	sb.append(fragment.result.toString());
					}
					JoinGameFragment.onGamesLoaded(fragment);
					break;
				case 104:
					fragment.refreshListView.onRefreshComplete();
					break;
			}
		}catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}
}
