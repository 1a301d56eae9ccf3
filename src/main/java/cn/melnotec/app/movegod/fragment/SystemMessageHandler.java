/*
 * Applies system-message results on the handler's thread. what 1 stores the list result and calls
 * setResult, what 2 stores the update result and calls setMarkReadResult, and what 104 completes
 * the refresh view. Any other code, including 0, matches no case and does nothing.
 */
package cn.melnotec.app.movegod.fragment;

import android.os.Handler;
import android.os.Message;

import java.util.Map;

import cn.melnotec.app.utils.ExceptionReporter;

final class SystemMessageHandler extends Handler
{
    final SystemMessageFragment fragment;

    SystemMessageHandler(SystemMessageFragment systemmessagefragment)
    {
        fragment = systemmessagefragment;
    }

    @Override
    public void handleMessage(Message message)
    {
        try
        {
            switch(message.what)
            {
            case 1:
                fragment.listResult = (Map)message.obj;
                if(fragment.listResult != null)
                    (new StringBuilder("systemMessageResult")).append(fragment.listResult.toString()).toString();
                fragment.setResult();
                break;

            case 2:
                // The request thread has already stored the same map on the fragment. This
                // assignment repeats it on the handler's thread before setMarkReadResult reads it.
                fragment.markReadResult = (Map)message.obj;
                if(fragment.markReadResult != null)
                    (new StringBuilder("deleteSystemMessageResult")).append(fragment.markReadResult.toString()).toString();
                fragment.setMarkReadResult();
                break;

            // 104 has no payload. The refresh listener sends it when there is no next page.
            case 104: 
                fragment.refreshView.onRefreshComplete();
                break;
            }
        }
        catch(Exception exception)
        {
            ExceptionReporter.report(exception);
        }
    }
}
