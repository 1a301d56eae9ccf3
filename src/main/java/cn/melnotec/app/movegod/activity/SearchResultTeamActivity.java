/*
 * Shows team search results in a pull-to-refresh list backed by a MemberListAdapter. onCreate
 * reads the keyword and source page from the "initValues" bundle, sets the title, clears or
 * creates the items list and starts page 1. loadData runs a TeamSearchThread on the shared pool.
 * showSearchResult converts each row of the stored response into a Team and appends it. The
 * keyword, page, response, items and hasMore fields are package-private, so the helper classes
 * given this activity can reach them.
 */
package cn.melnotec.app.movegod.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.movegod.adapter.MemberListAdapter;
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

public class SearchResultTeamActivity extends Activity {

	/**
	 * Holds this activity once onCreate runs. Used for toasts and the adapter.
	 */
	Context context;

	String keyword;

	private Button searchButton;
	private TextView titleView;
	private ListView listView;
	PullToRefreshListView pullRefreshList;
	List<Team> items;

	/**
	 * Reset to 1 in onCreate for a new search.
	 */
	int page;
	int total;
	/**
	 * Recomputed after every successful page by comparing the loaded count with total.
	 */
	boolean hasMore = false;
	MemberListAdapter adapter;
	
	/**
	 * Parsed reply map, read through its "code" and "data" keys.
	 */
	Map<String, Object> response;
	Handler handler = new TeamSearchHandler(this);

	/**
	 * Queues the search on the shared thread pool and returns immediately.
	 */
	final void loadData() {
		Runnable runnable = new TeamSearchThread(this);
		ThreadPool.getThreadPool().execute(runnable);
	}

	// 解析搜索结果并刷新列表
	@SuppressWarnings("unchecked")
	void showSearchResult() {
		try {
			// Stops the refresh spinner before any check, so it never stays spinning after a reply
			// or failure.
			pullRefreshList.onRefreshComplete();
			if (response != null && !"".equals(response)) {
				// Anything other than the string "1" in "code" leads to the team-search-failed
				// toast.
				if ("1".equals(response.get("code"))) {
					Map<String, Object> data = (Map<String, Object>) response.get("data");
					// A total of zero gets no special toast here. The loop below just adds
					// nothing.
					total = StringUtils.toInt(data.get("Total"));
					List<Map<String, Object>> rows = (List<Map<String, Object>>) data.get("Rows");
					// Each row becomes one Team appended to items, so earlier pages stay in the
					// list.
					for (int index = 0; index < rows.size(); index++) {
						Map<String, Object> row = rows.get(index);
						Team team = new Team();
						team.setTeamId(StringUtils.toSafeString(row.get("id")));
						team.setTeamIcon(StringUtils.toSafeString(row.get("icon")));
						team.setTeamAutograph(StringUtils.toSafeString(row.get("manifesto")));
						// The "mlevel" field is stored as the team master, and "manifesto" as the
						// autograph.
						team.setTeamMaster(StringUtils.toSafeString(row.get("mlevel")));
						team.setTeamName(StringUtils.toSafeString(row.get("name")));
						team.setTeamSport(StringUtils.toSafeString(row.get("sportnames")));
						team.setTeamSpace(StringUtils.toSafeString(row.get("scope")));
						team.setCreateId(StringUtils.toSafeString(row.get("createid")));
						items.add(team);
					}
					new StringBuilder("\u5f53\u524d\u9875\u6570\u636e\u6761\u6570\uff1a").append(items.size());
					// For example, Total 30 with 20 rows loaded gives hasMore true. At 30 rows it
					// turns false.
					if (items.size() < total) {
						hasMore = true;
					} else {
						hasMore = false;
					}
					// Passes the same list the adapter was built with, now holding the new rows.
					adapter.updateItems(items);
					// Returning here avoids the failure toast that follows.
					return;
				}
				ToastUtils.show(context, R.string.toast_team_search_failed);
			} else {
				ToastUtils.show(context, R.string.toast_network_no_response);
			}
		} catch (Exception e) {
			// Bad or missing "data" or "Rows" values end up here. The error is reported and the
			// list keeps whatever was appended.
			ExceptionReporter.report(e);
		}
	}

	// 当前Activity被创建时响应的方法
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 显示视图
		setContentView(R.layout.act_search_result);
		context = this;
		
		// Kept apart from the setup below, so a failed lookup is reported while setup continues.
		try {
			searchButton = (Button) this.findViewById(R.id.common_button_back);
			// 标题
			titleView = (TextView) findViewById(R.id.common_title);

			pullRefreshList = (PullToRefreshListView) findViewById(R.id.search_page_listview);
			listView = (ListView) pullRefreshList.getRefreshableView();
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}

		try {
			// 接收跳转之前的上下文数值
			Intent intent = getIntent();
			Bundle bundle = intent.getBundleExtra("initValues");
			// Everything from the title to the first load is set up only when "initValues" is
			// present.
			if (bundle != null) {
				if (bundle.containsKey("keyword")) {
					keyword = StringUtils.toSafeString(bundle.getString("keyword"));
				}
				// 设置标题文字
				if (bundle.containsKey("frompage")) {
					String frompage = StringUtils.toSafeString(bundle.getString("frompage"));
					// An unmatched frompage leaves the title as the layout has it.
					if ("movegod".equals(frompage)) {
						titleView.setText(R.string.search_movegod_head);
					} else if ("team".equals(frompage)) {
						titleView.setText(R.string.search_team_head);
					} else if ("game".equals(frompage)) {
						titleView.setText(R.string.search_game_head);
					} else if ("arena".equals(frompage)) {
						titleView.setText(R.string.search_arena_head);
					}
				}
				
				// An existing list is cleared rather than replaced, so a fresh search starts with
				// no old rows.
				if (items == null) {
					items = new ArrayList<Team>();
				} else {
					items.clear();
				}

				// The adapter must be set before loadData, because the result path appends to
				// items and updates this adapter.
				adapter = new MemberListAdapter(context, items, false);
				listView.setAdapter(adapter);
				
				page = 1;
				// The spinner shown here is cleared by onRefreshComplete in showSearchResult.
				pullRefreshList.setRefreshing();
				this.loadData();
			}
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}

		try {
			// Listeners get this activity so they can use its fields.
			searchButton.setOnClickListener(new TeamCloseListener(this));
			listView.setOnItemClickListener(new TeamSearchItemClickListener(this));
			pullRefreshList.setOnRefreshListener(new TeamRefreshListener(this));
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Matched by StatService.onPause in onPause.
		StatService.onResume(this);//统计onResume
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);//统计onPause
	}
}
