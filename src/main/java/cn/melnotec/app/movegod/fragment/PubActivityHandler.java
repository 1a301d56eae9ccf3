/*
 * Applies activity list results on the handler's thread: 100 stores the response map and calls
 * handleResult, and 104 ends the pull-to-refresh animation.
 */
package cn.melnotec.app.movegod.fragment;

import android.os.Handler;
import android.os.Message;

import cn.melnotec.app.utils.ExceptionReporter;

final class PubActivityHandler extends Handler
{

    final PubActivityFragment fragment;

    PubActivityHandler(PubActivityFragment fragment)
    {
        this.fragment = fragment;
    }

    //处理下拉刷新。
    @Override
    public final void handleMessage(Message message)
    {
        try {
            switch(message.what)
            {
            case 100:
                // A null map is stored unchanged and handleResult still runs; an object that is
                // not a map throws and is reported.
                fragment.result = (java.util.Map<String, Object>)message.obj;
                if(fragment.result != null)
                    fragment.result.toString();
                PubActivityFragment.handleResult(fragment);
                return;

            case 104:
                this.fragment.refreshListView.onRefreshComplete();
                return;

            default:
                return;
            }
        } catch (Exception exception) {
            ExceptionReporter.report(exception);
        }
    }
}
