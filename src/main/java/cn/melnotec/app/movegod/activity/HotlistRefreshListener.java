/*
 * Drives paging for the recommended-member list. a clears members and reloads page 1, and b
 * fetches the next page or ends the refresh.
 */
package cn.melnotec.app.movegod.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.i;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.ToastUtils;

final class HotlistRefreshListener implements i<ListView> {
    final HotlistRecommandMemberActivity activity;

    HotlistRefreshListener(HotlistRecommandMemberActivity hotlistrecommandmemberactivity) {
        activity = hotlistrecommandmemberactivity;
    }

    @Override
    public final void a() {
        try {
            activity.members.clear();
            activity.pageIndex = 1;
            activity.loadData();
        } catch (Exception exception) {
            ExceptionReporter.report(exception);
        }
    }

    @Override
    public final void b() {
        try {
            // isLoading is used as the go-on flag. When true, pageIndex advances by one (page 1
            // becomes 2) and data loads. When false, a no-data toast shows and message 104 is sent
            // to the handler.
            if (activity.isLoading) {
                ToastUtils.show(activity.context, R.string.pull_to_refresh_load_success);
                activity.pageIndex = activity.pageIndex + 1;
                activity.loadData();
            } else {
                ToastUtils.show(activity.context, R.string.pull_to_refresh_load_nodata);
                activity.handler.sendEmptyMessage(104);
            }
        } catch (Exception exception) {
            ExceptionReporter.report(exception);
        }
    }
}
