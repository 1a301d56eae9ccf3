/*
 * Runs one of two system-message requests on a background thread and sends the result to the
 * fragment's handler. The message's what matches the request type: 1 for the page list and 2 for
 * the update of the message in messageId. Any exception is reported and no message is sent.
 */
package cn.melnotec.app.movegod.fragment;

import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.HttpUtils;

final class SystemMessageRequestThread extends Thread
{
    final SystemMessageFragment fragment;
    /**
     * type selects the request and is fixed when the thread is built.
     */
    private final int type;

    SystemMessageRequestThread(SystemMessageFragment systemmessagefragment, int i)
    {
        fragment = systemmessagefragment;
        type = i;
    }

    @Override
    public void run()
    {
        try
        {
            List<BasicNameValuePair> list = new ArrayList<>();
            // A type other than 1 or 2 leaves what at 0 and obj null. The handler has no case for
            // 0, so such a message changes nothing.
            Message message = new Message();
            // type 1 loads a page of system messages, type 2 updates the selected message
            switch(type)
            {
            case 1:
                list.add(new BasicNameValuePair("userid", fragment.userId));
                // pageNo is read when the thread runs, after the refresh listener has set it.
                list.add(new BasicNameValuePair("pageNo", (new StringBuilder(String.valueOf(fragment.pageNo))).toString()));
                list.add(new BasicNameValuePair("pageRows", "30"));
                // The handler assigns the result to the fragment from the message.
                message.obj = HttpUtils.httpPostForMap("http://api.sports.example/common/getSystemMessageList.do", list);
                message.what = 1;
                break;

            case 2:
                // messageId must be set on the fragment before this thread starts, because it is
                // read only when the thread runs.
                list.add(new BasicNameValuePair("sysCommentid", fragment.messageId));
                list.add(new BasicNameValuePair("type", "2"));
                fragment.markReadResult = HttpUtils.httpPostForMap("http://api.sports.example/common/setSystemMessage.do", list);
                message.what = 2;
                message.obj = fragment.markReadResult;
                break;
            }
            fragment.handler.sendMessage(message);
        }
        catch(Exception exception)
        {
            ExceptionReporter.report(exception);
        }
    }
}
