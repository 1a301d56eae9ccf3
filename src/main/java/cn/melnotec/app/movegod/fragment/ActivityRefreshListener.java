/*
 * Handles the pull-to-refresh callbacks for ActivityFragment's list: a() resets to page one and
 * reloads, and b() either advances the page or, when hasMore is false, posts message 104 to the
 * fragment's handler.
 */
package cn.melnotec.app.movegod.fragment;

import android.widget.ListView;

import java.util.ArrayList;

import com.handmark.pulltorefresh.library.i;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.ToastUtils;

/**
 * 刷新或者加载的事件监听
 * */
final class ActivityRefreshListener implements i<ListView>{
	
	final ActivityFragment fragment;
	
	ActivityRefreshListener(ActivityFragment activityFragment) {
		this.fragment = activityFragment;
	}

	/**
	 * 刷新事件
	 */
	@Override
	public final void a() {
		try {
			// dataList may still be null at the first refresh, so it is created here; otherwise it
			// is emptied so the reload starts from an empty list.
			if(fragment.dataList == null){
				fragment.dataList = new ArrayList<>();
			}else{
				fragment.dataList.clear();
			}
			fragment.pageNum = 1;
			fragment.loadData();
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
			if(fragment.hasMore) {
				ToastUtils.show(fragment.context, R.string.loading_data); 
				fragment.pageNum++;
				fragment.loadData();
			}else {
				ToastUtils.show(fragment.context, R.string.no_more_data);
				fragment.handler.sendEmptyMessage(104);
			}
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}
}
