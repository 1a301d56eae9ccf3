/*
 * Applies published-games results on the handler's thread. what 100 stores the response map and
 * calls handleResult, and what 104 completes the refresh view. Other codes do nothing, and
 * exceptions are reported.
 */
package cn.melnotec.app.movegod.fragment;

import android.os.Handler;
import android.os.Message;

import java.util.Map;

final class PubGameHandler extends Handler
{
    final PubGameFragment fragment;

    PubGameHandler(PubGameFragment pubgamefragment)
    {
        fragment = pubgamefragment;
    }

    @Override
    public void handleMessage(Message message)
    {
        try
        {
            switch(message.what)
            {
            case 100: 
                // This is stored on the fragment first because handleResult receives only the
                // fragment. A null result is still passed on.
                fragment.result = (Map)message.obj;
                if(fragment.result != null)
                    (new StringBuilder("result")).append(fragment.result.toString()).toString();
                PubGameFragment.handleResult(fragment);
                break;

            // 104 carries no data. The refresh listener sends it when there is no further page.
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
