/*
 * Shows the users followed under the member id taken from the host AttentionActivity, as a
 * pull-to-refresh list backed by RankListAdapter. onCreateView builds the views and the adapter,
 * sets page 1 and starts the first load. loadData hands a loader object to the shared thread pool,
 * and the static showListData turns the fragment's stored response map into User rows. The
 * package-private fields (items, response, pageIndex, total, hasMore) are the state shared with
 * the handler, loader and listener objects created here.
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
import cn.melnotec.app.movegod.activity.AttentionActivity;
import cn.melnotec.app.movegod.adapter.RankListAdapter;
import cn.melnotec.app.movegod.data.UserPreferences;
import cn.melnotec.app.movegod.model.User;
import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.StringUtils;
import cn.melnotec.app.utils.ThreadPool;
import cn.melnotec.app.utils.ToastUtils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AttentionMovegodFragment extends Fragment{
	
	/**
	 * Holds every row parsed so far; showListData only appends to it and never clears it, so it
	 * grows page by page.
	 */
	List<User> items;
	RankListAdapter adapter;
	Context context;
	private View rootView;
	PullToRefreshListView pullRefreshList;
	private ListView listView;
	String userId;
	int pageIndex ;																//当前页数
	int total;																	//总条数
	Map<String,Object> response;
	private UserPreferences cache;
	/**
	 * True while fewer rows are held than the total the server reported.
	 */
	boolean hasMore = false;
	public String attentionTag;
	
	Handler handler = new AttentionMovegodHandler(this);
	@Override
	public View onCreateView(LayoutInflater inflater,ViewGroup container,
            Bundle savedInstanceState){
		rootView = inflater.inflate(R.layout.attention_list, null);
		context = this.getActivity();
		// Each of the three try blocks reports its own exception and lets the next one run, so if
		// the views are not found here the later blocks fail on null fields and report too.
		try{
			pullRefreshList = (PullToRefreshListView) rootView.findViewById(R.id.list_item_refresh);
			listView = pullRefreshList.getRefreshableView();
		}catch (Exception e) {
			ExceptionReporter.report(e);
		}
		
		try{
			// The host must be an AttentionActivity; if the cast fails, the rest of this block is
			// skipped, so no adapter is set and no first load starts.
			attentionTag = ((AttentionActivity)context).memberId;
			cache = new UserPreferences(context);
			userId = cache.getUserId();
			items = new ArrayList<User>() ;
			adapter = new RankListAdapter(context,items,false);
			listView.setAdapter(adapter);
			pullRefreshList.setRefreshing();
			pageIndex = 1;
			loadData();
		}catch (Exception e) {
			ExceptionReporter.report(e);
		}
		try{
			listView.setOnItemClickListener(new AttentionMovegodItemClickListener(this));
			pullRefreshList.setOnRefreshListener(new AttentionMovegodRefreshListener(this));
		}catch (Exception e) {
			ExceptionReporter.report(e);
		}
		return rootView;
	}
	
	/**
	 * 加载数据
	 */
	final void loadData() {
		// The fragment itself is handed to the loader object, and the request runs on the shared
		// pool instead of the calling thread.
		Runnable run = new AttentionMovegodLoader(this);
		ThreadPool.getThreadPool().execute(run);
	}
	
	/**
	 * 处理列表请求结果
	 */
	static void showListData(AttentionMovegodFragment fragment) {
		try{
			// The spinner is stopped first, whatever the response holds, so a failed or empty load
			// does not leave it spinning.
			fragment.pullRefreshList.onRefreshComplete();
			if (fragment.response != null && !"".equals(fragment.response)) {
				// Success requires code "1"; data must then hold Total and Rows, and a missing one
				// throws inside the try and is only reported.
				if ("1".equals(fragment.response.get("code"))) {
					Map data = (Map) fragment.response.get("data");
					fragment.total = StringUtils.toInt(data.get("Total"));
					if (fragment.total == 0) {
						ToastUtils.show(fragment.context, R.string.toast_member_list_empty);
					}
					List rows = (List) data.get("Rows");
					for (int i = 0; i < rows.size(); i++) {
						Map row = (Map) rows.get(i);
						User user = new User();
						user.setUserId(StringUtils.toSafeString(row.get("id")));
						user.setUserIcon(StringUtils.toSafeString(row.get("icon")));
						user.setUserNickname(StringUtils.toSafeString(row.get("nickname")));
						user.setUserSex(StringUtils.toSafeString(row.get("sex")));
						user.setUserSports(StringUtils.toSafeString(row.get("sportnames")));
						user.setUserAutograph(StringUtils.toSafeString(row.get("signature")));
						fragment.items.add(user);
					}
					new StringBuilder("\u5f53\u524d\u9875\u6570\u636e\u6761\u6570\uff1a").append(fragment.items.size());
					// Example: with Total 25 and two pages of 10 appended, items holds 20 and
					// hasMore is true; after a last page of 5 it holds 25 and hasMore becomes
					// false.
					if (fragment.items.size() < fragment.total) {
						fragment.hasMore = true;
					} else {
						fragment.hasMore = false;
					}
					fragment.adapter.updateItems(fragment.items);
					return;
				}
				ToastUtils.show(fragment.context, R.string.toast_load_member_list_failed);
			} else {
				ToastUtils.show(fragment.context, R.string.toast_network_no_response);
			}
		}catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}
}
