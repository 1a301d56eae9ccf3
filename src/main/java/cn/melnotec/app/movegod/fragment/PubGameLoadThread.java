/*
 * Requests one page of games published by the fragment's user on a background thread and posts the
 * result map to the handler with what 100. Failures are reported and no message is sent.
 */
package cn.melnotec.app.movegod.fragment;

import android.os.Message;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

import cn.melnotec.app.utils.HttpUtils;

final class PubGameLoadThread extends Thread
{
    final PubGameFragment fragment;

    PubGameLoadThread(PubGameFragment pubgamefragment)
    {
        fragment = pubgamefragment;
    }

    @Override
    public void run()
    {
        try
        {
            List<BasicNameValuePair> list = new ArrayList<>();
            list.add(new BasicNameValuePair("userid", fragment.userId));
            // The status value depends on isOwnProfile: 0 when it is true and 2 when it is false.
            // Only the flag's value at run time counts.
            if(fragment.isOwnProfile)
                list.add(new BasicNameValuePair("status", "0"));
            else
                list.add(new BasicNameValuePair("status", "2"));
            // page comes from the refresh listener. Each request asks for 30 rows.
            list.add(new BasicNameValuePair("pageNo", (new StringBuilder(String.valueOf(fragment.page))).toString()));
            list.add(new BasicNameValuePair("pageRows", "30"));
            Map<String, Object> map = HttpUtils.httpPostForMap("http://api.sports.example/leagues/findMyPubLeaguesList.do", list);
            Message message = Message.obtain(fragment.handler, 100, map);
            message.sendToTarget();
        }
        catch(Exception exception)
        {
            cn.melnotec.app.utils.ExceptionReporter.report(exception);
        }
    }
}
