/*
 * Routes the recommend fragment's load results by message code. Code 1 from
 * HotlistRecommandLoadThread stores movegodResponse and shows members, and code 2 stores
 * sportResponse and shows sports. Code 3 from HotlistRecommandPubrecommThread stores
 * sportMovegodResponse and shows one item's members, and code 104 ends the pull-to-refresh
 * animation.
 */
package cn.melnotec.app.movegod.fragment;

import android.os.Handler;
import android.os.Message;

import java.util.Map;

import cn.melnotec.app.utils.ExceptionReporter;

/**
 * 榜单推荐相关handler
 * */
final class HotlistRecommandHandler extends Handler {
	
	final HotlistRecommandFragment fragment;
	
	HotlistRecommandHandler(HotlistRecommandFragment hotlistRecommandFragment) {
		this.fragment = hotlistRecommandFragment;
	}

	/**
	 * handler(消息处理)
	 */
	@Override
	public final void handleMessage(Message msg) {
		try {
			switch (msg.what) {
				case 1:
					// The response is stored even if it is null, and showMovegods runs either way;
					// cases 2 and 3 behave the same.
					fragment.movegodResponse = (Map<String, Object>) msg.obj;
					if(fragment.movegodResponse!=null){
						StringBuilder sb=new StringBuilder("userRecommendResult");
						sb.append(fragment.movegodResponse.toString());
					}
					HotlistRecommandFragment.showMovegods(fragment);
					break;
				case 2:
					fragment.sportResponse = (Map<String, Object>) msg.obj;
					if(fragment.sportResponse!=null){
						StringBuilder sb=new StringBuilder("recommandListResult");
						sb.append(fragment.sportResponse.toString());
					}
					HotlistRecommandFragment.showSports(fragment);
					break;
				case 3:
					fragment.sportMovegodResponse = (Map<String, Object>) msg.obj;
					if(fragment.sportMovegodResponse!=null){
						StringBuilder sb=new StringBuilder("memberResult");
						sb.append(fragment.sportMovegodResponse.toString());
					}
					// arg1 is the pubrecommId given to HotlistRecommandPubrecommThread, forwarded
					// to showSportMovegods.
					HotlistRecommandFragment.showSportMovegods(fragment, msg.arg1);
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
