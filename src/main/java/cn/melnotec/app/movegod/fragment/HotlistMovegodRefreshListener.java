/*
 * Pull-to-refresh callbacks for HotlistMovegodFragment, driving the page counter that
 * HotlistMovegodFetchThread sends as pageNo.
 */
package cn.melnotec.app.movegod.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.i;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.ToastUtils;

/**
 * 榜单动动侠区域 - 刷新和加载
 * */
final class HotlistMovegodRefreshListener implements i<ListView>{
	
	final HotlistMovegodFragment fragment;
	
	HotlistMovegodRefreshListener(HotlistMovegodFragment hotlistMovegodFragment) {
		this.fragment = hotlistMovegodFragment;
	}

	/**
	 * 刷新事件
	 */
	@Override
	public final void a() {
		try {
			// Refresh empties movegods and resets page to 1 before loadData, so the reload starts
			// from an empty list.
			fragment.movegods.clear();
			fragment.page = 1;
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
			// Load-more bumps page only while hasMore is true; otherwise it shows a toast and
			// posts message 104 to the handler.
			if(fragment.hasMore) {
				ToastUtils.show(fragment.context,R.string.loading_data); 
				fragment.page++;
				fragment.loadData();
			}else {
				ToastUtils.show(fragment.context,R.string.no_more_data);
				fragment.handler.sendEmptyMessage(104);
			}
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}
}
