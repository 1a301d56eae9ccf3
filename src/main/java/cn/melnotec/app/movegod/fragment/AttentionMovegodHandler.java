/*
 * Applies results for the followed-users fragment on the handler's thread. what 100 stores the
 * response and calls showListData, what 104 completes pullRefreshList, and any other code is
 * ignored. Exceptions are reported, not rethrown.
 */
package cn.melnotec.app.movegod.fragment;

import android.os.Handler;
import android.os.Message;

import java.util.Map;

import cn.melnotec.app.utils.ExceptionReporter;

final class AttentionMovegodHandler extends Handler
{
    final AttentionMovegodFragment fragment;

    AttentionMovegodHandler(AttentionMovegodFragment attentionmovegodfragment)
    {
        fragment = attentionmovegodfragment;
    }

    @Override
    public void handleMessage(Message message)
    {
        try
        {
            switch(message.what)
            {
            case 100: 
                // This is set on the fragment first because showListData takes only the fragment. A
                // null response is passed on too.
                fragment.response = (Map)message.obj;
                if(fragment.response != null)
                    (new StringBuilder("result")).append(fragment.response.toString()).toString();
                AttentionMovegodFragment.showListData(fragment);
                break;

            // 104 has no payload. The refresh listener sends it when no next page is loaded.
            case 104: 
                fragment.pullRefreshList.onRefreshComplete();
                break;

            default:
                break;
            }
        }
        catch(Exception exception)
        {
            ExceptionReporter.report(exception);
        }
    }
}
