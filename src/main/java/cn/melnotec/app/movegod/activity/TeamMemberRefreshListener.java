/*
 * Drives paging for the member list through the library's i interface. a() clears members, resets
 * pageIndex to 1 and reloads. b() loads the next page when hasMore is set. Otherwise it shows a
 * toast that all data is loaded and sends message 104, so the handler calls onRefreshComplete.
 */
package cn.melnotec.app.movegod.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.i;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.ToastUtils;

/** 战队成员刷新处理事件 */
final class TeamMemberRefreshListener implements i<ListView> {

    final TeamMemberActivity activity;

    TeamMemberRefreshListener(TeamMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        try {
            this.activity.members.clear();
            this.activity.pageIndex = 1;
            this.activity.loadMembers();
        } catch (Exception e) {
            ExceptionReporter.report(e);
        }
    }

    @Override
    public void b() {
        try {
            if (this.activity.hasMore) {
                ToastUtils.show(this.activity.context, R.string.hint_pull_up_loadmore);
                // pageIndex is advanced before loading because TeamMemberLoadThread sends it as
                // pageNo.
                ++this.activity.pageIndex;
                this.activity.loadMembers();
            } else {
                ToastUtils.show(this.activity.context, R.string.hint_all_data_loaded);
                this.activity.handler.sendEmptyMessage(104);// 防止重复加载数据
            }
        } catch (Exception e) {
            ExceptionReporter.report(e);
        }
    }

}
