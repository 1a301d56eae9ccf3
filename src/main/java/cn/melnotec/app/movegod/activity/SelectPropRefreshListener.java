/*
 * Drives paging of the prop grid: a() clears props, resets currentPage to 1 and reloads, while b()
 * loads the next page when refreshing is true and otherwise shows a bottom-of-list tip and sends
 * 104 to the handler. Exceptions in either method are reported.
 */
package cn.melnotec.app.movegod.activity;

import android.widget.GridView;

import com.handmark.pulltorefresh.library.i;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.ToastUtils;

final class SelectPropRefreshListener implements i<GridView>{
	final SelectPropActivity activity;
	SelectPropRefreshListener(SelectPropActivity activity){
		this.activity = activity;
	}
	public final void a() {
		try {
			activity.props.clear();
			activity.currentPage = 1;
			activity.reload();
		} catch (Exception ex) {
			ExceptionReporter.report(ex);
		}
	}

	public final void b() {
		try {
			if (activity.refreshing) {
				ToastUtils.show(activity.context,
						R.string.ok_pull_move_reflash_tips);
				// Incremented before loading because reload reads currentPage.
				activity.currentPage++;
				activity.reload();
			} else {
				ToastUtils.show(activity.context,
						R.string.ok_list_move_to_bottom);
				activity.handler.sendEmptyMessage(104);
			}
		} catch (Exception ex) {
			ExceptionReporter.report(ex);
		}
	}
}
