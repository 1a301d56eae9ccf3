/*
 * Runs one arena-list request off the main thread. It builds POST parameters from the fragment's
 * filter fields and page number, posts them, and hands the returned map to the fragment's handler
 * as a message with what set to 100. Each filter is added only when set, so an unfiltered request
 * sends just the two paging pairs. Any exception is reported and no message is sent for that
 * attempt.
 */
package cn.melnotec.app.movegod.fragment;

import android.os.Message;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

import cn.melnotec.app.utils.HttpUtils;
import cn.melnotec.app.utils.StringUtils;

final class ArenaLoadThread extends Thread
{
    final ArenaFragment fragment;

    ArenaLoadThread(ArenaFragment arenafragment)
    {
        fragment = arenafragment;
    }

    @Override
    public void run()
    {
        try
        {
            List<BasicNameValuePair> list = new ArrayList<>();
            // sportcid is checked only inside the sportpid branch, so a child sport is never sent
            // without its parent.
            if(!StringUtils.isEmpty(fragment.sportPid))
            {
                list.add(new BasicNameValuePair("sportpid", fragment.sportPid));
                if(!StringUtils.isEmpty(fragment.sportCid))
                    list.add(new BasicNameValuePair("sportcid", fragment.sportCid));
            }
            // Once a province code is present, city and area are added with whatever values the
            // fragment holds, even empty ones.
            if(!StringUtils.isEmpty(fragment.provinceCode))
            {
                list.add(new BasicNameValuePair("province", fragment.provinceCode));
                list.add(new BasicNameValuePair("city", fragment.cityCode));
                list.add(new BasicNameValuePair("area", fragment.areaCode));
            }
            // A gold value of 0 means no gold filter. A value of 50 sends the pair gold=50.
            if(fragment.gold != 0)
                list.add(new BasicNameValuePair("gold", (new StringBuilder(String.valueOf(fragment.gold))).toString()));
            // pageNum is read at run time, after the refresh listener has reset it to 1 or
            // incremented it. Each page asks for 30 rows.
            list.add(new BasicNameValuePair("pageNo", (new StringBuilder(String.valueOf(fragment.pageNum))).toString()));
            list.add(new BasicNameValuePair("pageRows", "30"));
            Map<String, Object> map = HttpUtils.httpPostForMap("http://api.sports.example/arenas/getArenasList.do", list);
            // Whatever map the call returned is delivered through the fragment's handler,
            // including null.
            Message message = Message.obtain(fragment.handler, 100, map);
            message.sendToTarget();
        }
        catch(Exception exception)
        {
            cn.melnotec.app.utils.ExceptionReporter.report(exception);
        }
    }
}
