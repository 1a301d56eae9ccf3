/*
 * Controls paging for the activity list. a() resets to page 1 with an empty activityList and
 * reloads. b() advances the page while hasMore is true, and otherwise shows a toast and ends the
 * refresh through message 104.
 */
package cn.melnotec.app.movegod.fragment;

import android.widget.ListView;

import java.util.ArrayList;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.utils.ToastUtils;

final class PubActivityRefreshListener implements com.handmark.pulltorefresh.library.i<ListView>
{
    final PubActivityFragment fragment;

    PubActivityRefreshListener(PubActivityFragment pubactivityfragment)
    {
        fragment = pubactivityfragment;
    }

    @Override
    public void a()
    {
        try
        {
            // A missing list is created, so a() also works before any data has loaded. An existing
            // list is emptied so page 1 replaces the old rows.
            if(fragment.activityList == null)
            {
                fragment.activityList = new ArrayList<>();
            } else
            {
                fragment.activityList.clear();
            }
            // page must be reset before loadData, because the load thread reads it when it builds
            // the request.
            fragment.page = 1;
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
                PubActivityFragment pubactivityfragment = fragment;
                // For page 2 this becomes 3 before the load thread reads it.
                pubactivityfragment.page = pubactivityfragment.page + 1;
                fragment.loadData();
            } else
            {
                ToastUtils.show(fragment.context, R.string.toast_no_more_data);
                // No load starts here, so 104 makes the handler call onRefreshComplete and the
                // list leaves its refreshing state.
                fragment.handler.sendEmptyMessage(104);
            }
        }
        catch(Exception exception)
        {
            cn.melnotec.app.utils.ExceptionReporter.report(exception);
        }
    }
}
