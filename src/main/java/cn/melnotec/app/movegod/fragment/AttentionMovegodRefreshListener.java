/*
 * Pages the followed-users list through the fragment's items, pageIndex and loadData. a() restarts
 * from page 1 with an empty list. b() loads the next page while hasMore is true, and otherwise
 * only signals the handler to end the refresh.
 */
package cn.melnotec.app.movegod.fragment;

import android.widget.ListView;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.ToastUtils;

final class AttentionMovegodRefreshListener implements com.handmark.pulltorefresh.library.i<ListView>
{
    final AttentionMovegodFragment fragment;

    AttentionMovegodRefreshListener(AttentionMovegodFragment attentionmovegodfragment)
    {
        fragment = attentionmovegodfragment;
    }

    @Override
    public void a()
    {
        try
        {
            // items must already exist. A null list throws before pageIndex is reset, and the
            // exception is only reported.
            fragment.items.clear();
            fragment.pageIndex = 1;
            fragment.loadData();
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
                ToastUtils.show(fragment.context, R.string.toast_loading_more);
                AttentionMovegodFragment attentionmovegodfragment = fragment;
                // pageIndex is advanced before loadData so the next request reads the new page,
                // for example 3 after 2.
                attentionmovegodfragment.pageIndex = attentionmovegodfragment.pageIndex + 1;
                fragment.loadData();
            } else
            {
                ToastUtils.show(fragment.context, R.string.toast_no_more_data);
                // Message 104 makes the handler complete pullRefreshList, since no data load
                // follows.
                fragment.handler.sendEmptyMessage(104);
            }
        }
        catch(Exception exception)
        {
            ExceptionReporter.report(exception);
        }
    }
}
