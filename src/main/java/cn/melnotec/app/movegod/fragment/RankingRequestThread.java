/*
 * Requests the member's rank off the main thread, posting userid with the province, city and area
 * codes. The returned map is stored on the fragment and posted to the handler as what 100, which
 * redraws the ranking.
 */
package cn.melnotec.app.movegod.fragment;

import android.os.Message;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.HttpUtils;

final class RankingRequestThread extends Thread
{
    final MyRankingFragment fragment;

    RankingRequestThread(MyRankingFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void run()
    {
        try
        {
            ArrayList arraylist = new ArrayList();
            arraylist.add(new BasicNameValuePair("userid", fragment.token));
            arraylist.add(new BasicNameValuePair("province", fragment.provinceCode));
            arraylist.add(new BasicNameValuePair("city", fragment.cityCode));
            arraylist.add(new BasicNameValuePair("area", fragment.areaCode));
            // The result is written to the fragment from this thread and read again by the handler
            // after the post.
            fragment.rankResponse = HttpUtils.httpPostForMap("http://api.service.example/members/getMemberRank.do", arraylist);
            Message.obtain(fragment.handler, 100, fragment.rankResponse).sendToTarget();
        }
        catch(Exception exception)
        {
            ExceptionReporter.report(exception);
        }
    }
}
