/*
 * Fetches one level of the city code table in the background for SelectCityActivity and posts the
 * result to its handler. It sends what 101 before the request and what 100 carrying the map
 * afterwards; type and countryCode are read from the activity while the request is built.
 */
package cn.melnotec.app.movegod.activity;

import android.os.Message;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.HttpUtils;

//加载数据线程
final class SelectCityLoadThread extends Thread
    {
    final SelectCityActivity activity;

		@Override
		public void run() {
			try {
				activity.handler.sendEmptyMessage(101);
				List<BasicNameValuePair> loadFriend = new ArrayList<BasicNameValuePair>();
				loadFriend.add(new BasicNameValuePair("tableName","code_citys"));
				loadFriend.add(new BasicNameValuePair("type",String.valueOf(activity.type)));
				loadFriend.add(new BasicNameValuePair("pcode",activity.countryCode));
				Map<String,Object> result = HttpUtils
						.httpPostForMap(
								"http://api.sportapp.example/common/getCodeTable.do",
								loadFriend);
				// If the request throws, only the 101 message has gone out and the exception is
				// reported.
				Message msg = Message.obtain(activity.handler, 100, result);
				msg.sendToTarget();
			} catch (Exception ex) {
				ExceptionReporter.report(ex);
			}
		}

		SelectCityLoadThread(SelectCityActivity activity) {
			super();
			this.activity = activity;
		}
    }
