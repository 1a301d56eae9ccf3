/*
 * Drives HonorActivity's paging over the honors grid. a starts over from page 1, and b either
 * loads the next page or ends the refresh.
 */
package cn.melnotec.app.movegod.activity;

import android.widget.GridView;

import com.handmark.pulltorefresh.library.i;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.ToastUtils;

final class HonorRefreshListener implements i<GridView> {
    final HonorActivity activity;

    HonorRefreshListener(HonorActivity honoractivity) {
        activity = honoractivity;
    }

    @Override
    public final void a() {
        try {
            // The list is emptied before page resets to 1, so old rows are gone by the time the
            // first page is loaded again.
            activity.honors.clear();
            activity.page = 1;
            activity.loadHonors();
        } catch (Exception exception) {
            ExceptionReporter.report(exception);
        }
    }

    @Override
    public final void b() {
        try {
            // When refreshing is true, page is bumped (for example 2 becomes 3) and that page is
            // loaded; when false, a no-data toast shows and message 104 is sent to the handler
            // instead.
            if (activity.refreshing) {
                ToastUtils.show(activity, R.string.pull_to_refresh_load_success);
                activity.page = activity.page + 1;
                activity.loadHonors();
            } else {
                ToastUtils.show(activity, R.string.pull_to_refresh_load_nodata);
                activity.handler.sendEmptyMessage(104);
            }
        } catch (Exception exception) {
            ExceptionReporter.report(exception);
        }
    }
}
