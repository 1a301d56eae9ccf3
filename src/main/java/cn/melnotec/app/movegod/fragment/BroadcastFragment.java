/*
 * Shows a paged list of broadcasts with MemberGridAdapter, whose last constructor flag is false
 * here. onCreateView reads two cached values into userId and sessionKey, resets the row list, and
 * starts the first load at page 1. loadData hands a load-thread object to the shared pool. The
 * static showListData then turns the response map into Broadcast rows, filling in a placeholder
 * where a row has no signature.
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

public class BroadcastFragment  extends Fragment{
	
	/**
	 * Kept across view recreation, since onCreateView reuses an existing list instead of replacing
	 * it.
	 */
	List<Broadcast> items;
	MemberGridAdapter adapter;
	private View rootView;
	PullToRefreshListView pullRefreshList;
	private ListView listView;
	Context context;
	String userId;
	String sessionKey;
	int pageIndex ; 			//当前页数
	int total;					//总条数
	Map<String,Object> response;
	private UserPreferences cache;
	boolean hasMore = false;
	
	Handler handler = new BroadcastHandler(this);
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
			// onCreateView can run again on the same fragment instance, for example when it
			// returns from the back stack; clearing the old list keeps the reload at page 1 from
			// duplicating rows.
			if (items==null) {
				items = new ArrayList<Broadcast>();	
			} else {
				items.clear();
			}
			// The adapter is built on the same list object that showListData appends to.
			adapter = new MemberGridAdapter(context,items,false);
			listView.setAdapter(adapter);
			pageIndex = 1;
			pullRefreshList.setRefreshing();
			loadData();
		}catch (Exception e) {
			ExceptionReporter.report(e);
		}
		try{
			listView.setOnItemClickListener(new BroadcastItemClickListener(this));	
			pullRefreshList.setOnRefreshListener(new BroadcastRefreshListener(this));
		}catch (Exception e) {
			ExceptionReporter.report(e);
		}
		return rootView;
	}

	/**
	 * 加载数据
	 */
	final void loadData() {
		// The fragment is passed to the load thread, which is run on the shared pool rather than
		// the calling thread.
		Runnable run = new BroadcastLoadThread(this);
		ThreadPool.getThreadPool().execute(run);
	}
	
	/**
	 * 处理列表请求结果
	 */
	static void showListData(BroadcastFragment fragment) {
		try{
			fragment.pullRefreshList.onRefreshComplete();
			// A null response gives the no-response toast and any code other than "1" the
			// load-failed toast; unlike the attention lists, a Total of 0 shows no empty-list
			// toast.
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
						broadcast.setObjId(StringUtils.toSafeString(row.get("objid")));
						broadcast.setObjName(StringUtils.toSafeString(row.get("nickname")));
						// An empty signature is replaced by the placeholder string; getResources
						// throws if the fragment is not attached, which ends parsing and is only
						// reported.
						String signature = StringUtils.toSafeString(row.get("signature"));
						if (StringUtils.isEmpty(signature)) {
							signature = fragment.getResources().getString(R.string.signature_placeholder);
						}
						broadcast.setObjAutograph(signature);
						broadcast.setTime(StringUtils.toSafeString(row.get("createtime")));
						// The row's type value is carried in ExtraH.
						broadcast.setExtraH(StringUtils.toSafeString(row.get("type")));
						fragment.items.add(broadcast);
					}
					new StringBuilder("\u5f53\u524d\u9875\u6570\u636e\u6761\u6570\uff1a").append(fragment.items.size());
					// Example: Total 30 with 20 held leaves hasMore true; at 30 held it is false.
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
}
