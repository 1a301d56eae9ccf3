/*
 * Shows a paged list of team posts as Broadcast objects with MemberGridAdapter, whose flag is true
 * here, and can narrow the list to a sport. onCreateView resets the rows, sets page 1 and starts a
 * load, and loadData hands a load-thread object to the shared pool. The static showListData maps
 * team fields onto Broadcast setters and fixes ExtraH to "2". filterBySport stores a sport id,
 * clears the rows, restarts at page 1 and shows the refresh state.
 */
package cn.melnotec.app.movegod.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.movegod.adapter.MemberGridAdapter;
import cn.melnotec.app.movegod.data.UserPreferences;
import cn.melnotec.app.movegod.model.Broadcast;
import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.StringUtils;
import cn.melnotec.app.utils.ThreadPool;
import cn.melnotec.app.utils.ToastUtils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ConscribeFragment  extends Fragment{
	
	List<Broadcast> items;
	MemberGridAdapter adapter;
	private View rootView;
	PullToRefreshListView pullRefreshList;
	private ListView listView;
	Context context;
	String userId;
	String sessionKey;
	/**
	 * Null until filterBySport first runs; filterBySport stores the value "00" as an empty string.
	 */
	String sportId;
	int pageIndex ; 			//当前页数
	int total;					//总条数
	Map<String,Object> response;
	private UserPreferences cache;
	boolean hasMore = false;
	
	Handler handler = new ConscribeHandler(this);
	@Override
	public View onCreateView(LayoutInflater inflater,ViewGroup container,
            Bundle savedInstanceState){
		rootView = inflater.inflate(R.layout.attention_list, null);
		context = this.getActivity();
		try{
			pullRefreshList = (PullToRefreshListView) rootView.findViewById(R.id.list_item_refresh);
			listView = pullRefreshList.getRefreshableView();
		}catch (Exception e) {
			ExceptionReporter.report(e);
		}
		try{
			cache = new UserPreferences(context);
			userId = cache.getLng();
			sessionKey= cache.getLat();
			// Reusing and clearing the existing list avoids duplicated rows when onCreateView runs
			// again on the same instance.
			if (items==null) {
				items = new ArrayList<Broadcast>();	
			} else {
				items.clear();
			}
			adapter = new MemberGridAdapter(context,items,true);
			listView.setAdapter(adapter);
			pageIndex = 1;
			pullRefreshList.setRefreshing();
			loadData();
		}catch (Exception e) {
			ExceptionReporter.report(e);
		}
		try{
			listView.setOnItemClickListener(new ConscribeItemClickListener(this));	
			pullRefreshList.setOnRefreshListener(new ConscribeRefreshListener(this));
		}catch (Exception e) {
			ExceptionReporter.report(e);
		}
		return rootView;
	}

	/**
	 * 加载数据
	 */
	final void loadData() {
		// The fragment is handed to the load thread, which runs on the shared pool.
		Runnable run = new ConscribeLoadThread(this);
		ThreadPool.getThreadPool().execute(run);
	}
	
	/**
	 * 处理列表请求结果
	 */
	static void showListData(ConscribeFragment fragment) {
		try{
			// The spinner is stopped whatever the outcome, and a Total of 0 gives no empty-list
			// toast here.
			fragment.pullRefreshList.onRefreshComplete();
			if (fragment.response != null && !"".equals(fragment.response)) {
				if ("1".equals(fragment.response.get("code"))) {
					Map data = (Map) fragment.response.get("data");
					fragment.total = StringUtils.toInt(data.get("Total"));
					List rows = (List) data.get("Rows");
					for (int i = 0; i < rows.size(); i++) {
						Map row = (Map) rows.get(i);
						Broadcast broadcast = new Broadcast();
						broadcast.setBroadcastId(StringUtils.toSafeString(row.get("id")));
						broadcast.setContent(StringUtils.toSafeString(row.get("content")));
						broadcast.setObjIcon(StringUtils.toSafeString(row.get("icon")));
						// The team id goes into objId, the team name into objName, and the
						// manifesto into the autograph.
						broadcast.setObjId(StringUtils.toSafeString(row.get("teamid")));
						broadcast.setObjName(StringUtils.toSafeString(row.get("name")));
						broadcast.setObjAutograph(StringUtils.toSafeString(row.get("manifesto")));
						broadcast.setTime(StringUtils.toSafeString(row.get("createtime")));
						// The extra slots hold the creator id (ExtraI), the sportpid value
						// (ExtraJ) and sport names (ExtraK).
						broadcast.setExtraI(StringUtils.toSafeString(row.get("createid")));
						broadcast.setExtraJ(StringUtils.toSafeString(row.get("sportpid")));
						broadcast.setExtraK(StringUtils.toSafeString(row.get("sportnames")));
						// Fixed to "2" for every row here, while BroadcastFragment copies ExtraH
						// from each row's type.
						broadcast.setExtraH("2");
						fragment.items.add(broadcast);
					}
					new StringBuilder("\u5f53\u524d\u9875\u6570\u636e\u6761\u6570\uff1a").append(fragment.items.size());
					// Example: Total 15 with 10 held gives hasMore true; at 15 held it is false.
					if (fragment.items.size() < fragment.total) {
						fragment.hasMore = true;
					} else {
						fragment.hasMore = false;
					}
					fragment.adapter.updateItems(fragment.items);
					return;
				}
				ToastUtils.show(fragment.context, R.string.toast_load_broadcasts_failed);
			} else {
				ToastUtils.show(fragment.context, R.string.toast_network_no_response);
			}
		}catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}
	
	public final void filterBySport(Bundle bundle) {
		// The bundle must be non-null and hold sportpid as a String; this method has no try/catch,
		// so a null bundle or a non-String value throws to the caller.
		sportId=(String) bundle.get("sportpid");
		if("00".equals(sportId)){
			sportId="";
		}
		// Old rows are dropped and paging restarts at 1 before pullRefreshList.setRefreshing(), so results for
		// the new sport are not mixed with earlier ones.
		items.clear();
		pageIndex = 1;
		pullRefreshList.setRefreshing();
	}
}
