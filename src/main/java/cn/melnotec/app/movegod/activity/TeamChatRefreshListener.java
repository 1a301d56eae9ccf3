/*
 * Loads further chat pages through the pull-to-refresh listener interface. While hasMore holds,
 * a() raises currentPage and asks the activity for another list request with type 1. Otherwise a()
 * shows a no-more-data toast and sends code 104, so TeamChatHandler ends the refresh state.
 */
package cn.melnotec.app.movegod.activity;

import android.widget.ListView;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.ToastUtils;

final class TeamChatRefreshListener implements com.handmark.pulltorefresh.library.i<ListView>
{
    final TeamChatActivity activity;
    
    TeamChatRefreshListener(final TeamChatActivity activity)
    {
        this.activity = activity;
    }

	@Override
	public void a() {
		try {
			if (this.activity.hasMore) {
				ToastUtils.show(this.activity.context,
						R.string.string_is_loading_more);
				// The page rises before the request, so TeamChatRequestThread reads the new
				// number, for example 3 after pages 1 and 2.
				this.activity.currentPage = this.activity.currentPage + 1;
				this.activity.loadMessages(1);
			} else {
				ToastUtils.show(this.activity.context,
						R.string.string_no_more_data);
				this.activity.handler.sendEmptyMessage(104);
			}
		} catch (final Exception e) {
			ExceptionReporter.report(e);
		}
	}

	@Override
	public void b() {
	}
}
