/*
 * Pages TeamGameActivity's game list from two list callbacks. a() clears the loaded games, returns
 * to page 1 and reloads. b() either advances currentPage and loads more, or, when hasMore is
 * false, shows a no-data toast and sends code 104 so TeamGameHandler completes the refresh.
 */
package cn.melnotec.app.movegod.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.i;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.ToastUtils;

final class TeamGameRefreshListener implements i<ListView>
  {
	final TeamGameActivity activity;

	TeamGameRefreshListener(TeamGameActivity activity)
    {
      this.activity = activity;
    }

	public final void a()
    {
      try
      {
    	this.activity.games.clear();
    	// The page is reset after the list is cleared and before loadGames, so the reload starts
    	// from page 1 with no old rows.
    	this.activity.currentPage = 1;
    	this.activity.loadGames();
      }
      catch (Exception ex)
      {
        ExceptionReporter.report(ex);
      }
    }

	@Override
	public final void b() {
		  try
	      {
	        if (this.activity.hasMore)
	        {
	          ToastUtils.show(this.activity.context, R.string.list_footer_loading);
	          // For example, page 2 becomes 3 before loadGames runs, so the next request reads the
	          // new page number.
	          this.activity.currentPage = (1 + this.activity.currentPage);
	          this.activity.loadGames();
	        }
	        else
	        {
	          ToastUtils.show(this.activity.context, R.string.list_footer_no_data);
	          // With nothing more to load, this message still lets TeamGameHandler call
	          // onRefreshComplete.
	          this.activity.handler.sendEmptyMessage(104);
	        }
	      }
	      catch (Exception ex)
	      {
	        ExceptionReporter.report(ex);
	      }
	}
  }
