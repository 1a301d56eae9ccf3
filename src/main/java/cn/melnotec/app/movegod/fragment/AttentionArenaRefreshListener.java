/*
 * Pages the followed-arenas list. a() empties the data and reloads page 1. b() loads the next page
 * while hasMore is true, and otherwise only ends the refresh.
 */
package cn.melnotec.app.movegod.fragment;

import android.widget.ListView;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.utils.ToastUtils;

final class AttentionArenaRefreshListener implements com.handmark.pulltorefresh.library.i<ListView>
{
    final AttentionArenaFragment fragment;

    AttentionArenaRefreshListener(AttentionArenaFragment attentionarenafragment)
    {
        fragment = attentionarenafragment;
    }

    @Override
    public void a()
    {
        try
        {
            // dataList is cleared without a null check, so it must already exist when a() runs. A
            // null list throws before pageNum is reset, and the exception is only reported, so no
            // load starts.
            fragment.dataList.clear();
            fragment.pageNum = 1;
            fragment.loadData();
        }
        catch(Exception exception)
        {
            cn.melnotec.app.utils.ExceptionReporter.report(exception);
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
                AttentionArenaFragment attentionarenafragment = fragment;
                // The increment comes before loadData because the load thread reads pageNum when
                // it runs. Page 4 becomes page 5.
                attentionarenafragment.pageNum = attentionarenafragment.pageNum + 1;
                fragment.loadData();
            } else
            {
                ToastUtils.show(fragment.context, R.string.toast_no_more_data);
                // Message 104 makes the handler call onRefreshComplete, since no load result will
                // arrive.
                fragment.handler.sendEmptyMessage(104);
            }
        }
        catch(Exception exception)
        {
            cn.melnotec.app.utils.ExceptionReporter.report(exception);
        }
    }
}
