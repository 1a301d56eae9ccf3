/*
 * Performs one team chat request off the UI thread, chosen by type. Type 1 fetches page
 * currentPage, with 30 rows, of the team's chat list. Type 2 posts the text in chatTitle as
 * userId's message to the team. In both cases the response map goes to the activity's handler with
 * what equal to the type. The activity fields it reads must be set before start(), because they
 * are read when run() executes.
 */
package cn.melnotec.app.movegod.activity;

import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.HttpUtils;

final class TeamChatRequestThread extends Thread
{
    final TeamChatActivity activity;
    private final int          type;
    
    TeamChatRequestThread(final TeamChatActivity activity, final int type)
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
            // Any other type sends an empty Message with what 0 and a null obj.
            switch (this.type)
            {
                case 1:
                    params.add(new BasicNameValuePair("teamid", this.activity.teamId));
                    params.add(new BasicNameValuePair("pageNo", String.valueOf(this.activity.currentPage)));
                    params.add(new BasicNameValuePair("pageRows", String.valueOf(30)));
                    message.obj = HttpUtils.httpPostForMap("http://api.sportapp.example/teams/getTeamChatList.do", params);
                    message.what = 1;
                    break;
                case 2:
                    params.add(new BasicNameValuePair("teamid", this.activity.teamId));
                    params.add(new BasicNameValuePair("userid", this.activity.userId));
                    params.add(new BasicNameValuePair("content", this.activity.chatTitle));
                    this.activity.sendResponse = HttpUtils.httpPostForMap("http://api.sportapp.example/teams/pubTeamChat.do", params);
                    message.what = 2;
                    message.obj = this.activity.sendResponse;
                    break;
            }
            this.activity.handler.sendMessage(message);
        }
        catch (Exception e)
        {
            // On failure no message is sent, so TeamChatHandler receives nothing for this request.
            ExceptionReporter.report(e);
        }
    }
}
