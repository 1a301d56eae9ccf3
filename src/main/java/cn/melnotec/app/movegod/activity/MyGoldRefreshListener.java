/*
 * Drives paging of the gold records from the refresh control. a() empties goldRecords, sets
 * pageIndex to 1 and requests code 2. b() increments pageIndex and requests the next page only
 * while hasMore is set.
 */
package cn.melnotec.app.movegod.activity;

import android.widget.ListView;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.ToastUtils;

final class MyGoldRefreshListener implements com.handmark.pulltorefresh.library.i<ListView> {
    final MyGoldActivity activity;

    MyGoldRefreshListener(final MyGoldActivity activity) {
    	this.activity = activity;
    }

    @Override
    public final void a() {
        try {
        	activity.goldRecords.clear();
        	activity.pageIndex = 1;
        	activity.loadRecords(2);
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
                activity.loadRecords(2);
            } else {
                ToastUtils.show(activity.context, R.string.error_result_nomore);
                activity.handler.sendEmptyMessage(104);
            }
        } catch (Exception e) {
            ExceptionReporter.report(e);
        }
    }
}
