/*
 * Background thread that loads one page of activities for ActivityFragment. It builds form
 * parameters from the fragment's region codes and page number, posts them, and hands the response
 * map to the fragment's handler as message 100.
 */
package cn.melnotec.app.movegod.fragment;

import android.os.Message;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.HttpUtils;
import cn.melnotec.app.utils.StringUtils;

final class ActivityLoadThread extends Thread {

    final ActivityFragment fragment;

    ActivityLoadThread(ActivityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        try {
            List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
            // City and area are added only when a province is set, and then even if they are
            // empty. With no province the request carries just pageNo and pageRows (30).
            if (!StringUtils.isEmpty(fragment.provinceCode)) {
                params.add(new BasicNameValuePair("province", fragment.provinceCode));
                params.add(new BasicNameValuePair("city", fragment.cityCode));
                params.add(new BasicNameValuePair("area", fragment.areaCode));
            }
            params.add(new BasicNameValuePair("pageNo", String.valueOf(fragment.pageNum)));
            params.add(new BasicNameValuePair("pageRows", String.valueOf(30)));
            Map<String, Object> result = HttpUtils.httpPostForMap("http://api.sportsapp.example/activities/findAllActList.do", params);
            Message.obtain(fragment.handler, 100, result).sendToTarget();
        } catch (Exception e) {
            ExceptionReporter.report(e);
        }
    }

}
