/*
 * Lists the teams for a member id passed in the "initValues" bundle, in a pull-to-refresh list
 * backed by a MemberListAdapter. When a stored user id equals that member id, the title switches
 * to R.string.my_community. onCreate sets page to 1 and calls loadPage, which runs a
 * SelectTeamLoadThread on the shared pool. handleTeamResult parses result into Team objects,
 * appends them to teams, sets hasMore by comparing the loaded count with the server's Total, and
 * refreshes the adapter.
 */
package cn.melnotec.app.movegod.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.movegod.adapter.MemberListAdapter;
import cn.melnotec.app.movegod.data.UserPreferences;
import cn.melnotec.app.movegod.model.Team;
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
 * 选择部落
 */
public class SelectTeamActivity extends Activity {

    // 头部控件
    private ImageButton backButton;
    private TextView titleView;
    PullToRefreshListView teamListView;
    private ListView listView;

    MemberListAdapter teamAdapter;
    List<Team> teams;

	/*
     * 总条数
	 */
    int totalCount;

	/*
     * 页码
	 */
    int page;

	/*
     * Team列表
	 */
    Map<String, Object> result;

    /*
     * 是否还有更多部落可加载
	 */
    boolean hasMore = false;

    Context context;

    private UserPreferences userSession;

    /** 用户id **/
    public String memberId;

    private String currentUserId;

    /**
     * Built at field initialisation with a reference to this activity.
     */
    Handler handler = new SelectTeamHandler(this);

    /**
     * Takes no page argument; the thread receives only this activity.
     */
    final void loadPage() {
        SelectTeamLoadThread selectTeamLoadThread = new SelectTeamLoadThread(this);
        ThreadPool.getThreadPool().execute(selectTeamLoadThread);
    }

    void handleTeamResult() {
        try {
            // Stops the refresh indicator first, so it ends even when parsing fails.
            teamListView.onRefreshComplete();
            if (result != null && !"".equals(result)) {
                if ("1".equals(result.get("code"))) {
                    Map data = (Map) result.get("data");
                    totalCount = StringUtils.toInt(data.get("Total"));
                    // A Total of zero shows a toast, but the rows are still parsed.
                    if (totalCount == 0) {
                        ToastUtils.show(context, R.string.toast_team_list_empty);
                    }
                    List rows = (List) data.get("Rows");
                    for (int i = 0; i < rows.size(); i++) {
                        Map row = (Map) rows.get(i);
                        Team team = new Team();
                        team.setTeamId(StringUtils.toSafeString(row.get("id")));
                        team.setTeamIcon(StringUtils.toSafeString(row.get("icon")));
                        team.setTeamAutograph(StringUtils.toSafeString(row.get("manifesto")));
                        team.setTeamMaster(StringUtils.toSafeString(row.get("mlevel")));
                        team.setTeamName(StringUtils.toSafeString(row.get("name")));
                        team.setTeamSport(StringUtils.toSafeString(row.get("sportnames")));
                        team.setCreateId(StringUtils.toSafeString(row.get("userid")));
                        // Teams are appended, so teams grows across loads unless it is cleared
                        // elsewhere.
                        teams.add(team);
                    }
                    new StringBuilder("\u5f53\u524d\u9875\u6570\u636e\u6761\u6570\uff1a").append(teams.size());
                    // Counts loaded items against Total: with 20 teams loaded and a Total of 45,
                    // hasMore is true; once 45 are loaded it becomes false.
                    if (teams.size() < totalCount) {
                        hasMore = true;
                    } else {
                        hasMore = false;
                    }
                    teamAdapter.updateItems(teams);
                    return;
                }
                // Reached when the code is present but not the string "1".
                ToastUtils.show(context, R.string.toast_load_teams_failed);
            } else {
                ToastUtils.show(context, R.string.toast_network_no_response);
            }
        } catch (Exception ex) {
            ExceptionReporter.report(ex);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The outer try also covers the listener setup below, which the inner tries do not.
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.select_teams_layout);

            try {
                backButton = (ImageButton) findViewById(R.id.backButton);
                titleView = (TextView) findViewById(R.id.titleView);
                teamListView = (PullToRefreshListView) findViewById(R.id.teamListView);
                listView = (ListView) teamListView.getRefreshableView();

            } catch (Exception ex) {
                ExceptionReporter.report(ex);
            }

            try {
                context = this;
                Intent intent = getIntent();
                Bundle bundle = intent.getBundleExtra("initValues");
                if (bundle != null) {
                    if (bundle.containsKey("memberid")) {
                        memberId = bundle.getString("memberid");
                    }
                }
                userSession = new UserPreferences(this);
                currentUserId = userSession.getUserId();
                // The title changes only when a non-empty stored id equals the passed member id;
                // otherwise the title from the layout stays.
                if (!StringUtils.isEmpty(currentUserId)) {
                    if (currentUserId.equals(memberId)) {
                        titleView.setText(R.string.my_community);
                    }
                }
                teams = new ArrayList<>();
                teamAdapter = new MemberListAdapter(context, teams, false);

                listView.setAdapter(teamAdapter);
                // Shows the refresh indicator before the first load; handleTeamResult stops it.
                teamListView.setRefreshing();

                // page starts at 1 before the first loadPage call.
                page = 1;
                loadPage();
            } catch (Exception ex) {
                ExceptionReporter.report(ex);
            }

            backButton.setOnClickListener(new SelectTeamCloseListener(this));
            listView.setOnItemClickListener(new SelectTeamItemClickListener(this));
            teamListView.setOnRefreshListener(new SelectTeamRefreshListener(this));
        } catch (Exception ex) {
            ExceptionReporter.report(ex);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with StatService.onResume so that Baidu Mobile Stats can track time spent on this
        // page.
        StatService.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onResume(this);
    }

}
