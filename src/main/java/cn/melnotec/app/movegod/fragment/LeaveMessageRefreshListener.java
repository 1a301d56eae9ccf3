/*
 * Pull-to-refresh callbacks for the leave-message list. a() empties the list and reloads from page
 * 1, and b() fetches the next page while hasMore is true.
 */
package cn.melnotec.app.movegod.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.i;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.ToastUtils;

final class LeaveMessageRefreshListener implements i<ListView> {

	final LeaveMessageFragment fragment;
	
	LeaveMessageRefreshListener(LeaveMessageFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final void a() {
		try {
			fragment.messages.clear();
			fragment.pageIndex = 1;
			LeaveMessageFragment.reloadMessages(fragment);
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}

	}
	
	@Override
	public final void b() {
		try {
			if(fragment.hasMore){
				ToastUtils.show(fragment.context, R.string.loading);
				fragment.pageIndex = fragment.pageIndex + 1;
				LeaveMessageFragment.reloadMessages(fragment);
			}else{
				ToastUtils.show(fragment.context, R.string.load_all);
				fragment.handler.sendEmptyMessage(104);
			}
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}

}
