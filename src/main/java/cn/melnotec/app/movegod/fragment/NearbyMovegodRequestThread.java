/*
 * Fetches one page of nearby users off the main thread and posts the resulting map to the
 * fragment's handler with what 100. Filters are added only when set, so sportid, mlevel and sex
 * are sent just for nonempty or nonzero values.
 */
package cn.melnotec.app.movegod.fragment;

import android.os.Message;

import java.util.ArrayList;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.HttpUtils;
import cn.melnotec.app.utils.StringUtils;

final class NearbyMovegodRequestThread extends Thread
{

    final NearbyMovegodFragment fragment;

    NearbyMovegodRequestThread(NearbyMovegodFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void run()
    {
        try
        {
            ArrayList arraylist = new ArrayList();
            // The lng and lat fields take the fragment's userKey and userName values as they
            // stand.
            arraylist.add(new BasicNameValuePair("lng", fragment.userKey));
            arraylist.add(new BasicNameValuePair("lat", fragment.userName));
            // An empty userId is sent as 0.
            if(StringUtils.isEmpty(fragment.userId))
                arraylist.add(new BasicNameValuePair("userid", "0"));
            else
                arraylist.add(new BasicNameValuePair("userid", fragment.userId));
            if(!StringUtils.isEmpty(fragment.sportId))
                arraylist.add(new BasicNameValuePair("sportid", fragment.sportId));
            if(fragment.master != 0)
                arraylist.add(new BasicNameValuePair("mlevel", (new StringBuilder(String.valueOf(fragment.master))).toString()));
            if(fragment.sex != 0)
                arraylist.add(new BasicNameValuePair("sex", (new StringBuilder(String.valueOf(fragment.sex))).toString()));
            // pageNo comes from the fragment's page field, which the refresh listener sets;
            // pageRows is fixed at 30.
            arraylist.add(new BasicNameValuePair("pageNo", String.valueOf(fragment.page)));
            arraylist.add(new BasicNameValuePair("pageRows", "30"));
            Map map = HttpUtils.httpPostForMap("http://api.service.example/members/findnearbyMoveGodList.do", arraylist);
            // A null map is posted too; an exception before this line skips the post, so the
            // handler gets no 100 message.
            Message.obtain(fragment.handler, 100, map).sendToTarget();
            return;
        }
        catch(Exception exception)
        {
            ExceptionReporter.report(exception);
        }
    }
}
