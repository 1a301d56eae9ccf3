package cn.melnotec.app.movegod.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.i;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.ToastUtils;

/**
 * 榜单推荐 - ListView 刷新和加载事件
 * */
final class HotlistRecommandRefreshListener implements i<ListView> {
	
	final HotlistRecommandFragment fragment;
	
	HotlistRecommandRefreshListener(HotlistRecommandFragment hotlistRecommandFragment) {
		this.fragment = hotlistRecommandFragment;
	}

	/**
	 * 刷新事件
	 */
	@Override
	public final void a() {
		// Refresh clears sports and restarts at page 1 before reloadSports reads the counter.
		try {
			fragment.sports.clear();
			fragment.page = 1;
			HotlistRecommandFragment.reloadSports(fragment);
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
			// Load-more raises page first. With no more pages, 104 makes HotlistRecommandHandler
			// call pullListView.onRefreshComplete().
			if(fragment.hasMore) {
				ToastUtils.show(fragment.context,R.string.loading_data); 
				fragment.page++;
				HotlistRecommandFragment.reloadSports(fragment);
			}else {
				ToastUtils.show(fragment.context,R.string.no_more_data);
				fragment.handler.sendEmptyMessage(104);
			}
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}
}
