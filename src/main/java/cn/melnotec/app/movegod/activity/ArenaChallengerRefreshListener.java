package cn.melnotec.app.movegod.activity;

import android.widget.ListView;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.ToastUtils;

final class ArenaChallengerRefreshListener implements com.handmark.pulltorefresh.library.i<ListView> {
    final ArenaChallengerActivity activity;
	
	ArenaChallengerRefreshListener(ArenaChallengerActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void a() {
		try {
			// a() restarts: it clears the list shown (challengers for arenaType "1", otherwise
			// arenas, the only one created) and resets to page 1 before loading. loadData gets 1
			// for arenaType "1", otherwise 2.
			activity.pageIndex = 1;
			if("1".equals(activity.arenaType)){
				activity.challengers.clear();
				activity.loadData(1);
			}else {
				activity.arenas.clear();
				activity.loadData(2);
			}
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}

	@Override
	public final void b() {
		try {
			// b() advances pageIndex only while hasMore. Otherwise it shows a toast and sends 104
			// to the handler.
			if (activity.hasMore) {
				ToastUtils.show(activity, R.string.toast_loading_more);
				activity.pageIndex += 1;
				if("1".equals(activity.arenaType)){
					activity.loadData(1);
				}else {
					activity.loadData(2);
				}
			}else{
				ToastUtils.show(activity, R.string.toast_no_more_data);
				activity.handler.sendEmptyMessage(104);
			}
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}

}
