/*
 * Requests one page of followed games on a background thread and delivers the result map to the
 * fragment's handler as what 100. An exception is reported and no message follows.
 */
package cn.melnotec.app.movegod.fragment;

import android.os.Message;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

import cn.melnotec.app.utils.HttpUtils;

final class AttentionGameLoadThread extends Thread
{
    final AttentionGameFragment fragment;

    AttentionGameLoadThread(AttentionGameFragment attentiongamefragment)
    {
        fragment = attentiongamefragment;
    }

    @Override
    public void run()
    {
        try
        {
            List<BasicNameValuePair> list = new ArrayList<>();
            // attentionKey is sent as the userid. type is fixed at 7 here, while the
            // followed-arenas thread uses 8 against the same endpoint.
            list.add(new BasicNameValuePair("userid", fragment.attentionKey));
            list.add(new BasicNameValuePair("type", "7"));
            // pageNum is read when the thread runs, so it must be set before the thread starts.
            // Each request asks for 30 rows.
            list.add(new BasicNameValuePair("pageNo", (new StringBuilder(String.valueOf(fragment.pageNum))).toString()));
            list.add(new BasicNameValuePair("pageRows", "30"));
            Map<String, Object> map = HttpUtils.httpPostForMap("http://api.sports.example/members/selectAttentionObjectList.do", list);
            Message message = Message.obtain(fragment.handler, 100, map);
            message.sendToTarget();
        }
        catch(Exception exception)
        {
            cn.melnotec.app.utils.ExceptionReporter.report(exception);
        }
    }
}
