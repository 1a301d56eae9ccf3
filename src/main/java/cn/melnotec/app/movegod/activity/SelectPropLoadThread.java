/*
 * Performs one of two POST requests for SelectPropActivity in the background and posts the map to
 * its handler with what equal to the type: 1 loads a page of gifts, 2 loads the member's gold. The
 * result is also stored in listResult or goldResult before sending.
 */
package cn.melnotec.app.movegod.activity;

import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.HttpUtils;

final class SelectPropLoadThread extends Thread{
	final SelectPropActivity activity;
	private final int type;
	SelectPropLoadThread(SelectPropActivity activity, int type){
		super();
		this.activity = activity;
		this.type = type;
	}
	public final void run() {
        try
        {
            List<BasicNameValuePair> paramList = new ArrayList<BasicNameValuePair>();
            Message message = new Message();
            // Any other type makes no request and sends an empty what-0 message.
            switch(type){
            case 1:
            	paramList.add(new BasicNameValuePair("gifttype", "3"));
            	// currentPage is read when run executes, so a page change made before starting the
            	// thread selects the page fetched; each page holds 30 rows.
            	paramList.add(new BasicNameValuePair("pageNo", String.valueOf(activity.currentPage)));
            	paramList.add(new BasicNameValuePair("pageRows", "30"));
            	activity.listResult = HttpUtils.httpPostForMap("http://api.sportapp.example/gifts/findAllGiftsList.do", paramList);
                message.what = 1;
                message.obj = activity.listResult;
                break;
            case 2:
            	paramList.add(new BasicNameValuePair("userid", activity.memberId));
            	activity.goldResult = HttpUtils.httpPostForMap("http://api.sportapp.example/members/getMemberGold.do", paramList);
                message.what = 2;
                message.obj = activity.goldResult;
                break;
            }
            activity.handler.sendMessage(message);
        }
        catch(Exception ex)
        {
            ExceptionReporter.report(ex);
        }
    }
	
}
