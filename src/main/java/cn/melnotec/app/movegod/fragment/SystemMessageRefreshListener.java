/*
 * Pages the system message list. a() empties messages, resets pageNo to 1 and reloads. b() loads
 * the next page while hasMore holds, and otherwise only tells the handler to end the refresh.
 * Toasts use the fragment's activity field as their context.
 */
package cn.melnotec.app.movegod.fragment;

import android.widget.ListView;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.ToastUtils;

final class SystemMessageRefreshListener implements com.handmark.pulltorefresh.library.i<ListView>
{
    final SystemMessageFragment fragment;

    SystemMessageRefreshListener(SystemMessageFragment systemmessagefragment)
    {
        fragment = systemmessagefragment;
    }

    @Override
    public void a()
    {
        try
        {
            // messages must be non-null. If it is null, the exception is reported before pageNo is
            // reset and no reload starts.
            fragment.messages.clear();
            fragment.pageNo = 1;
            fragment.loadList();
        }
        catch(Exception exception)
        {
            ExceptionReporter.report(exception);
        }
    }

    @Override
    public void b()
    {
        try
        {
            if(fragment.hasMore)
            {
                ToastUtils.show(fragment.activity, R.string.toast_loading_more);
                // pageNo is advanced before loadList so the request reads the new value, for
                // example 3 after 2.
                fragment.pageNo = 1 + fragment.pageNo;
                fragment.loadList();
            } else
            {
                ToastUtils.show(fragment.activity, R.string.toast_no_more_data);
                // No request follows, so 104 makes the handler call onRefreshComplete.
                fragment.handler.sendEmptyMessage(104);
            }
        }
        catch(Exception exception)
        {
            ExceptionReporter.report(exception);
        }
    }
}
