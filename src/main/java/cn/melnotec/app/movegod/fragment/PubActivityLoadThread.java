/*
 * Loads one page of the member's activities on a background thread and sends the result map to the
 * fragment's handler with what 100. Any exception is reported and no message is sent.
 */
package cn.melnotec.app.movegod.fragment;

import android.os.Message;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

import cn.melnotec.app.utils.HttpUtils;

final class PubActivityLoadThread extends Thread
{
    final PubActivityFragment fragment;

    PubActivityLoadThread(PubActivityFragment pubactivityfragment)
    {
        fragment = pubactivityfragment;
    }

    @Override
    public void run()
    {
        try
        {
            List<BasicNameValuePair> list = new ArrayList<>();
            // userId is read from the fragment at run time. type is fixed at 2.
            list.add(new BasicNameValuePair("userid", fragment.userId));
            list.add(new BasicNameValuePair("type", "2"));
            // page is set by the refresh listener to 1 or the next page before loadData. Each page
            // requests 30 rows.
            list.add(new BasicNameValuePair("pageNo", (new StringBuilder(String.valueOf(fragment.page))).toString()));
            list.add(new BasicNameValuePair("pageRows", "30"));
            Map<String, Object> map = HttpUtils.httpPostForMap("http://api.sports.example/activities/findMemberActList.do", list);
            Message message = Message.obtain(fragment.handler, 100, map);
            message.sendToTarget();
        }
        catch(Exception exception)
        {
            cn.melnotec.app.utils.ExceptionReporter.report(exception);
        }
    }
}
