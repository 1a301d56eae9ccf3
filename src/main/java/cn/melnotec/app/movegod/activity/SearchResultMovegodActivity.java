/*
 * Shows member search results in a pull-to-refresh list backed by a RankListAdapter. onCreate
 * reads the keyword and source page from the "initValues" bundle and loads the stored user id. It
 * then resets the items list and starts page 1 through loadData, which submits a
 * MovegodSearchThread to the shared pool. showSearchResult maps each returned row onto a User,
 * appends it to items and recomputes hasMore from the server's total. Package-private fields such
 * as keyword, page, response, userId and hasMore are the state that the helper classes built with
 * this activity can reach.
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

public class SearchResultMovegodActivity extends Activity {

	/**
	 * Assigned in onCreate. Used for toasts and for building the adapter.
	 */
	Context context;

	String keyword;

	private Button searchButton;
	private TextView titleView;
	private ListView listView;
	PullToRefreshListView pullRefreshList;
	List<User> items;

	/**
	 * Starts at 1 for each new search set up in onCreate.
	 */
	int page;
	int total;
	/**
	 * True while the loaded rows number fewer than total.
	 */
	boolean hasMore = false;
	RankListAdapter adapter;
	
	/**
	 * Read from UserPreferences in onCreate. This class does not read it itself after that.
	 */
	String userId;
	private UserPreferences userStore;
	
	/**
	 * Reply parsed from the search. showSearchResult reads its "code" and "data" entries.
	 */
	Map<String, Object> response;
	Handler handler = new MovegodSearchHandler(this);

	/**
	 * Only queues the work on the shared pool, so onCreate is not blocked by the network.
	 */
	final void loadData() {
		Runnable runnable = new MovegodSearchThread(this);
		ThreadPool.getThreadPool().execute(runnable);
	}

	// 解析搜索结果并刷新列表
	@SuppressWarnings("unchecked")
	void showSearchResult() {
		try {
			// Called before any check, so the spinner stops whether the reply is missing, failed
			// or good.
			pullRefreshList.onRefreshComplete();
			if (response != null && !"".equals(response)) {
				// Success is the string "1". Any other value shows the member-search-failed toast
				// instead.
				if ("1".equals(response.get("code"))) {
					Map<String, Object> data = (Map<String, Object>) response.get("data");
					// Unlike the game search, a total of zero shows no toast here. The list is
					// simply refreshed with nothing added.
					total = StringUtils.toInt(data.get("Total"));
					List<Map<String, Object>> rows = (List<Map<String, Object>>) data.get("Rows");
					// New rows are added to the end of items, so pages build up in one list.
					for (int index = 0; index < rows.size(); index++) {
						Map<String, Object> row = rows.get(index);
						User user = new User();
						user.setUserId(StringUtils.toSafeString(row.get("id")));
						user.setUserIcon(StringUtils.toSafeString(row.get("icon")));
						user.setUserNickname(StringUtils.toSafeString(row.get("nickname")));
						user.setUserSex(StringUtils.toSafeString(row.get("sex")));
						user.setUserSports(StringUtils.toSafeString(row.get("sportnames")));
						user.setUserAutograph(StringUtils.toSafeString(row.get("signature")));
						user.setUserScope(StringUtils.toSafeString(row.get("scope")));
						items.add(user);
					}
					new StringBuilder("\u5f53\u524d\u9875\u6570\u636e\u6761\u6570\uff1a").append(items.size());
					// For example, with a total of 12 and two pages of 10 loaded, 20 is not below
					// 12, so hasMore becomes false.
					if (items.size() < total) {
						hasMore = true;
					} else {
						hasMore = false;
					}
					// The adapter is given the same list it was built with, after the new rows
					// have been appended.
					adapter.updateItems(items);
					return;
				}
				ToastUtils.show(context, R.string.toast_member_search_failed);
			} else {
				ToastUtils.show(context, R.string.toast_network_no_response);
			}
		} catch (Exception e) {
			// A missing "data" or "Rows" entry, or a cast failure, is reported here without
			// rethrowing. Rows added before it stay in the list.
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

		// Separate try blocks let a failure in view lookup be reported while later setup still
		// runs.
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
			// With no "initValues" bundle, no list, adapter or load is set up.
			if (bundle != null) {
				if (bundle.containsKey("keyword")) {
					keyword = StringUtils.toSafeString(bundle.getString("keyword"));
				}
				// 设置标题文字
				if (bundle.containsKey("frompage")) {
					String frompage = StringUtils.toSafeString(bundle.getString("frompage"));
					// A frompage that matches none of these keeps the layout's default title.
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
				userStore = new UserPreferences(this);
				// userId is filled before the first load starts.
				userId = userStore.getUserId();
				
				// Reuses an existing list by clearing it, so page 1 always starts empty.
				if (items == null) {
					items = new ArrayList<User>();
				} else {
					items.clear();
				}

				// The adapter is bound to items before loading, since showSearchResult appends to
				// that same list.
				adapter = new RankListAdapter(context, items, false);
				listView.setAdapter(adapter);
				
				page = 1;
				// The spinner shown here is dismissed by onRefreshComplete when the result
				// arrives.
				pullRefreshList.setRefreshing();
				this.loadData();
			}
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}

		try {
			// The listeners are handed this activity so they can use its shared fields.
			searchButton.setOnClickListener(new MovegodCloseListener(this));
			listView.setOnItemClickListener(new MovegodItemClickListener(this));
			pullRefreshList.setOnRefreshListener(new MovegodRefreshListener(this));
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Each StatService call matches the activity callback it sits in.
		StatService.onResume(this);//统计onResume
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);//统计onPause
	}
}
