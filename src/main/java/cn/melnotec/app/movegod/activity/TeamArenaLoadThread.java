/*
 * Fetches one page of a team's arenas off the UI thread and posts the response map to the
 * activity's handler with code 100, where TeamArenaHandler picks it up. The team comes from teamId
 * and the page from pageIndex. TeamArenaRefreshListener sets pageIndex before it calls loadArenas.
 */
package cn.melnotec.app.movegod.activity;

import android.os.Message;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.HttpUtils;

final class TeamArenaLoadThread extends Thread
{
    final TeamArenaActivity activity;
    
    TeamArenaLoadThread(final TeamArenaActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public final void run()
    {
        try
        {
            final List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
            params.add(new BasicNameValuePair("objtype", "2"));
            params.add(new BasicNameValuePair("objid", this.activity.teamId));
            params.add(new BasicNameValuePair("pageNo", String.valueOf(this.activity.pageIndex)));
            // Each page asks for 30 rows. After pageIndex has reached 3, at most 90 arenas have
            // been requested.
            params.add(new BasicNameValuePair("pageRows", String.valueOf(30)));
            final Map<String, Object> teamArenaInfo = HttpUtils.httpPostForMap("http://api.sportapp.example/arenas/findObjectArenasList.do", params);
            final Message message = Message.obtain(this.activity.handler, 100, teamArenaInfo);
            message.sendToTarget();
        }
        catch (Exception e)
        {
            // If the request throws, no code 100 message is posted, so the handler never sees this
            // page.
            ExceptionReporter.report(e);
        }
    }
}
