/*
 * Drives paging for the nearby movegod list from the pull-to-refresh widget. Pulling down empties
 * the user list, resets page to 1 and reloads. Pulling up requests the next page when hasMore is
 * set, or otherwise shows a no-more toast and posts 104 so the handler ends the refresh animation.
 */
package cn.melnotec.app.movegod.fragment;

import android.widget.ListView;

import java.util.ArrayList;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.ToastUtils;

final class NearbyMovegodRefreshListener
    implements com.handmark.pulltorefresh.library.i<ListView>
{

    final NearbyMovegodFragment fragment;

    NearbyMovegodRefreshListener(NearbyMovegodFragment fragment)
    {
        this.fragment = fragment;
    }

    /* 下拉刷新。 */
    @Override
    public final void a()
    {
        try
        {
            // The list is created when null and otherwise cleared in place, keeping the same list
            // object.
            if(fragment.userList == null)
                fragment.userList = new ArrayList();
            else
                fragment.userList.clear();
            fragment.page = 1;
            fragment.loadData();
            return;
        }
        catch(Exception exception)
        {
            ExceptionReporter.report(exception);
        }
    }

    /* 上拉加载更多。 */
    @Override
    public final void b()
    {
        try
        {
            if(fragment.hasMore)
            {
                ToastUtils.show(fragment.context, R.string.toast_loading_more);
                NearbyMovegodFragment nearbymovegodfragment = fragment;
                // The page is advanced before loadData, so the request reads the new number; from
                // page 1 this asks for page 2.
                nearbymovegodfragment.page = 1 + nearbymovegodfragment.page;
                fragment.loadData();
                return;
            } else
            {
                ToastUtils.show(fragment.context, R.string.toast_no_more_data);
                // No load runs on this path, so 104 is sent directly to end the refresh.
                fragment.handler.sendEmptyMessage(104);
                return;
            }
        }
        catch(Exception exception)
        {
            ExceptionReporter.report(exception);
        }
    }
}
