/*
 * Drives paging of the blacklist from the refresh control. a() empties the list and restarts from
 * page 1, while b() requests the next page only while hasMore is set.
 */
package cn.melnotec.app.movegod.activity;

import android.widget.ListView;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.ToastUtils;

final class MyBlackListRefreshListener implements com.handmark.pulltorefresh.library.i<ListView> {
    final MyBlackListActivity activity;

    MyBlackListRefreshListener(final MyBlackListActivity activity) {
    	this.activity = activity;
    }

    @Override
    public final void a() {
        try {
        	// The list is emptied and pageIndex reset before the request, so the rows are rebuilt
        	// starting from the first page.
        	activity.blackList.clear();
        	activity.pageIndex = 1;
        	activity.loadBlackList(10);
        } catch (Exception e) {
            ExceptionReporter.report(e);
        }
    }

    @Override
    public final void b() {
        try {
            if (activity.hasMore) {
                ToastUtils.show(activity.context, R.string.error_result_pulling);
                activity.pageIndex++;
                activity.loadBlackList(10);
            } else {
                ToastUtils.show(activity.context, R.string.error_result_nomore);
                activity.handler.sendEmptyMessage(104);
            }
        } catch (Exception e) {
            ExceptionReporter.report(e);
        }
    }
}
