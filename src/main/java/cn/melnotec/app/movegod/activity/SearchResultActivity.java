/*
 * Shows how many members, teams, leagues and arenas match the keyword passed in the launching
 * intent. onCreate binds the count labels and the four row layouts and attaches listeners to them
 * and to the back button. Only when the "initValues" bundle is present does it submit a
 * SearchCountThread to the shared pool. handleCountResult then reads the responseData field,
 * stores each count in its field and writes it into its label.
 */
package cn.melnotec.app.movegod.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.StringUtils;
import cn.melnotec.app.utils.ThreadPool;
import cn.melnotec.app.utils.ToastUtils;

import java.util.List;
import java.util.Map;

/**
 * 搜索结果
 */
public class SearchResultActivity extends Activity {
	Context context;
	String keyword;
	int memberCount;
	int teamCount;
	int leagueCount;
	int arenaCount;
	TextView memberCountView;
	TextView teamCountView;
	TextView leagueCountView;
	TextView arenaCountView;
	private RelativeLayout arenaLayout;
	private RelativeLayout leagueLayout;
	private RelativeLayout teamLayout;
	private RelativeLayout memberLayout;
	private Button backButton;
	Map<String, Object> responseData;
	Handler handler = new SearchResultHandler(SearchResultActivity.this);
	ProgressDialog progressDialog;

	// 处理各类搜索结果数量请求返回的数据
	static void handleCountResult(SearchResultActivity activity) {
		try {
			// Message 102 is sent before the reply is checked, so it goes out on every path.
			activity.handler.sendEmptyMessage(102);
			if (activity.responseData != null && !"".equals(activity.responseData)) {
				if ("1".equals(activity.responseData.get("code"))) {
					List list = (List) ((Map) activity.responseData.get("data")).get("Rows");
					// Each row overwrites all four counts and labels, so with several rows the
					// last one wins. An empty Rows list leaves the labels unchanged and shows no
					// toast.
					for (int i = 0; i < list.size(); i++) {
						Map map = (Map) list.get(i);
						// StringUtils.toInt converts each raw value, and a count of 3 is shown as
						// "3条".
						activity.arenaCount = StringUtils.toInt(map.get("arenascount"));
						activity.leagueCount = StringUtils.toInt(map.get("leaguecount"));
						activity.memberCount = StringUtils.toInt(map.get("membercount"));
						activity.teamCount = StringUtils.toInt(map.get("teamcount"));
						activity.arenaCountView.setText(String.valueOf(activity.arenaCount) + "条");
						activity.leagueCountView.setText(String.valueOf(activity.leagueCount) + "条");
						activity.memberCountView.setText(String.valueOf(activity.memberCount) + "条");
						activity.teamCountView.setText(String.valueOf(activity.teamCount) + "条");
					}
					// Success returns here, so the failure toast below is reached only for codes
					// other than "1".
					return;
				}
				ToastUtils.show(activity.context, R.string.toast_search_count_failed);
			} else {
				ToastUtils.show(activity.context, R.string.toast_network_no_response);
			}
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_result);
		context = this;
		try {
			backButton = (Button) this.findViewById(R.id.btn_back);
			memberCountView = (TextView) this.findViewById(R.id.searchresult_member_count);
			teamCountView = (TextView) this.findViewById(R.id.searchresult_team_count);
			leagueCountView = (TextView) this.findViewById(R.id.searchresult_league_count);
			arenaCountView = (TextView) this.findViewById(R.id.searchresult_arena_count);
			arenaLayout = (RelativeLayout) this.findViewById(R.id.layout_movegod_child);
			leagueLayout = (RelativeLayout) this.findViewById(R.id.layout_team_child);
			teamLayout = (RelativeLayout) this.findViewById(R.id.layout_game_child);
			memberLayout = (RelativeLayout) this.findViewById(R.id.layout_arena_child);
			progressDialog = new ProgressDialog(context);
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
		try {
			Intent in = getIntent();
			Bundle extras = in.getBundleExtra("initValues");
			// Without the bundle, no count request is made and the dialog gets no message. If only
			// the keyword key is missing, keyword stays null but the request is still sent.
			if (extras != null) {
				if (extras.containsKey("keyword")) {
					keyword = StringUtils.toSafeString(extras.getString("keyword"));
				}
				// The dialog's message and touch-outside setting are configured here, and only in
				// this branch.
				progressDialog.setMessage(ToastUtils.getString(context, R.string.progress_loading));
				progressDialog.setCanceledOnTouchOutside(false);
				SearchCountThread searchCountThread = new SearchCountThread(SearchResultActivity.this);
				ThreadPool.getThreadPool().execute(searchCountThread);
			}
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
		try {
			backButton.setOnClickListener(new SearchResultCloseListener(SearchResultActivity.this));
			arenaLayout.setOnClickListener(new MovegodTabClickListener(SearchResultActivity.this));
			leagueLayout.setOnClickListener(new TeamTabClickListener(SearchResultActivity.this));
			teamLayout.setOnClickListener(new GameTabClickListener(SearchResultActivity.this));
			memberLayout.setOnClickListener(new ArenaTabClickListener(SearchResultActivity.this));
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		com.baidu.mobstat.StatService.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		com.baidu.mobstat.StatService.onResume(this);
	}
}
