/*
 * Pages the team arena list through the two callbacks of the pull-to-refresh listener interface.
 * a() empties the arena list, sets pageIndex back to 1 and calls loadArenas. b() raises pageIndex
 * and loads again while hasMore is true. Otherwise b() shows a no-more-data toast and sends code
 * 104, so TeamArenaHandler ends the refresh state.
 */
package cn.melnotec.app.movegod.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.i;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.ToastUtils;

final class TeamArenaRefreshListener implements i<ListView>
{
    final TeamArenaActivity activity;
    
    TeamArenaRefreshListener(final TeamArenaActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public final void a()
    {
        try
        {
            this.activity.arenas.clear();
            // pageIndex is reset after clearing, so the next load asks for page 1.
            this.activity.pageIndex = 1;
            this.activity.loadArenas();
        }
        catch (Exception e)
        {
            ExceptionReporter.report(e);
        }
    }
    
    @Override
    public final void b()
    {
        try
        {
            if (this.activity.hasMore)
            {
                ToastUtils.show(this.activity.context, R.string.string_is_loading_more);
                // The page number rises before loading, so the load thread reads the new value,
                // for example 2 after the first page.
                this.activity.pageIndex++;
                this.activity.loadArenas();
            }
            else
            {
                ToastUtils.show(this.activity.context, R.string.string_no_more_data);
                // Without this message the list would stay in its refreshing state, because no
                // load runs to answer it.
                this.activity.handler.sendEmptyMessage(104);
            }
        }
        catch (Exception e)
        {
            ExceptionReporter.report(e);
        }
    }
}
