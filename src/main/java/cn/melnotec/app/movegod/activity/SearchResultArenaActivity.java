/*
 * Lists the arenas found for a search keyword, page by page, in a pull-to-refresh list. onCreate
 * sets the title from the "frompage" value, resets the arenas list and its MovegodItemAdapter,
 * sets pageNo to 1 and calls loadArenas. loadArenas submits an ArenaSearchThread to the shared
 * pool. handleArenaResult reads the responseData field, appends one Arena per row and sets hasMore
 * by comparing the rows held with the total. It then passes the list to the adapter.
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
import cn.melnotec.app.movegod.adapter.MovegodItemAdapter;
import cn.melnotec.app.movegod.model.Arena;
import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.StringUtils;
import cn.melnotec.app.utils.ThreadPool;
import cn.melnotec.app.utils.ToastUtils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 搜索结果列表
 */
public class SearchResultArenaActivity extends Activity {
	Context context;
	String keyword;
	private Button backButton;
	private TextView titleView;
	/**
	 * hasMore is true while fewer arenas are held than the reported total, and each successful
	 * reply recomputes it.
	 */
	boolean hasMore = false;
	int pageNo;
	int totalCount;
	PullToRefreshListView listView;
	private ListView arenaListView;
	MovegodItemAdapter arenaAdapter;
	/**
	 * Rows pile up across replies, and only onCreate clears the list.
	 */
	List<Arena> arenas;
	Map<String, Object> responseData;
	Handler handler = new ArenaSearchHandler(SearchResultArenaActivity.this);

	final void loadArenas() {
		ArenaSearchThread aryenaSearchThread = new ArenaSearchThread(SearchResultArenaActivity.this);
		java.util.concurrent.ExecutorService pool = ThreadPool.getThreadPool();
		pool.execute(aryenaSearchThread);
	}

	// 处理搜索列表请求返回的数据，并判断是否还有下一页
	static void handleArenaResult(SearchResultArenaActivity activity) {
		try {
			// Completing the refresh first stops the indicator on every outcome.
			activity.listView.onRefreshComplete();
			if (activity.responseData != null && !"".equals(activity.responseData)) {
				if ("1".equals(activity.responseData.get("code"))) {
					Map map = (Map) activity.responseData.get("data");
					activity.totalCount = StringUtils.toInt(map.get("Total"));
					// A total of 0 shows the empty toast, but any rows are still added and the
					// adapter is still updated.
					if (activity.totalCount == 0) {
						ToastUtils.show(activity.context, R.string.toast_arena_list_empty);
					}
					List list = (List) map.get("Rows");
					for (int i = 0; i < list.size(); i++) {
						Map item = (Map) list.get(i);
						Arena arena = new Arena();
						// Each listed key passes through StringUtils.toSafeString before it
						// reaches its Arena setter.
						arena.setArenaId(StringUtils.toSafeString(item.get("id")));
						arena.setArenaIcon(StringUtils.toSafeString(item.get("icon")));
						arena.setObjid(StringUtils.toSafeString(item.get("objid")));
						arena.setArenaGold(StringUtils.toSafeString(item.get("propsgold")));
						arena.setArenaSport(StringUtils.toSafeString(item.get("sportnames")));
						arena.setArenaTitle(StringUtils.toSafeString(item.get("title")));
						arena.setArenaType(StringUtils.toSafeString(item.get("type")));
						arena.setSportpid(StringUtils.toSafeString(item.get("sportpid")));
						arena.setCreateid(StringUtils.toSafeString(item.get("createid")));
						activity.arenas.add(arena);
					}
					new StringBuilder("当前页数据条数：").append(activity.arenas.size());
					// The comparison uses every arena held so far, not just this page. With Total
					// 25, 10 held gives true and 25 held gives false.
					if (activity.arenas.size() < activity.totalCount) {
						activity.hasMore = true;
					} else {
						activity.hasMore = false;
					}
					// The adapter gets the same list object the rows were appended to.
					activity.arenaAdapter.updateItems(activity.arenas);
					return;
				}
				ToastUtils.show(activity.context, R.string.toast_load_arenas_failed);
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
		setContentView(R.layout.search_result_arena);
		context = this;
		try {
			backButton = (Button) this.findViewById(R.id.btn_back);
			titleView = (TextView) this.findViewById(R.id.listviewTitileArena);
			listView = (PullToRefreshListView) this.findViewById(R.id.searchresultarena_listview);
			arenaListView = listView.getRefreshableView();
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
		try {
			Intent in = getIntent();
			Bundle values = in.getBundleExtra("initValues");
			if (values != null) {
				if (values.containsKey("keyword")) {
					keyword = StringUtils.toSafeString(values.getString("keyword"));
				}
				// Only the four known values set a title, and any other value keeps the layout's
				// text.
				if (values.containsKey("frompage")) {
					String module = StringUtils.toSafeString(values.getString("frompage"));
					if ("movegod".equals(module)) {
						titleView.setText(R.string.search_result_arena_movegod_title);
					} else if ("team".equals(module)) {
						titleView.setText(R.string.search_result_arena_team_title);
					} else if ("game".equals(module)) {
						titleView.setText(R.string.search_result_arena_game_title);
					} else if ("arena".equals(module)) {
						titleView.setText(R.string.search_result_arena_arena_title);
					}
				}
				// An existing list is reused but cleared, so the new adapter starts with no rows.
				if (arenas == null) {
					arenas = new ArrayList<Arena>();
				} else {
					arenas.clear();
				}
				arenaAdapter = new MovegodItemAdapter(context, arenas);
				arenaListView.setAdapter(arenaAdapter);
				// Paging restarts at 1, and the refresh indicator is shown before the first load.
				pageNo = 1;
				listView.setRefreshing();
				loadArenas();
			}
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
		// Listeners are set even when no initValues bundle arrived, in which case no load was
		// started.
		try {
			backButton.setOnClickListener(new ArenaSearchCloseListener(SearchResultArenaActivity.this));
			arenaListView.setOnItemClickListener(new ArenaSearchItemClickListener(SearchResultArenaActivity.this));
			listView.setOnRefreshListener(new ArenaRefreshListener(SearchResultArenaActivity.this));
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
