/*
 * Shows the results of a game search in a pull-to-refresh list. onCreate reads the keyword and
 * source page from the "initValues" bundle, sets the title, binds a GameAdapter to the items list
 * and starts page 1. loadData hands a GameSearchThread to the shared pool. showSearchResult turns
 * the reply stored in response into Game rows. Fields such as keyword, page, response and hasMore
 * are package-private, so the helper classes built with this activity can reach them.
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
import cn.melnotec.app.movegod.adapter.GameAdapter;
import cn.melnotec.app.movegod.model.Game;
import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.StringUtils;
import cn.melnotec.app.utils.ThreadPool;
import cn.melnotec.app.utils.ToastUtils;

import com.baidu.mobstat.StatService;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SearchResultGameActivity extends Activity {

	/**
	 * Set to this activity in onCreate and used for toasts and the adapter.
	 */
	Context context;

	String keyword;

	private Button searchButton;
	private TextView titleView;
	private ListView listView;
	PullToRefreshListView pullRefreshList;
	List<Game> items;

	/**
	 * Set to 1 in onCreate before the first load.
	 */
	int page;
	/**
	 * The server's "Total" for the search. hasMore is true while fewer rows than this have been
	 * loaded.
	 */
	int total;
	boolean hasMore = false;
	GameAdapter adapter;
	
	/**
	 * The parsed reply that showSearchResult reads through its "code" and "data" keys.
	 */
	Map<String, Object> response;
	/**
	 * Created during instance setup, so it exists before onCreate starts any load.
	 */
	Handler handler = new GameSearchHandler(this);

	/**
	 * Returns at once without fetching anything itself. The work runs on the shared thread pool.
	 */
	final void loadData() {
		Runnable runnable = new GameSearchThread(this);
		ThreadPool.getThreadPool().execute(runnable);
	}

	// 解析搜索结果并刷新列表
	@SuppressWarnings("unchecked")
	void showSearchResult() {
		try {
			// Runs first, so the refresh spinner stops on every path, including a missing reply or
			// a failed code.
			pullRefreshList.onRefreshComplete();
			if (response != null && !"".equals(response)) {
				// Only the string "1" counts as success. Any other code falls through to the
				// search-failed toast.
				if ("1".equals(response.get("code"))) {
					Map<String, Object> data = (Map<String, Object>) response.get("data");
					total = StringUtils.toInt(data.get("Total"));
					// A total of zero only shows the empty-list toast. Parsing goes on, so the
					// adapter is still refreshed.
					if (total == 0) {
						ToastUtils.show(context, R.string.toast_game_list_empty);
					}
					List<Map<String, Object>> rows = (List<Map<String, Object>>) data.get("Rows");
					// Rows are appended to items rather than replacing it, so successive pages
					// build up in one list.
					for (int index = 0; index < rows.size(); index++) {
						Map<String, Object> row = rows.get(index);
						Game game = new Game();
						game.setGameId(StringUtils.toSafeString(row.get("id")));
						game.setGameIcon(StringUtils.toSafeString(row.get("icon")));
						game.setGameTitle(StringUtils.toSafeString(row.get("name")));
						game.setGameTime(StringUtils.toSafeString(row.get("statrtime")));
						game.setGameCity(StringUtils.toSafeString(row.get("citynames")));
						items.add(game);
					}
					new StringBuilder("\u5f53\u524d\u9875\u8fd0\u52a8\u5217\u8868\u6761\u6570\uff1a")
							.append(items.size());
					// For example, with Total 25 and two pages of 10 loaded, 20 < 25 sets hasMore.
					// A third page of 5 reaches 25 and clears it.
					if (items.size() < total) {
						hasMore = true;
					} else {
						hasMore = false;
					}
					adapter.updateGames(items);
					// Returning here skips the failure toast below.
					return;
				}
				ToastUtils.show(context, R.string.toast_game_search_failed);
			} else {
				ToastUtils.show(context, R.string.toast_network_no_response);
			}
		} catch (Exception e) {
			// A missing "data" or "Rows" entry, or a wrong type, lands here. It is reported, not
			// rethrown, and rows added before the failure stay in items.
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
		// Each setup stage has its own try, so a failure in one is reported and the next stage
		// still runs.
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
			// The list, the adapter and the first load are all created only when "initValues" was
			// supplied.
			if (bundle != null) {
				if (bundle.containsKey("keyword")) {
					keyword = StringUtils.toSafeString(bundle.getString("keyword"));
				}
				// 设置标题文字
				if (bundle.containsKey("frompage")) {
					String frompage = StringUtils.toSafeString(bundle.getString("frompage"));
					// An unknown or missing frompage leaves the title from the layout unchanged.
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
				
				items = new ArrayList<Game>();
				// items and the adapter must exist before loadData, because showSearchResult
				// appends to items and updates the adapter.
				adapter = new GameAdapter(context, items);
				listView.setAdapter(adapter);
				
				page = 1;
				// Shows the spinner for the first load. It is cleared by onRefreshComplete in
				// showSearchResult.
				pullRefreshList.setRefreshing();
				this.loadData();
			}
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}

		try {
			// Each listener receives this activity so it can use the shared fields.
			searchButton.setOnClickListener(new GameCloseListener(this));
			listView.setOnItemClickListener(new GameItemClickListener(this));
			pullRefreshList.setOnRefreshListener(new GameRefreshListener(this));
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Paired with StatService.onPause below, so each visible period is counted.
		StatService.onResume(this);//统计onResume
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);//统计onPause
	}
}
