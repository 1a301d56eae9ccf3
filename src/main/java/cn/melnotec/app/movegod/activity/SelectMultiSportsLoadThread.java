/*
 * Loads the full sport list for SelectMultiSportsActivity in the background: it sends 101, which
 * SelectMultiSportsHandler treats as showing the progress dialog, posts pid 0 with one page of up
 * to 1000 rows, then sends 100 with the parsed map. This thread sends no 102, and on an exception
 * it reports and sends nothing further.
 */
package cn.melnotec.app.movegod.activity;

import android.os.Message;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.HttpUtils;

// 加载数据线程
final class SelectMultiSportsLoadThread extends Thread {

	final SelectMultiSportsActivity activity;

	@Override
	public void run() {
		try {
			activity.handler.sendEmptyMessage(101);
			List<BasicNameValuePair> loadSports = new ArrayList<BasicNameValuePair>();
			loadSports.add(new BasicNameValuePair("pid", "0"));
			loadSports.add(new BasicNameValuePair("pageNo", "1"));
			loadSports.add(new BasicNameValuePair("pageRows", "1000"));
			Map<String, Object> result = HttpUtils.httpPostForMap(
					"http://api.sportapp.example/common/selectSportList.do", loadSports);
			Message msg = Message.obtain(activity.handler, 100, result);
			msg.sendToTarget();
		} catch (Exception ex) {
			ExceptionReporter.report(ex);
		}
	}

	SelectMultiSportsLoadThread(SelectMultiSportsActivity selectMultiSportsActivity) {
		super();
		activity = selectMultiSportsActivity;
	}
}
