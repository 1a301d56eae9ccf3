/*
 * Background thread that loads one page of the leagues the user has joined for JoinGameFragment.
 * It posts the user id, the page index and a page size of 30, then gives the response map to the
 * fragment's handler as message 100.
 */
package cn.melnotec.app.movegod.fragment;

import android.os.Message;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.HttpUtils;

/**
 * 加载我加入的联赛列表
 */
final class JoinGameLeaguesThread extends Thread {

	final JoinGameFragment fragment;
	
	JoinGameLeaguesThread(JoinGameFragment fragment) {
		this.fragment = fragment;
	}
	
    @Override
    public final void run() {
        try{
        	List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        	params.add(new BasicNameValuePair("userid",fragment.userId));
        	params.add(new BasicNameValuePair("pageNo",String.valueOf(fragment.pageIndex)));
			params.add(new BasicNameValuePair("pageRows",String.valueOf(30)));
			Map<String, Object> result =  HttpUtils.httpPostForMap("http://api.sportsapp.example/leagues/findMyLeaguesList.do", params);
			Message.obtain(fragment.handler, 100, result).sendToTarget();
		}catch(Exception e){
			// If the request fails the error is only reported and no message reaches the handler,
			// so the fragment gets no callback for that page.
			ExceptionReporter.report(e);
        }
    }

}
