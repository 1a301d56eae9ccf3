/*
 * Lists the members who joined one activity, paging server results into a pull-to-refresh list.
 * onCreate takes the activity id from the "initValues" bundle, binds a RankListAdapter to the
 * shared members list, starts the refresh indicator and queues page 1 on the shared ThreadPool.
 * showMembers parses the response field into User objects, appends them, and sets hasMore by
 * comparing the loaded count with the server total. The helper classes built with this activity
 * reach its package-visible fields.
 */
package cn.melnotec.app.movegod.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.movegod.adapter.RankListAdapter;
import cn.melnotec.app.movegod.data.UserPreferences;
import cn.melnotec.app.movegod.model.User;
import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.StringUtils;
import cn.melnotec.app.utils.ThreadPool;
import cn.melnotec.app.utils.ToastUtils;

import com.baidu.mobstat.StatService;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 参加此活动成员
 */
public class JoinActivityActivity extends Activity {

    private ImageButton backButton;
    private TextView titleText;
    PullToRefreshListView refreshListView;
    private ListView listView;

    Map<String, Object> response;
    List<User> members;
    RankListAdapter adapter;
    String activityId;
    String token;
    private UserPreferences session;
    int pageIndex;
    int total;
    Context context;
    /**
     * Starts false and is set only by showMembers, after a successful reply.
     */
    boolean hasMore = false;
    Handler handler = new JoinActivityHandler(this);

    /**
     * 从服务器加载成员列表
     */
    final void loadData() {
        Runnable loadThread = new JoinActivityLoadThread(this);
        ThreadPool.getThreadPool().execute(loadThread);
    }

    /**
     * 处理服务器返回的成员列表
     */
    static void showMembers(JoinActivityActivity activity) {
        try {
            // Ends the refresh animation before the reply is checked, so it stops on failure too.
            activity.refreshListView.onRefreshComplete();
            if (activity.response != null && !"".equals(activity.response)) {
                // Any code other than the string "1" leads to the load-failed toast; a null
                // response leads to the network error toast.
                if ("1".equals(activity.response.get("code"))) {
                    Map data = (Map) activity.response.get("data");
                    // After the no-members toast for a total of zero, the code still reads Rows
                    // and updates the adapter.
                    activity.total = StringUtils.toInt(data.get("Total"));
                    if (activity.total == 0) {
                        ToastUtils.show(activity, R.string.no_join_member);
                    }
                    List rows = (List) data.get("Rows");
                    // A null Rows value throws NullPointerException here, and the catch reports
                    // it.
                    for (int i = 0; i < rows.size(); i++) {
                        Map row = (Map) rows.get(i);
                        User user = new User();
                        // Fields are read with StringUtils.toSafeString rather than
                        // String.valueOf.
                        user.setUserId(StringUtils.toSafeString(row.get("userid")));
                        user.setUserIcon(StringUtils.toSafeString(row.get("icon")));
                        user.setUserNickname(StringUtils.toSafeString(row.get("nickname")));
                        user.setUserSex(StringUtils.toSafeString(row.get("sex")));
                        user.setUserSports(StringUtils.toSafeString(row.get("sportnames")));
                        user.setUserAutograph(StringUtils.toSafeString(row.get("signature")));
                        // Only id, icon, nickname, sex, sports and signature are set. The hot,
                        // master and fans values are not read in this screen.
                        activity.members.add(user);
                    }
                    new StringBuilder("当前页数据条数：").append(activity.members.size());
                    // 已加载条数少于总数时还有下一页
                    if (activity.members.size() < activity.total) {
                        activity.hasMore = true;
                    } else {
                        activity.hasMore = false;
                    }
                    // The adapter gets the whole list, not just this page, so it redraws every
                    // loaded row.
                    activity.adapter.updateItems(activity.members);
                    return;
                }
                ToastUtils.show(activity, R.string.load_join_member_failed);
            } else {
                ToastUtils.show(activity, R.string.network_error);
            }
        } catch (Exception e) {
            ExceptionReporter.report(e);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_join_activity);

            context = this;

            // View lookups are wrapped apart from the data setup, so a missing view is reported
            // and setup still goes on.
            try {
                backButton = (ImageButton) findViewById(R.id.back_button);
                titleText = (TextView) findViewById(R.id.tv_jact_title);
                refreshListView = (PullToRefreshListView) findViewById(R.id.lv_jact_members);
                listView = refreshListView.getRefreshableView();
            } catch (Exception e) {
                ExceptionReporter.report(e);
            }

            // With no bundle or no "activityid" key, activityId stays null and the load still
            // starts.
            try {
                Bundle extras = this.getIntent().getBundleExtra("initValues");
                if (extras != null) {
                    if (extras.containsKey("activityid")) {
                        activityId = extras.getString("activityid");
                    }
                }

                session = new UserPreferences(this);
                // token holds the user id kept in UserPreferences.
                token = session.getUserId();

                // The title is a fixed string resource, unlike the hot list screen, which takes
                // its title from the intent.
                titleText.setText(R.string.member_join_act);

                // 列表数据
                members = new ArrayList<User>();

                // The adapter wraps the same members list that showMembers appends to.
                adapter = new RankListAdapter(this, members, false);
                listView.setAdapter(adapter);

                // 显示下拉刷新
                refreshListView.setRefreshing();

                // 从第一页开始加载
                pageIndex = 1;

                // Called after pageIndex is set to 1, so the first request is for page 1.
                loadData();
            } catch (Exception e) {
                ExceptionReporter.report(e);
            }

            // Listener setup has its own try, so a failure here is reported without affecting the
            // data load already queued.
            try {
                backButton.setOnClickListener(new JoinActivityCloseClickListener(this));
                listView.setOnItemClickListener(new JoinActivityItemClickListener(this));
                refreshListView.setOnRefreshListener(new JoinActivityRefreshListener(this));
            } catch (Exception e) {
                ExceptionReporter.report(e);
            }
        } catch (Exception e) {
            ExceptionReporter.report(e);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Baidu StatService is told about pause and resume so it can time this screen.
        StatService.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onResume(this);
    }

}
