/*
 * Pull-to-refresh callbacks for JoinActivityFragment. a() clears or creates activities, resets
 * page to 1 and calls loadActivities, and b() loads the next page while hasMore holds.
 */
package cn.melnotec.app.movegod.fragment;

import android.widget.ListView;

import java.util.ArrayList;

import com.handmark.pulltorefresh.library.i;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.ToastUtils;

/**
 * 刷新和加载
 * */
final class JoinActivityRefreshListener implements i<ListView>{
	
	final JoinActivityFragment fragment;
	
	JoinActivityRefreshListener(JoinActivityFragment joinActivityFragment) {
		super();
		this.fragment = joinActivityFragment;
	}

	/**
	 * 刷新事件
	 */
	@Override
	public final void a() {
		try {
			// activities can still be null before the first load, so it is created instead of
			// cleared; either way the reload starts from an empty list.
			if (fragment.activities == null) {
				fragment.activities = new ArrayList<>();
			} else {
				fragment.activities.clear();
			}
			// page is reset before loadActivities, so any thread that reads fragment.page, as
			// JoinActivityLoadThread does, sends pageNo 1.
			fragment.page = 1;
			fragment.loadActivities();
		}catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}
	
	/**
	 * 加载事件
	 */
	@Override
	public final void b() {
		try {
			// Load-more raises page first. Otherwise 104 makes JoinActivityHandler call
			// pullListView.onRefreshComplete().
			if(fragment.hasMore) {
				ToastUtils.show(fragment.context, R.string.loading_data); 
				fragment.page++;
				fragment.loadActivities();
			}else {
				ToastUtils.show(fragment.context, R.string.no_more_data);
				fragment.handler.sendEmptyMessage(104);
			}
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}
}
