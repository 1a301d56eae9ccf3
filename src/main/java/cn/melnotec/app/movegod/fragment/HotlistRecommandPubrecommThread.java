/*
 * Fetches up to five members for one recommended item, stores the map in
 * fragment.sportMovegodResponse and posts it as message 3 for HotlistRecommandHandler.
 */
package cn.melnotec.app.movegod.fragment;

import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.HttpUtils;

import org.apache.http.message.BasicNameValuePair;

/**
 * 推荐榜单动动侠请求后台接口
 */
final class HotlistRecommandPubrecommThread extends Thread {
    /**
     * Identifies the item. It is sent as pubrecommid and echoed back in arg1 so the handler can
     * pass it to showSportMovegods.
     */
    private final int pubrecommId;
	final HotlistRecommandFragment fragment;

    HotlistRecommandPubrecommThread(HotlistRecommandFragment hotlistRecommandFragment, int pubrecommId)
    {
      this.fragment = hotlistRecommandFragment;
      this.pubrecommId =pubrecommId;
    }
	
	/**
	 * 请求后台接口
	 */
	@Override
	public final void run() {
		try {
			List<BasicNameValuePair> list = new ArrayList<BasicNameValuePair>();
			list.add(new BasicNameValuePair("pubrecommid", String.valueOf(this.pubrecommId)));
			list.add(new BasicNameValuePair("pageNo", "1"));
			list.add(new BasicNameValuePair("pageRows", "5"));
			fragment.sportMovegodResponse = HttpUtils.httpPostForMap("http://api.app.example/members/getPubrecommMemberList.do", list);
			Message.obtain(fragment.handler, 3, this.pubrecommId, 0, fragment.sportMovegodResponse).sendToTarget();
		} catch (Exception e) {
			// On any exception the error is only reported, so no message 3 arrives for that item.
			ExceptionReporter.report(e);
		}
	}
}
