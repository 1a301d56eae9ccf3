/*
 * Shows the members of one team in a pull-to-refresh list and reloads that list after a member is
 * removed. onCreate reads the team id from the "initValues" bundle. Only when that id is non-empty
 * does it build the member list and adapter and start loadMembers on the shared ThreadPool.
 * Background tasks and the handler share state with this activity through its fields, above all
 * the result map. showMembers reads that map to append users, and handleRemoveResult reads it to
 * clear the list and load again. The static helpers take the activity as a parameter so the
 * separate listener, thread and handler classes can drive it.
 */
package cn.melnotec.app.movegod.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageButton;
import android.widget.ListView;

import com.baidu.mobstat.StatService;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.movegod.adapter.RankListAdapter;
import cn.melnotec.app.movegod.data.UserPreferences;
import cn.melnotec.app.movegod.model.User;
import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.StringUtils;
import cn.melnotec.app.utils.ThreadPool;
import cn.melnotec.app.utils.ToastUtils;

/**
 * 团队成员
 */
public class TeamMemberActivity extends Activity {

	/**
	 * Set only from the "teamid" key of the intent bundle; it stays null when the key is absent,
	 * and then nothing is loaded.
	 */
	public String teamId; // 团队id

	Context context;// 上下文对象
	String userId;// 用户id
	/**
	 * Filled outside the UI methods shown here and read by showMembers and handleRemoveResult. Its
	 * "code" entry must be the String "1" for success.
	 */
	Map<String, Object> result;// 结果集

	private ImageButton backButton;// 返回按钮
	PullToRefreshListView pullToRefreshListView;// 下拉刷新控件
	private ListView listView;// 成员列表
	RankListAdapter memberAdapter;// 成员列表适配器
	/**
	 * The same list instance is handed to the adapter in onCreate and appended to by showMembers,
	 * so clearing it empties the adapter's data too.
	 */
	List<User> members;// 成员列表数据
	String userName;// 昵称
	private UserPreferences userSession;// 缓存对象
	int pageIndex;// 当前页
	/**
	 * Recomputed on each successful load by comparing the loaded count with the server's Total.
	 */
	boolean hasMore = false;// 是否还有数据
	int totalCount;// 总条数

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_team_member);

		context = this;

		// Each stage has its own try block, so a failure finding views is reported and the later
		// stages are still attempted.
		try {
			backButton = (ImageButton) findViewById(R.id.back);
			pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.teamMembersContent);
			listView = pullToRefreshListView.getRefreshableView();
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}

		try {
			Bundle initValues = getIntent().getBundleExtra("initValues");
			if (initValues != null) {
				if (initValues.containsKey("teamid")) {
					teamId = initValues.getString("teamid");
				}
			}

			// With an empty team id, no list, adapter or load is set up, but the listeners below
			// are still attached.
			if (!StringUtils.isEmpty(teamId)) {
				userSession = new UserPreferences(context);
				userId = userSession.getUserId();
				members = new ArrayList<User>();
				memberAdapter = new RankListAdapter(context, members, false);
				memberAdapter.enableTopBadge();
				listView.setAdapter(memberAdapter);
				// The refresh indicator is turned on before the load starts; showMembers or
				// handleRemoveResult turns it off.
				pullToRefreshListView.setRefreshing();
				// 加载数据
				pageIndex = 1;
				loadMembers();
			}
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}

		try {
			backButton.setOnClickListener(new TeamMemberFinishListener(this));
			listView.setOnItemLongClickListener(new TeamMemberLongClickListener(this));
			listView.setOnItemClickListener(new TeamMemberItemClickListener(this));
			pullToRefreshListView.setOnRefreshListener(new TeamMemberRefreshListener(this));
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}

	}

	/**
	 * 线程加载团队成员列表
	 */
	final void loadMembers() {
		// The load runs on a pooled thread rather than the UI thread; its outcome comes back
		// through the result field.
		TeamMemberLoadThread teamMemberLoadThread = new TeamMemberLoadThread(this);
		ThreadPool.getThreadPool().execute(teamMemberLoadThread);
	}

	/**
	 * 处理成员列表加载结果
	 */
	static void showMembers(TeamMemberActivity activity) {
		try {
			// The indicator is stopped first, so it ends on success, on a failed code and on a
			// missing result alike.
			activity.pullToRefreshListView.onRefreshComplete();
			if (activity.result != null && !"".equals(activity.result)) {
				if ("1".equals(activity.result.get("code"))) {
					Map data = (Map) activity.result.get("data");
					activity.totalCount = StringUtils.toInt(data.get("Total"));
					// A Total of 0 only shows a toast; the method still goes on, appends nothing
					// and updates the adapter.
					if (activity.totalCount == 0) {
						ToastUtils.show(activity.context, R.string.toast_game_list_empty);
					}
					List rows = (List) data.get("Rows");
					// Rows are appended to the existing list, not replacing it. Each field is
					// passed through toSafeString before it is stored on the User.
					for (int index = 0; index < rows.size(); index++) {
						Map row = (Map) rows.get(index);
						User user = new User();
						user.setUserId(StringUtils.toSafeString(row.get("userid")));
						user.setUserIcon(StringUtils.toSafeString(row.get("icon")));
						user.setUserNickname(StringUtils.toSafeString(row.get("nickname")));
						user.setUserSex(StringUtils.toSafeString(row.get("sex")));
						user.setUserSports(StringUtils.toSafeString(row.get("sportnames")));
						user.setUserAutograph(StringUtils.toSafeString(row.get("signature")));
						activity.members.add(user);
					}
					new StringBuilder("当前页数据条数：").append(activity.members.size());
					// For example, 20 members loaded against a Total of 45 sets hasMore to true,
					// while 45 of 45 sets it to false.
					if (activity.members.size() < activity.totalCount) {
						activity.hasMore = true;
					} else {
						activity.hasMore = false;
					}
					activity.memberAdapter.updateItems(activity.members);
					// Returning here skips the failure toast below, which is reached only when the
					// code is not "1".
					return;
				}
				ToastUtils.show(activity.context, R.string.toast_load_games_failed);
			} else {
				ToastUtils.show(activity.context, R.string.toast_network_no_response);
			}
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}

	/**
	 * 处理移除成员结果，成功后重新加载列表
	 */
	static void handleRemoveResult(TeamMemberActivity activity) {
		// On success the list is emptied before reloading, because showMembers appends. Without
		// this, the remaining members would be listed twice. A newly created list reaches the
		// adapter only through the updateItems call in showMembers.
		try {
			activity.pullToRefreshListView.onRefreshComplete();
			if (activity.result != null && !"".equals(activity.result)) {
				if ("1".equals(activity.result.get("code"))) {
					ToastUtils.show(activity.context, R.string.toast_member_removed);
					if (activity.members != null) {
						activity.members.clear();
					} else {
						activity.members = new ArrayList<User>();
					}
					activity.loadMembers();
				} else {
					ToastUtils.show(activity.context, R.string.toast_member_remove_failed);
				}
			} else {
				ToastUtils.show(activity.context, R.string.toast_network_no_response);
			}
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}

	/**
	 * 提示并跳转到登录页
	 */
	static void toLogin(TeamMemberActivity activity) {
		try {
			ToastUtils.show(activity, R.string.toast_please_login_first);
			// The login screen is started on top; this activity is not finished.
			activity.startActivity(new Intent(activity, LoginActivity.class));
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}

	/**
	 * 线程移除团队成员
	 */
	static void removeMember(TeamMemberActivity activity) {
		TeamMemberKickThread teamMemberRemoveThread = new TeamMemberKickThread(activity);
		ThreadPool.getThreadPool().execute(teamMemberRemoveThread);
	}

	/**
	 * 处理器
	 */
	Handler handler = new TeamMemberHandler(this);

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onResume(this);
	}

}
