/*
 * Lists the arenas of one team in a pull-to-refresh list. onCreate reads the team id, attaches a
 * MovegodItemAdapter with enableStatus applied, shows the refresh indicator, sets pageIndex to 1
 * and calls loadArenas. loadArenas queues a TeamArenaLoadThread on the shared thread pool.
 * handleArenaListResult reads listResult, appends one Arena per returned row to the shared arenas
 * list, updates hasMore and refreshes the adapter.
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
import cn.melnotec.app.movegod.adapter.MovegodItemAdapter;
import cn.melnotec.app.movegod.data.UserPreferences;
import cn.melnotec.app.movegod.model.Arena;
import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.StringUtils;
import cn.melnotec.app.utils.ThreadPool;
import cn.melnotec.app.utils.ToastUtils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TeamArenaActivity  extends Activity {
	/*********************************擂台参数*************************************/
	PullToRefreshListView pullListView;
	private ListView listView;
	List<Arena> arenas;
	MovegodItemAdapter adapter;
	Context context;
	/**
	 * Set by handleArenaListResult: true while fewer arenas are loaded than the server's Total.
	 */
	boolean hasMore = false;
	// 请求数据
	int pageIndex;
	Map<String, Object> listResult;
	int totalCount;
	// 页面参数
	public String teamId;
	// 用户参数
	private UserPreferences userHelper;
	private String userToken;
	/*********************************界面参数*************************************/
	private ImageButton backButton;
	private TextView titleText;

	
	Handler handler = new TeamArenaHandler(this);
	
	/**
	 * Each call queues a new load thread; the outcome is handled in handleArenaListResult.
	 */
	final void loadArenas() {
		TeamArenaLoadThread loadThread = new TeamArenaLoadThread(this);
		ThreadPool.getThreadPool().execute(loadThread);
	}
	
	/**
	 * 处理擂台列表的结果
	 */
	static void handleArenaListResult(TeamArenaActivity activity) {
		try {
			// Called first so the refresh indicator stops on every path, including failures.
			activity.pullListView.onRefreshComplete();
			if (activity.listResult != null && !"".equals(activity.listResult)) {
				if ("1".equals(activity.listResult.get("code"))) {
					Map data = (Map) activity.listResult.get("data");
					// Total is the server-side count. A zero Total shows the empty-list toast but
					// still processes Rows.
					activity.totalCount = StringUtils.toInt(data.get("Total"));
					if (activity.totalCount == 0) {
						ToastUtils.show(activity.context, R.string.toast_arena_list_empty);
					}
					List rows = (List) data.get("Rows");
					// Each row's fields are copied by key into a new Arena. Rows are appended,
					// never replacing earlier ones, so a reload must start from an empty list.
					for (int index = 0; index < rows.size(); index++) {
						Map row = (Map) rows.get(index);
						Arena arena = new Arena();
						arena.setArenaId(StringUtils.toSafeString(row.get("id")));
						arena.setArenaIcon(StringUtils.toSafeString(row.get("icon")));
						arena.setObjid(StringUtils.toSafeString(row.get("objid")));
						arena.setArenaGold(StringUtils.toSafeString(row.get("propsgold")));
						arena.setArenaSport(StringUtils.toSafeString(row.get("sportnames")));
						arena.setArenaTitle(StringUtils.toSafeString(row.get("title")));
						arena.setArenaType(StringUtils.toSafeString(row.get("type")));
						arena.setSportpid(StringUtils.toSafeString(row.get("sportpid")));
						arena.setCreateid(StringUtils.toSafeString(row.get("createid")));
						arena.setIsOver(StringUtils.toSafeString(row.get("isover")));
						arena.setWinid(StringUtils.toSafeString(row.get("winid")));
						activity.arenas.add(arena);
					}
					new StringBuilder("\u5f53\u524d\u9875\u6570\u636e\u6761\u6570\uff1a").append(activity.arenas.size());
					// For example, 10 arenas loaded with Total 25 sets hasMore true; 25 of 25 sets
					// it false.
					if (activity.arenas.size() < activity.totalCount) {
						activity.hasMore = true;
					}
					else {
						activity.hasMore = false;
					}
					activity.adapter.updateItems(activity.arenas);
					return;
				}
				// Reached only when code is not "1", because the success branch returns.
				ToastUtils.show(activity.context, R.string.toast_load_arenas_failed);
			}
			else {
				ToastUtils.show(activity.context, R.string.toast_network_no_response);
			}
		}
		catch (Exception ex) {
			ExceptionReporter.report(ex);
		}
	}
	
	/** 
	 * 进入页面时候调用的方法 
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try {
		    super.onCreate(savedInstanceState);
		    setContentView(R.layout.activity_teamarena);
		    try {
		    	backButton = (ImageButton)findViewById(R.id.imagebutton_close);
		    	titleText = (TextView)findViewById(R.id.textview_teamarena_title);
		    	pullListView = (PullToRefreshListView)findViewById(R.id.pulllistview_arenas);
		    	listView = pullListView.getRefreshableView();
		    }
		    catch (Exception ex) {
		    	ExceptionReporter.report(ex);
		    }
		    try {
		    	// 上下文
		    	context = this;
		    	// 摄取参数
		    	Bundle bundle = getIntent().getBundleExtra("initValues");
		    	if (bundle != null) {
		    		// 队伍编号
		    		if (bundle.containsKey("teamid")) {
		    			teamId = bundle.getString("teamid");
		    		}
		    	}
		    	// 用户助手
		    	userHelper = new UserPreferences(this);
		    	userToken = userHelper.getUserId();
		    	// 擂台列表
		    	arenas = new ArrayList<Arena>();
		    	// 擂台配接器
		    	adapter = new MovegodItemAdapter(context, arenas);
		    	// Called on the adapter before it is attached to the list.
		    	adapter.enableStatus();
		    	listView.setAdapter(adapter);
		    	// Shows the indicator now; handleArenaListResult ends it with onRefreshComplete.
		    	pullListView.setRefreshing();
	    		pageIndex = 1;
	    		// 加载擂台
	    		loadArenas();
		    }
		    catch (Exception ex) {
		    	ExceptionReporter.report(ex);
		    }
		    // 返回按钮事件
	    	backButton.setOnClickListener(new TeamArenaBackListener(this));
		    // 选中擂台事件
		    listView.setOnItemClickListener(new TeamArenaItemClickListener(this));
		    // 刷新事件
		    pullListView.setOnRefreshListener(new TeamArenaRefreshListener(this));
		}
		catch (Exception ex) {
			ExceptionReporter.report(ex);
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// The statistics service calls in onPause and onResume are kept as a pair.
		com.baidu.mobstat.StatService.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		com.baidu.mobstat.StatService.onResume(this);
	}
	
}
