/*
 * Background thread that loads one page of leagues for MovementsFragment using its current
 * filters. Sport, sport category, province, city and area are each sent only when non-empty.
 * Grade, time, page index and a page size of 30 go out on every request. The response map reaches
 * the fragment's handler as message 100.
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

/**
 * 活动列表加载线程
 */
final class MovementsLoadThread extends Thread {

    final MovementsFragment fragment;

    MovementsLoadThread(MovementsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        try {
            List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
            // Each text filter is checked on its own, unlike ActivityLoadThread. With no filters
            // chosen, the request holds only grades, dates, pageNo and pageRows.
            if (!StringUtils.isEmpty(fragment.sportId)) {
                params.add(new BasicNameValuePair("sportpid", fragment.sportId));
            }
            if (!StringUtils.isEmpty(fragment.sportCategoryId)) {
                params.add(new BasicNameValuePair("sportcid", fragment.sportCategoryId));
            }
            if (!StringUtils.isEmpty(fragment.provinceCode)) {
                params.add(new BasicNameValuePair("province", fragment.provinceCode));
            }
            if (!StringUtils.isEmpty(fragment.cityCode)) {
                params.add(new BasicNameValuePair("city", fragment.cityCode));
            }
            if (!StringUtils.isEmpty(fragment.areaCode)) {
                params.add(new BasicNameValuePair("area", fragment.areaCode));
            }
            // String.valueOf puts grade and time in every request, with no emptiness check like
            // the fields above.
            params.add(new BasicNameValuePair("grades", String.valueOf(fragment.grade)));
            params.add(new BasicNameValuePair("dates", String.valueOf(fragment.time)));
            params.add(new BasicNameValuePair("pageNo", String.valueOf(fragment.pageIndex)));
            params.add(new BasicNameValuePair("pageRows", String.valueOf(30)));
            Map<String, Object> result = HttpUtils.httpPostForMap("http://api.sportsapp.example/leagues/findAllLeaguesList.do", params);
            Message.obtain(fragment.handler, 100, result).sendToTarget();
        } catch (Exception e) {
            // If the request fails, no message 100 is sent, so onMovementsLoaded is not called for
            // that page.
            ExceptionReporter.report(e);
        }
    }

}
