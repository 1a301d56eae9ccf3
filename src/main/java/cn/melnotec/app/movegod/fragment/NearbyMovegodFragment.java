/*
 * Shows nearby users in a pull-to-refresh list, one page at a time. onCreateView binds the list,
 * reads stored session values, attaches a RankListAdapter over userList and starts the first load.
 * loadData runs a request on the shared thread pool. handleResult takes a fragment whose result
 * field is already filled, appends the returned rows and updates the adapter. applyArguments takes
 * new filter values, then resets the list and the paging.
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

/**
 * 附近的运动达人列表
 */
public class NearbyMovegodFragment extends Fragment {

	Context context;
	private View rootView;
	
	private UserPreferences userSession;
	String userKey;
	String userName;
	
	PullToRefreshListView refreshListView;
	private ListView listView;
	
	List<User> userList;
	RankListAdapter userAdapter;
	
	//分页参数
	int page;
	int total;
	/**
	 * Only handleResult sets this. It is true while fewer rows are held than the reported Total.
	 */
	boolean hasMore = false;
	//用户uid
	String userId;
	//筛选参数
	 String sportId;
	 int master;
	 int sex;
	

	//接口返回的结果
	Map<String, Object> result;
	
	//在线程池中加载附近运动达人数据
	final void loadData(){
		// This returns at once and the request runs on a pool thread, so the list is not changed
		// here.
		NearbyMovegodRequestThread thread = new NearbyMovegodRequestThread(this);
		ThreadPool.getThreadPool().execute(thread);
	}

	Handler handler=new NearbyMovegodHandler(this);
	
	//解析接口返回的结果并刷新列表
	static void handleResult(NearbyMovegodFragment fragment) {
		try {
			// The refresh indicator is stopped first, so it stops on every path, including
			// failures and caught exceptions.
			fragment.refreshListView.onRefreshComplete();
			if (fragment.result != null && !"".equals(fragment.result)) {
				// Only a code of "1" counts as success. Any other code shows the load-failed
				// toast, and a null result shows the no-response toast.
				if ("1".equals(fragment.result.get("code"))) {
					Map data = (Map) fragment.result.get("data");
					fragment.total = StringUtils.toInt(data.get("Total"));
					List rows = (List) data.get("Rows");
					// Rows are appended, not replaced, so the list grows page by page. A reload
					// from page 1 must clear userList first, as applyArguments and onCreateView
					// do.
					for (int i = 0; i < rows.size(); i++) {
						Map item = (Map) rows.get(i);
						User user = new User();
						user.setUserId(StringUtils.toSafeString(item.get("id")));
						user.setUserIcon(StringUtils.toSafeString(item.get("icon")));
						user.setUserNickname(StringUtils.toSafeString(item.get("nickname")));
						user.setUserSex(StringUtils.toSafeString(item.get("sex")));
						user.setUserSports(StringUtils.toSafeString(item.get("sportnames")));
						user.setUserAutograph(StringUtils.toSafeString(item.get("signature")));
						user.setUserScope(StringUtils.toSafeString(item.get("scope")));
						fragment.userList.add(user);
					}
					new StringBuilder("\u5f53\u524d\u9875\u6570\u636e\u6761\u6570\uff1a").append(fragment.userList.size());
					// Example: with Total 45 and 40 rows held, hasMore is true; once five more
					// rows arrive it becomes false.
					if (fragment.userList.size() < fragment.total) {
						fragment.hasMore = true;
					} else {
						fragment.hasMore = false;
					}
					fragment.userAdapter.updateItems(fragment.userList);
					return;
				}
				ToastUtils.show(fragment.context, R.string.toast_load_broadcasts_failed);
			} else {
				ToastUtils.show(fragment.context, R.string.toast_network_no_response);
			}
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}
	
	public final void applyArguments(Bundle arguments){
		// An absent key keeps the previous filter value. A sport id of "00" is stored as an empty
		// string.
		if (arguments.containsKey("sportpid")) {
			sportId = (String) arguments.get("sportpid");
			if ("00".equals(sportId)) {
				sportId = "";
			}
		}
		if (arguments.containsKey("master")) {
			// The cast unboxes an Integer. A null or non-Integer value throws here, and this
			// method does not catch it.
			master = (Integer) arguments.get("master");
		}
		if (arguments.containsKey("sex")) {
			sex = (Integer) arguments.get("sex");
		}
		// onCreateView must have run first, because userList and refreshListView are created
		// there.
		userList.clear();
		page = 1;
		refreshListView.setRefreshing();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		
		rootView = inflater.inflate(R.layout.fragment_list_refresh, null);  
		context = getActivity();
		
		
		try {
			refreshListView = (PullToRefreshListView) rootView.findViewById(R.id.pull_to_refresh);
			
			listView = refreshListView.getRefreshableView();
			
		} catch (Exception e1) {
			ExceptionReporter.report(e1);
		}
		
		//数据初始化
				try {
					//用户信息
					userSession = new UserPreferences(context);
					userKey = userSession.getLng();
					userName = userSession.getLat();
					userId = userSession.getUserId();

					// The list object can outlive the view when the fragment instance is kept. It
					// is reused and cleared so that old rows do not show twice.
					if(userList==null){
						userList = new ArrayList<User>();
					}else{
						userList.clear();
					}
					//adapter
					userAdapter = new RankListAdapter(context, userList,true);
					listView.setAdapter(userAdapter);
					// page is set to 1 before loading, so the first request asks for the first
					// page.
					page = 1;
					refreshListView.setRefreshing();
					loadData();
				} catch (Exception e) {
					ExceptionReporter.report(e);
				}
					
					//相关监听事件-->处理item项点击事件
				try {
					listView.setOnItemClickListener(new NearbyMovegodItemClickListener(this));
					refreshListView.setOnRefreshListener(new NearbyMovegodRefreshListener(this));
				} catch (Exception e) {
					ExceptionReporter.report(e);
				}
	
		return rootView;
	}
	@Override
	public void onResume() {
		super.onResume();
		// The session is rebuilt if onCreateView failed before creating it. The user id is then
		// reread, so a change made while paused is seen.
		if (userSession == null) {
			userSession = new UserPreferences(
					context);
		}
		userId = userSession.getUserId();
	}

}
