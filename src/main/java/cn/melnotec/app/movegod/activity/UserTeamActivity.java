/*
 * Shows the team list of the member whose id arrives in the initValues bundle under memberid,
 * using a pull-to-refresh list. onCreate binds the views, checks whether the list belongs to the
 * signed-in user, sets up the adapter and starts the first load. loadTeams runs
 * TeamListFetchThread on the shared pool, and the static updateTeamList turns the reply held in
 * result into Team objects appended to teams. onRestart clears the list and reloads from page 1.
 * Paging state is kept in page, total and hasMore.
 */
package cn.melnotec.app.movegod.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.movegod.adapter.MemberListAdapter;
import cn.melnotec.app.movegod.data.UserPreferences;
import cn.melnotec.app.movegod.model.Team;
import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.StringUtils;
import cn.melnotec.app.utils.ThreadPool;
import cn.melnotec.app.utils.ToastUtils;

/**
 * 用户的团队列表
 */
public class UserTeamActivity extends Activity {

    private ImageButton backButton;
    private ImageButton editButton;
    private ListView listView;
    private TextView infoText;
    private UserPreferences session;
    /**
     * Backing list shared with teamAdapter. Replies append rows to it, and within this class only
     * onRestart clears it.
     */
    List<Team> teams;
    /**
     * Latest team list reply, read by updateTeamList; a null value there shows the no-response
     * toast.
     */
    Map<String, Object> result;
    PullToRefreshListView pullListView;
    MemberListAdapter teamAdapter;
    /**
     * True while fewer teams are held than the server's Total.
     */
    boolean hasMore = false;
    /**
     * Set to 1 before each full reload, both in onCreate and in onRestart.
     */
    int page;
    int total;
    /**
     * Created with the activity instance, before onCreate runs.
     */
    Handler handler = new UserTeamHandler(this);
    /**
     * Member whose teams are listed; it stays null when the intent carries no memberid.
     */
    public String userId;
    private String currentUserId;
    /**
     * Set to this in onCreate and used for the adapter and for toasts.
     */
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_user_team);
            // A failed view lookup is reported and startup goes on; any null view then fails in
            // the later blocks, which are also caught.
            try {
                backButton = (ImageButton) findViewById(R.id.header_btn_back);
                editButton = (ImageButton) findViewById(R.id.header_btn_edit);
                infoText = (TextView) findViewById(R.id.header_info);
                pullListView = (PullToRefreshListView) findViewById(R.id.pulllist);
                listView = (ListView) pullListView.getRefreshableView();

            } catch (Exception e) {
                ExceptionReporter.report(e);
            }
            try {
                context = this;
                // Without the bundle or its memberid key, userId stays null, so the own-list check
                // below is false.
                Bundle initData = this.getIntent().getBundleExtra("initValues");
                if (initData != null) {
                    if (initData.containsKey("memberid")) {
                        userId = initData.getString("memberid");
                    }
                }
                session = new UserPreferences(this);
                currentUserId = session.getUserId();
                // 判断自己
                if (!StringUtils.isEmpty(currentUserId)
                        && currentUserId.equals(userId)) {
                    // Only on the signed-in user's own list does the title change and the create
                    // button show; otherwise the layout defaults remain.
                    infoText.setText(R.string.mtitle_myTeam);
                    editButton.setVisibility(View.VISIBLE);
                }
                teams = new ArrayList<Team>();
                teamAdapter = new MemberListAdapter(context, teams, false);// 加载列表
                // The viewed member's id is handed to the adapter as its selected id.
                teamAdapter.setSelectedId(userId);
                listView.setAdapter(teamAdapter);

                // Shows the refresh indicator before the first load; updateTeamList ends it with
                // onRefreshComplete.
                pullListView.setRefreshing();
                page = 1;
                loadTeams();
            } catch (Exception e) {
                ExceptionReporter.report(e);
            }
            // Listeners are attached outside the inner try blocks, so a null view here is caught
            // by the outer handler.
            backButton.setOnClickListener(new UserTeamBackClickListener(this));
            editButton.setOnClickListener(new UserTeamCreateClickListener(this));
            listView.setOnItemClickListener(new UserTeamItemClickListener(this));
            pullListView.setOnRefreshListener(new UserTeamRefreshListener(this));
        } catch (Exception e) {
            ExceptionReporter.report(e);
        }
    }

    /**
     * 启动读取团队列表的线程
     */
    final void loadTeams() {
        TeamListFetchThread teamListFetchThread = new TeamListFetchThread(this);
        ThreadPool.getThreadPool().execute(teamListFetchThread);
    }

    /**
     * 处理团队列表请求结果并刷新列表
     */
    static void updateTeamList(UserTeamActivity activity) {
        try {
            // Stopping the indicator first ends it on every outcome, including the failure toasts.
            activity.pullListView.onRefreshComplete();
            if (activity.result != null && !"".equals(activity.result)) {
                // Success needs code to equal the string "1", so a numeric 1 in the map would not
                // match.
                if ("1".equals(activity.result.get("code"))) {
                    Map<String, Object> data = (Map<String, Object>) activity.result.get("data");
                    // A Total of 0 shows the empty toast but still goes on to read Rows.
                    activity.total = StringUtils.toInt(data.get("Total"));
                    if (activity.total == 0) {
                        ToastUtils.show(activity.context, R.string.toast_team_list_empty);
                    }
                    List<Map<String, Object>> rows = (List<Map<String, Object>>) data.get("Rows");
                    // Rows are appended, not replaced, so earlier pages stay; for example, 10 held
                    // teams plus 5 new rows gives 15.
                    for (int i = 0; i < rows.size(); i++) {
                        Map<String, Object> row = rows.get(i);
                        Team team = new Team();
                        team.setTeamId(StringUtils.toSafeString(row.get("id")));
                        team.setTeamIcon(StringUtils.toSafeString(row.get("icon")));
                        team.setTeamAutograph(StringUtils.toSafeString(row.get("manifesto")));
                        team.setTeamMaster(StringUtils.toSafeString(row.get("mlevel")));
                        team.setTeamName(StringUtils.toSafeString(row.get("name")));
                        team.setTeamSport(StringUtils.toSafeString(row.get("sportnames")));
                        team.setCreateId(StringUtils.toSafeString(row.get("userid")));
                        activity.teams.add(team);
                    }
                    new StringBuilder("当前页数据条数：").append(activity.teams.size());
                    // With a total of 23 and 20 teams held, hasMore becomes true; once 23 are held
                    // it becomes false.
                    if (activity.teams.size() < activity.total) {
                        activity.hasMore = true;
                    } else {
                        activity.hasMore = false;
                    }
                    // The whole accumulated list is handed to the adapter after each reply.
                    activity.teamAdapter.updateItems(activity.teams);
                    return;
                }
                // Reached when code is not "1"; the list is left unchanged.
                ToastUtils.show(activity.context, R.string.toast_load_teams_failed);
            } else {
                // Reached when no reply map arrived.
                ToastUtils.show(activity.context, R.string.toast_network_no_response);
            }
        } catch (Exception e) {
            ExceptionReporter.report(e);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // StatService records the page resume and is paired with the onPause call.
        StatService.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // teams can be null only when onCreate failed before creating it.
        if (null == teams) {
            teams = new ArrayList<Team>();
        } else {
            // Clearing before the reload keeps the appended rows from repeating the old ones.
            teams.clear();
        }
        page = 1;
        loadTeams();
    }

}
