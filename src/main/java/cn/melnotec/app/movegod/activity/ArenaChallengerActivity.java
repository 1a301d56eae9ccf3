/*
 * Lists either the challengers of an arena or the arena teams, chosen by the "type" extra. A type
 * of "1" fills challengers through RankListAdapter; anything else fills arenas through
 * MemberListAdapter. loadData runs a load thread on the shared pool with action 1 or 2. The static
 * callbacks then read their own result maps, append rows to the active list and recompute hasMore
 * for paging. onSelectResult sets an OK result carrying a "flag" of true for the starting screen.
 */
package cn.melnotec.app.movegod.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.movegod.adapter.MemberListAdapter;
import cn.melnotec.app.movegod.adapter.RankListAdapter;
import cn.melnotec.app.movegod.data.UserPreferences;
import cn.melnotec.app.movegod.model.Team;
import cn.melnotec.app.movegod.model.User;
import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.StringUtils;
import cn.melnotec.app.utils.ThreadPool;
import cn.melnotec.app.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ArenaChallengerActivity extends Activity {
	private ImageButton backButton;
	private TextView titleText;
	PullToRefreshListView refreshList;
	private ListView listView;
	Context context;
	private UserPreferences prefs;
	String userId;
	String arenaId;
	String arenaType;
	String arenaState;
	boolean isMyArena;
	String spareText;
	private int flagValue;
	/**
	 * True while fewer items are held than the server's Total, e.g. 10 of 25 after one page of 10
	 * rows.
	 */
	boolean hasMore = false;
	List<User> challengers;
	RankListAdapter challengerAdapter;
	List<Team> arenas;
	MemberListAdapter arenaAdapter;
	/**
	 * Starts at 1 in onCreate; the lists are never cleared in this class, so each loaded page is
	 * appended to what is already shown.
	 */
	int pageIndex;
	Map<String, Object> challengerListResult;
	Map<String, Object> arenaListResult;
	Map<String, Object> selectResult;
	int totalCount;
	Handler handler = new ChallengerMessageHandler(this);

	final void loadData(int action) {
		ArenaChallengerLoadThread thread = new ArenaChallengerLoadThread(this,
				action);
		ThreadPool.getThreadPool().execute(thread);
	}

	static void onChallengersLoaded(ArenaChallengerActivity activity) {
		try {
			// Stops the pull-to-refresh indicator first, so it ends even when the response is
			// missing or parsing throws.
			activity.refreshList.onRefreshComplete();
			// No map shows the no-response toast; a code other than "1" shows the load-failed
			// toast.
			if (activity.challengerListResult != null && !"".equals(activity.challengerListResult)) {
				if ("1".equals(activity.challengerListResult.get("code"))) {
					Map data = (Map) activity.challengerListResult.get("data");
					activity.totalCount = StringUtils.toInt(data.get("Total"));
					// An empty total only adds a toast; the loop still runs over Rows and the
					// adapter is refreshed.
					if (activity.totalCount == 0) {
						ToastUtils.show(activity, R.string.toast_member_list_empty);
					}
					List rows = (List) data.get("Rows");
					for (int index = 0; index < rows.size(); index++) {
						Map row = (Map) rows.get(index);
						User user = new User();
						// Each row's objid becomes the user id, and rows are appended to
						// challengers rather than replacing them.
						user.setUserId(StringUtils.toSafeString(row.get("objid")));
						user.setUserIcon(StringUtils.toSafeString(row.get("icon")));
						user.setUserNickname(StringUtils.toSafeString(row.get("nickname")));
						user.setUserSex(StringUtils.toSafeString(row.get("sex")));
						user.setUserSports(StringUtils.toSafeString(row.get("sportnames")));
						user.setUserAutograph(StringUtils.toSafeString(row.get("signature")));
						activity.challengers.add(user);
					}
					new StringBuilder("\u5f53\u524d\u9875\u6570\u636e\u6761\u6570\uff1a").append(activity.challengers.size());
					// With Total 25, a size of 20 sets hasMore true and a size of 25 sets it
					// false; a size above Total also clears it.
					if (activity.challengers.size() < activity.totalCount) {
						activity.hasMore = true;
					} else {
						activity.hasMore = false;
					}
					activity.challengerAdapter.updateItems(activity.challengers);
					return;
				}
				ToastUtils.show(activity, R.string.toast_load_member_list_failed);
			} else {
				ToastUtils.show(activity, R.string.toast_network_no_response);
			}
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}

	static void onArenasLoaded(ArenaChallengerActivity activity) {
		try {
			activity.refreshList.onRefreshComplete();
			if (activity.arenaListResult != null && !"".equals(activity.arenaListResult)) {
				if ("1".equals(activity.arenaListResult.get("code"))) {
					Map data = (Map) activity.arenaListResult.get("data");
					// Shares totalCount with the challenger path; only one mode is active per
					// screen, set once in onCreate.
					activity.totalCount = StringUtils.toInt(data.get("Total"));
					if (activity.totalCount == 0) {
						ToastUtils.show(activity.context, R.string.toast_team_list_empty);
					}
					List rows = (List) data.get("Rows");
					for (int index = 0; index < rows.size(); index++) {
						Map row = (Map) rows.get(index);
						Team team = new Team();
						team.setTeamId(StringUtils.toSafeString(row.get("objid")));
						team.setTeamIcon(StringUtils.toSafeString(row.get("icon")));
						team.setTeamAutograph(StringUtils.toSafeString(row.get("manifesto")));
						team.setTeamMaster(StringUtils.toSafeString(row.get("mlevel")));
						team.setTeamName(StringUtils.toSafeString(row.get("name")));
						team.setTeamSport(StringUtils.toSafeString(row.get("sportnames")));
						team.setCreateId(StringUtils.toSafeString(row.get("createid")));
						activity.arenas.add(team);
					}
					new StringBuilder("\u5f53\u524d\u9875\u6570\u636e\u6761\u6570\uff1a").append(activity.arenas.size());
					// Same paging rule as the challenger list, based on the arena list size.
					if (activity.arenas.size() < activity.totalCount) {
						activity.hasMore = true;
					} else {
						activity.hasMore = false;
					}
					activity.arenaAdapter.updateItems(activity.arenas);
					return;
				}
				ToastUtils.show(activity, R.string.toast_load_teams_failed);
			} else {
				ToastUtils.show(activity, R.string.toast_network_no_response);
			}
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}

	static void onSelectResult(ArenaChallengerActivity activity) {
		try {
			if (activity.selectResult != null && !"".equals(activity.selectResult)) {
				if ("1".equals(activity.selectResult.get("code"))) {
					ToastUtils.show(activity.context, R.string.toast_challenger_chosen);
					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					bundle.putBoolean("flag", true);
					intent.putExtra("initValues", bundle);
					// -1 is Activity.RESULT_OK, and the result carries a "flag" of true in the
					// same "initValues" bundle shape this screen reads on start; the screen is not
					// finished here.
					activity.setResult(-1, intent);
				} else {
					// String.valueOf turns a missing data entry into "null", which falls to the
					// generic failure toast; only "Error_4" and "Error_5" get their own messages.
					String error = String.valueOf(activity.selectResult.get("data"));
					if ("Error_4".equals(error)) {
						ToastUtils.show(activity.context, R.string.toast_choose_challenger_error4);
					} else if ("Error_5".equals(error)) {
						ToastUtils.show(activity.context, R.string.toast_choose_challenger_error5);
					} else {
						ToastUtils.show(activity.context, R.string.toast_choose_challenger_failed);
					}
				}
			} else {
				ToastUtils.show(activity, R.string.toast_network_no_response);
			}
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}

	/**
	 * Builds a prompt dialog; the negative button goes to ArenaChallengerDismissListener and the
	 * positive one to ChallengeDialogClickListener.
	 */
	static void showSelectDialog(ArenaChallengerActivity activity) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity.context);
		builder.setTitle(R.string.dialog_title_prompt);
		builder.setMessage("\u786e\u5b9a\u5c06\u5176\u9009\u4e3a\u653b\u64c2\u8005\u5417\uff1f");
		builder.setNegativeButton(R.string.dialog_cancel, new ArenaChallengerDismissListener(activity));
		builder.setPositiveButton(R.string.dialog_ok, new ChallengeDialogClickListener(activity));
		builder.create().show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.activity_challenger_view);
			try {
				this.backButton = ((ImageButton) findViewById(R.id.appBackButton));
				this.titleText = ((TextView) findViewById(R.id.challengerTitle));
				this.refreshList = ((PullToRefreshListView) findViewById(R.id.challePullView));
				// Items and clicks are attached to the inner ListView, while refresh state lives
				// on the wrapper.
				this.listView = ((ListView) this.refreshList.getRefreshableView());
			} catch (Exception e) {
				ExceptionReporter.report(e);
			}

			try {
				this.context = this;
				Bundle bundle = getIntent().getBundleExtra("initValues");
				// Only keys present in the bundle are copied; missing ones leave the field at its
				// default, e.g. a null type, which selects arena mode.
				if (bundle != null) {
					if (bundle.containsKey("arenaid")) {
						this.arenaId = bundle.getString("arenaid");
					}
					if (bundle.containsKey("type")) {
						this.arenaType = bundle.getString("type");
					}
					if (bundle.containsKey("state")) {
						this.arenaState = bundle.getString("state");
					}

					if (bundle.containsKey("isMyArena")) {
						this.isMyArena = bundle.getBoolean("isMyArena");
					}

					if (bundle.containsKey("flag")) {
						// Used only in challenger mode, as the ranking mode of RankListAdapter; it
						// is 0 when absent.
						this.flagValue = bundle.getInt("flag", 0);
					}
				}
				this.prefs = new UserPreferences(this);
				this.userId = this.prefs.getUserId();
				// Shows the refreshing indicator before the first load; the load callbacks call
				// onRefreshComplete to end it.
				this.refreshList.setRefreshing();
				this.pageIndex = 1;
				// The string compare tolerates a null type; only the adapter for the chosen mode
				// is created, so the other list and adapter stay null.
				if ("1".equals(this.arenaType)) {
					this.titleText.setText(R.string.challenger_menu);
					this.challengers = new ArrayList<User>();
					this.challengerAdapter = new RankListAdapter(this,
							this.challengers, false);
					this.challengerAdapter.setRankingMode(this.flagValue);
					this.listView.setAdapter(this.challengerAdapter);
					this.loadData(1);
				} else {
					this.titleText.setText(R.string.arena_menu);
					this.arenas = new ArrayList<Team>();
					this.arenaAdapter = new MemberListAdapter(this.context,
							this.arenas, false);
					this.listView.setAdapter(this.arenaAdapter);
					this.loadData(2);
				}
			} catch (Exception e) {
				ExceptionReporter.report(e);
			}

			try {
				this.backButton
						.setOnClickListener(new ArenaChallengerCloseListener(
								this));
				this.listView
						.setOnItemClickListener(new ArenaChallengerItemClickListener(
								this));
				this.refreshList
						.setOnRefreshListener(new ArenaChallengerRefreshListener(this));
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
		StatService.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onResume(this);
	}
}
