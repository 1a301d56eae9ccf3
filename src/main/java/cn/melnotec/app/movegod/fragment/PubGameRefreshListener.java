/*
 * Pages the published-games list. a() empties gameList, resets to page 1 and reloads. b() loads
 * the next page while hasMore is true, and otherwise only ends the refresh.
 */
package cn.melnotec.app.movegod.fragment;

import android.widget.ListView;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.utils.ToastUtils;

final class PubGameRefreshListener implements com.handmark.pulltorefresh.library.i<ListView>
{
    final PubGameFragment fragment;

    PubGameRefreshListener(PubGameFragment pubgamefragment)
    {
        fragment = pubgamefragment;
    }

    @Override
    public void a()
    {
        try
        {
            // gameList must be non-null. Otherwise the exception is reported before page is reset
            // and nothing reloads.
            fragment.gameList.clear();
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
                PubGameFragment pubgamefragment = fragment;
                // The page advances before loadData so the request reads the new value, for
                // example 5 after 4.
                pubgamefragment.page = pubgamefragment.page + 1;
                fragment.loadData();
            } else
            {
                ToastUtils.show(fragment.context, R.string.toast_no_more_data);
                // Message 104 makes the handler call onRefreshComplete, since no result will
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
