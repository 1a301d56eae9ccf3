/*
 * Background loader for the recommend screen, run with type 1 for recommended members or type 2
 * for recommended items. Each type POSTs its own request, stores the parsed map on the fragment
 * and sends it to fragment.handler with what equal to the type, which HotlistRecommandHandler
 * dispatches.
 */
package cn.melnotec.app.movegod.fragment;

import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.HttpUtils;

import org.apache.http.message.BasicNameValuePair;

/**
 * 榜单推荐数据请求(推荐动动侠、推荐项目)
 * */
final class HotlistRecommandLoadThread extends Thread {
	
	/**
	 * Selects the request. Only 1 and 2 build one; any other value sends a message with what 0 and
	 * no obj.
	 */
	private final int type;
	final HotlistRecommandFragment fragment;
	
	HotlistRecommandLoadThread(HotlistRecommandFragment hotlistRecommandFragment,int type) {
		super();
		this.fragment = hotlistRecommandFragment;
		this.type=type;
	}

	/**
	 * 数据加载线程方法
	 * */
	@Override
	public final void run() {
	    try {
	    	List<BasicNameValuePair> list = new ArrayList<BasicNameValuePair>();
	    	Message msg=new Message();
	    	switch (type) {
			case 1:
				list.add(new BasicNameValuePair("lng", fragment.userId));
		    	list.add(new BasicNameValuePair("lat", fragment.userName));
		    	list.add(new BasicNameValuePair("pageNo", "1"));
		    	list.add(new BasicNameValuePair("pageRows", "30"));
		    	fragment.movegodResponse = HttpUtils.httpPostForMap("http://api.app.example/members/getMemberRecommendList.do", list);
				msg.what=1;
				msg.obj=fragment.movegodResponse;
				break;
			case 2:
				// Type 2 pages by fragment.page, which HotlistRecommandRefreshListener sets; type
				// 1 always asks for page 1.
				list.add(new BasicNameValuePair("pageNo", String.valueOf(fragment.page)));
		    	list.add(new BasicNameValuePair("pageRows", "30"));
		    	fragment.sportResponse = HttpUtils.httpPostForMap("http://api.app.example/common/getPubrecommList.do", list);
				msg.what=2;
				msg.obj=fragment.sportResponse;
				break;
			}
	    	fragment.handler.sendMessage(msg);
	    } catch(Exception e) {
	    	ExceptionReporter.report(e);
	    }
	}
}
