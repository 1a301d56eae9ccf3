/*
 * Routes team chat results by code on the looper of the thread that built this handler. Code 1
 * carries a page of chat messages and goes to handleMessagesResult. Code 2 carries the reply to a
 * sent message and goes to handleSendResult. Code 104 from TeamChatRefreshListener ends the list's
 * refresh state. Codes 1 and 2 come from TeamChatRequestThread, which uses its type as the code. A
 * payload that is not a Map, or an exception inside either handle method, is reported by the catch
 * below.
 */
package cn.melnotec.app.movegod.activity;

import android.os.Handler;
import android.os.Message;

import java.util.Map;

import cn.melnotec.app.utils.ExceptionReporter;

final class TeamChatHandler extends Handler
{
    final TeamChatActivity activity;
    
    TeamChatHandler(final TeamChatActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public final void handleMessage(final Message message)
    {
        try
        {
            switch (message.what)
            {
                case 1:
                    this.activity.response = (Map<String, Object>) message.obj;
                    if (this.activity.response != null)
                    {
                        new StringBuilder("sessionResult").append(this.activity.response.toString());
                    }
                    this.activity.handleMessagesResult();
                    break;
                case 2:
                    // For code 2 the request thread has already set sendResponse. This line writes
                    // the same map again from message.obj.
                    this.activity.sendResponse = (Map<String, Object>) message.obj;
                    if (this.activity.sendResponse != null)
                    {
                        new StringBuilder("sendSessionResult").append(this.activity.sendResponse.toString());
                    }
                    this.activity.handleSendResult();
                    break;
                case 104:
                    this.activity.refreshList.onRefreshComplete();
                    break;
            }
        }
        catch (Exception e)
        {
            ExceptionReporter.report(e);
        }
    }
}
