/*
 * Applies load results for the followed-arenas fragment on the handler's thread. what 100 stores
 * the response map and lets the fragment show it, and what 104 ends the pull-to-refresh state.
 * Other codes are ignored, and exceptions are reported.
 */
package cn.melnotec.app.movegod.fragment;

import android.os.Handler;
import android.os.Message;

import java.util.Map;

final class AttentionArenaHandler extends Handler
{
    final AttentionArenaFragment fragment;

    AttentionArenaHandler(AttentionArenaFragment attentionarenafragment)
    {
        fragment = attentionarenafragment;
    }

    @Override
    public void handleMessage(Message message)
    {
        try
        {
            switch(message.what)
            {
            case 100: 
                // This is set on the fragment first because showResult takes only the fragment. A
                // null result is passed on too.
                fragment.result = (Map)message.obj;
                if(fragment.result != null)
                    (new StringBuilder("result")).append(fragment.result.toString()).toString();
                AttentionArenaFragment.showResult(fragment);
                break;

            // 104 carries no data. The refresh listener sends it when there is no further page to
            // load.
            case 104: 
                fragment.refreshListView.onRefreshComplete();
                break;

            default:
                break;
            }
        }
        catch(Exception exception)
        {
            cn.melnotec.app.utils.ExceptionReporter.report(exception);
        }
    }
}
