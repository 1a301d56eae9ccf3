/*
 * Takes results for the team arena screen on the looper of the thread that built this handler.
 * Code 100 carries the arena list map posted by TeamArenaLoadThread; it is stored in listResult,
 * and handleArenaListResult then parses it. Code 104 comes from TeamArenaRefreshListener when no
 * further page exists, and it only ends the list's refresh state.
 */
package cn.melnotec.app.movegod.activity;

import android.os.Handler;
import android.os.Message;

import java.util.Map;

import cn.melnotec.app.utils.ExceptionReporter;

final class TeamArenaHandler extends Handler
{
    final TeamArenaActivity activity;
    
    TeamArenaHandler(final TeamArenaActivity activity)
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
                case 100:
                    // A null obj is stored and still passed on. An obj that is not a Map throws
                    // ClassCastException, which the catch below reports.
                    this.activity.listResult = (Map<String, Object>) message.obj;
                    if (this.activity.listResult != null)
                    {
                        new StringBuilder("result").append(this.activity.listResult.toString());
                    }
                    TeamArenaActivity.handleArenaListResult(this.activity);
                    break;
                case 104:
                    this.activity.pullListView.onRefreshComplete();
                    break;
            }
        }
        catch (Exception e)
        {
            ExceptionReporter.report(e);
        }
    }
}
