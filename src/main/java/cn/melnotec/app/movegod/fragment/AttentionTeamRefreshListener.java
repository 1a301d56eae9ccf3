/*
 * Drives paging for the team list from the two pull callbacks. a() restarts from page 1, and b()
 * either advances one page or ends the pull when hasMore is false. Both change the fragment's
 * shared items and pageIndex before calling loadData.
 */
package cn.melnotec.app.movegod.fragment;

import android.widget.ListView;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.ToastUtils;

import com.handmark.pulltorefresh.library.i;

final class AttentionTeamRefreshListener implements i<ListView>{
	final AttentionTeamFragment fragment;
	AttentionTeamRefreshListener(AttentionTeamFragment attentionMovegodFragment) {
		this.fragment = attentionMovegodFragment;
	}

	@Override
	public final void a() {
		try {
			fragment.items.clear();
			// Pages are numbered from 1, matching the pageNo parameter that the loaders send.
			fragment.pageIndex=1;
			fragment.loadData();
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}

	@Override
	public final void b() {
		try {
			// Loads the next page only while hasMore is set. Otherwise it sends 104 so the handler
			// calls pullRefreshList.onRefreshComplete().
			if (fragment.hasMore) {
				ToastUtils.show(fragment.context, R.string.activity_main_activity_weibo_loading);
				// This is incremented before loadData because the loader reads pageIndex when it
				// builds pageNo.
				fragment.pageIndex++;
				fragment.loadData();
			} else {
				ToastUtils.show(fragment.context, R.string.activity_main_activity_weibo_nomore);
				fragment.handler.sendEmptyMessage(104);
			}

		} catch (Exception e) {
			ExceptionReporter.report(e);
		}

	}

}
