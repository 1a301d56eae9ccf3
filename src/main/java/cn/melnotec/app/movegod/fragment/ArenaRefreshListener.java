/*
 * Drives paging for the arena list. a() restarts from page 1 with an emptied list, and b() moves
 * to the next page while the fragment reports more data. Both reach the server only through the
 * fragment's loadData, and errors from either are reported, not thrown.
 */
package cn.melnotec.app.movegod.fragment;

import android.widget.ListView;

import java.util.ArrayList;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.utils.ToastUtils;

final class ArenaRefreshListener implements com.handmark.pulltorefresh.library.i<ListView>
{
    final ArenaFragment fragment;

    ArenaRefreshListener(ArenaFragment arenafragment)
    {
        fragment = arenafragment;
    }

    @Override
    public void a()
    {
        try
        {
            // The list is created when absent so later appends have a target. Otherwise it is
            // emptied so page 1 does not stack on old rows.
            if(fragment.dataList == null)
            {
                fragment.dataList = new ArrayList<>();
            } else
            {
                fragment.dataList.clear();
            }
            // pageNum must be reset before loadData, because the load thread reads it when it
            // builds the request.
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
                ArenaFragment arenafragment = fragment;
                // The page is incremented before loading, so a fragment on page 2 requests page 3.
                arenafragment.pageNum = arenafragment.pageNum + 1;
                fragment.loadData();
            } else
            {
                ToastUtils.show(fragment.context, R.string.toast_no_more_data);
                // No request is made here, so message 104 makes the handler call onRefreshComplete
                // and end the pull state.
                fragment.handler.sendEmptyMessage(104);
            }
        }
        catch(Exception exception)
        {
            cn.melnotec.app.utils.ExceptionReporter.report(exception);
        }
    }
}
