/*
 * Runs one system news request on a background thread, chosen by the type given at construction,
 * and hands the response map to the activity's handler as a Message whose what equals that type.
 * Type 1 posts a mark-as-read call for the news item, and type 2 posts an operate call built from
 * the news item, newsState and userToken. The activity's news, newsState and userToken must be set
 * before start(), because run() reads them only when the thread executes. The HTTP call blocks, so
 * run() must not be called directly on the UI thread.
 */
package cn.melnotec.app.movegod.activity;

import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.HttpUtils;

final class SystemNewsRequestThread extends Thread
{
    final SystemNewsDetailActivity activity;
    /**
     * Selects the request: 1 for mark-as-read, 2 for operate. The same number becomes
     * message.what.
     */
    private final int          type;
    
    SystemNewsRequestThread(final SystemNewsDetailActivity activity, final int type)
    {
        this.activity = activity;
        this.type = type;
    }
    
    @Override
    public final void run()
    {
        try
        {
            final List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
            final Message message = new Message();
            // Any other type adds no params and makes no call, but a Message with what 0 and a
            // null obj is still sent below.
            switch (this.type)
            {
                case 1:
                    params.add(new BasicNameValuePair("sysCommentid", this.activity.news.getNewId()));
                    params.add(new BasicNameValuePair("type", "1"));
                    // The map is stored on the activity and also placed in message.obj, so the
                    // handler can read it from either place.
                    this.activity.markReadResult = HttpUtils.httpPostForMap("http://api.sportapp.example/common/setSystemMessage.do", params);
                    message.what = 1;
                    message.obj = this.activity.markReadResult;
                    break;
                case 2:
                	params.add(new BasicNameValuePair("messageid", this.activity.news.getNewId()));
                    params.add(new BasicNameValuePair("type", this.activity.newsState));
                    params.add(new BasicNameValuePair("objtype", this.activity.news.getObjType()));
                    params.add(new BasicNameValuePair("objid", this.activity.news.getObjId()));
                    params.add(new BasicNameValuePair("sendid", this.activity.news.getSendId()));
                    params.add(new BasicNameValuePair("receiveid", this.activity.userToken));
                    params.add(new BasicNameValuePair("fromapp", "1"));
                    // For example, with newsState "2" the server gets type=2 together with the
                    // item's object type, object id and sender id, and userToken goes as
                    // receiveid.
                    this.activity.actionResult = HttpUtils.httpPostForMap("http://api.sportapp.example/common/operateSystemMessage.do", params);
                    message.what = 2;
                    message.obj = this.activity.actionResult;
                    break;
            }
            this.activity.handler.sendMessage(message);
        }
        catch (Exception e)
        {
            // A failure anywhere above, including a null news, skips sendMessage, so the activity
            // gets no reply for this request.
            ExceptionReporter.report(e);
        }
    }
}
