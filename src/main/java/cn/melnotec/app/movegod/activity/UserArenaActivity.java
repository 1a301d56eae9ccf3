/*
 * Lists the arenas of one member in a pull-to-refresh list and lets the owner open a publish
 * screen. onCreate reads the member id, builds an empty arenaItems list behind a
 * MovegodItemAdapter and calls loadData, which hands a UserArenaLoadThread bound to this activity
 * to the shared thread pool. showLoadResult reads the response field, turns each returned row into
 * an Arena, appends it to arenaItems and recomputes hasMore from the server total. page, response,
 * totalCount and hasMore are package-visible state shared with the load task, handler and
 * listeners that receive this activity.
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
import cn.melnotec.app.movegod.adapter.MovegodItemAdapter;
import cn.melnotec.app.movegod.data.UserPreferences;
import cn.melnotec.app.movegod.model.Arena;
import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.StringUtils;
import cn.melnotec.app.utils.ThreadPool;
import cn.melnotec.app.utils.ToastUtils;

public class UserArenaActivity extends Activity {
	public String memberId;
	PullToRefreshListView refreshList;
    private ListView listView;
    List<Arena> arenaItems;
    MovegodItemAdapter arenaAdapter;
    int page;
    Map<String, Object> response;
    int totalCount;
    boolean hasMore = false;
    Context context;
    private ImageButton backButton;
    private ImageButton publishButton;
    private TextView titleView;
    Handler handler = new UserArenaHandler(this);
    private UserPreferences userManager;
	private String currentUserId;

	@Override
    protected void onRestart() {
        super.onRestart();
        if (arenaItems == null) {
            arenaItems = new ArrayList<Arena>();
        } else {
            arenaItems.clear();
        }
        page = 1;
        loadData();
    }
    
    @Override
	protected void onCreate(Bundle saveInstance) {
    	try {
    		super.onCreate(saveInstance);
    		setContentView(R.layout.user_arena_activity);
    		try {
    			this.backButton = ((ImageButton) findViewById(R.id.back_button));
    			this.publishButton = ((ImageButton) findViewById(R.id.header_right_button));
    			this.titleView = ((TextView) findViewById(R.id.mode_name));
    			this.refreshList = ((PullToRefreshListView) findViewById(R.id.arena_list));
    			this.listView = ((ListView) this.refreshList.getRefreshableView());
    		} catch (Exception e) {
    			ExceptionReporter.report(e);
    		}
    		try {
    			context = this;
    			Bundle initValues = getIntent().getBundleExtra("initValues");
    	        if ((initValues != null) && (initValues.containsKey("memberid"))) {
    	            this.memberId = initValues.getString("memberid");
    	        }
    	        this.userManager = new UserPreferences(this);
    	        this.currentUserId = this.userManager.getUserId();
    	        // Only a signed-in member viewing their own page gets the alternate title and the
    	        // publish button. For anyone else the button keeps the visibility set in the
    	        // layout.
    	        if ((!StringUtils.isEmpty(currentUserId)) && currentUserId.equals(memberId)) {
    	        	this.titleView.setText(R.string.user_product_title);
    	        	this.publishButton.setVisibility(View.VISIBLE);
    	        }
    	        arenaItems = new ArrayList<Arena>();
	            arenaAdapter = new MovegodItemAdapter(context, arenaItems);
	            arenaAdapter.enableStatus();
	            listView.setAdapter(arenaAdapter);
	            // Shows the refresh indicator before the first load; showLoadResult stops it with
	            // onRefreshComplete on every path, success or failure.
	            refreshList.setRefreshing();
	            page = 1;
	            loadData();
    		} catch (Exception e) {
    			ExceptionReporter.report(e);
    		}
    		this.backButton.setOnClickListener(new UserArenaBackClickListener(this));
    		this.publishButton.setOnClickListener(new UserArenaCreateClickListener(this));
    		listView.setOnItemClickListener(new UserArenaItemClickListener(this));
            refreshList.setOnRefreshListener(new UserArenaRefreshListener(this));
    	} catch (Exception e) {
    		ExceptionReporter.report(e);
    	}
    }
    
    /**
     * Queues a new UserArenaLoadThread on the shared pool on each call. Callers set page first, as
     * onCreate and onRestart both do with page = 1.
     */
    final void loadData() {
    	UserArenaLoadThread task = new UserArenaLoadThread(this);
    	ThreadPool.getThreadPool().execute(task);
    }

    // Appends the loaded page to the list, or shows a message when the load failed
    static void showLoadResult(UserArenaActivity activity) {
        try {
            activity.refreshList.onRefreshComplete();
            if (activity.response != null && !"".equals(activity.response)) {
                // Only a string code of "1" counts as success. Any other code shows the
                // arena-specific failure toast, and a null response shows the generic one.
                if ("1".equals(activity.response.get("code"))) {
                    Map data = (Map) activity.response.get("data");
                    activity.totalCount = StringUtils.toInt(data.get("Total"));
                    // A total of 0 only adds the empty-list toast; any rows are still read below.
                    if (activity.totalCount == 0) {
                        ToastUtils.show(activity.context, R.string.user_arena_empty);
                    }
                    // A missing "Rows" entry makes rows null, so the size call throws. The catch
                    // below reports it and the adapter is not updated.
                    List rows = (List) data.get("Rows");
                    for (int i = 0; i < rows.size(); i++) {
                        Map row = (Map) rows.get(i);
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
                        activity.arenaItems.add(arena);
                    }
                    new StringBuilder("\u5f53\u524d\u9875\u6570\u636e\u6761\u6570\uff1a").append(activity.arenaItems.size());
                    // hasMore compares everything loaded so far with the server total: 20 items of
                    // a total of 45 gives true, and 45 of 45 gives false.
                    if (activity.arenaItems.size() < activity.totalCount) {
                        activity.hasMore = true;
                    } else {
                        activity.hasMore = false;
                    }
                    // The adapter gets the whole accumulated list, not just the new page.
                    activity.arenaAdapter.updateItems(activity.arenaItems);
                    return;
                }
                ToastUtils.show(activity.context, R.string.user_arena_load_failed);
            } else {
                ToastUtils.show(activity.context, R.string.load_failed);
            }
        } catch (Exception e) {
            ExceptionReporter.report(e);
        }
    }
    
    protected void onPause() {
    	super.onPause();
    	StatService.onPause(this);
    }

	protected void onResume() {
		super.onResume();
    	StatService.onResume(this);
	}
}
