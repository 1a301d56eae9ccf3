/*
 * Shows nearby teams in a pull-to-refresh list, loaded page by page. onCreateView binds the list,
 * reads stored session values, wraps teamList in a MemberListAdapter and starts the first load
 * through loadData on the shared thread pool. handleResult reads a filled result field, turns each
 * returned row into a Team, appends it and refreshes the adapter. applyArguments changes the sport
 * and master filters, then restarts from page 1.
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
import cn.melnotec.app.movegod.adapter.MemberListAdapter;
import cn.melnotec.app.movegod.data.UserPreferences;
import cn.melnotec.app.movegod.model.Team;
import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.StringUtils;
import cn.melnotec.app.utils.ThreadPool;
import cn.melnotec.app.utils.ToastUtils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class NearbyTeamFragment extends Fragment{

	//上下文
	Context context;
	private View rootView;
	
	//查询参数
	String userKey;
	String userName;
	private UserPreferences userSession;
	//用户userid
	String userId;
	
	//分页参数
	int page;
	int total;
	/**
	 * True while the teams held number fewer than the last reported Total; handleResult keeps it
	 * current.
	 */
	boolean hasMore = false;
	
	
	//控件引用
	PullToRefreshListView refreshListView;
	private ListView listView;
	
	//页面数据
	Map<String, Object> result;
	List<Team> teamList;
	 String sportId;
	 int master;
	MemberListAdapter  teamAdapter;
	
	final void loadData(){
		NearbyTeamRequestThread thread = new NearbyTeamRequestThread(this);
		// The work runs off the calling thread, so nothing in the list changes before this
		// returns.
		ThreadPool.getThreadPool().execute(thread);
	}

	Handler handler=new NearbyTeamHandler(this);

	//解析接口返回的结果并刷新列表
	static void handleResult(NearbyTeamFragment fragment) {
		try {
			// Called first so the pull indicator stops even when the result is missing or parsing
			// throws.
			fragment.refreshListView.onRefreshComplete();
			if (fragment.result != null && !"".equals(fragment.result)) {
				// A result whose code is "1" is parsed. Any other code gives the teams-failed
				// toast, and a null result gives the no-response toast.
				if ("1".equals(fragment.result.get("code"))) {
					Map data = (Map) fragment.result.get("data");
					// If data, Total or Rows is missing or of another type, the exception is
					// reported. Rows already added stay in teamList, but the adapter is not
					// updated.
					fragment.total = StringUtils.toInt(data.get("Total"));
					List rows = (List) data.get("Rows");
					for (int i = 0; i < rows.size(); i++) {
						Map item = (Map) rows.get(i);
						Team team = new Team();
						team.setTeamId(StringUtils.toSafeString(item.get("id")));
						team.setTeamIcon(StringUtils.toSafeString(item.get("icon")));
						team.setTeamAutograph(StringUtils.toSafeString(item.get("manifesto")));
						team.setTeamMaster(StringUtils.toSafeString(item.get("mlevel")));
						team.setTeamName(StringUtils.toSafeString(item.get("name")));
						team.setTeamSport(StringUtils.toSafeString(item.get("sportnames")));
						team.setTeamSpace(StringUtils.toSafeString(item.get("scope")));
						// The creator id comes from the row's "userid" key, not from "id".
						team.setCreateId(StringUtils.toSafeString(item.get("userid")));
						fragment.teamList.add(team);
					}
					new StringBuilder("\u5f53\u524d\u9875\u6570\u636e\u6761\u6570\uff1a").append(fragment.teamList.size());
					// Example: Total 12 with 12 teams held sets hasMore to false; with 10 held it
					// stays true.
					if (fragment.teamList.size() < fragment.total) {
						fragment.hasMore = true;
					} else {
						fragment.hasMore = false;
					}
					fragment.teamAdapter.updateItems(fragment.teamList);
					return;
				}
				ToastUtils.show(fragment.context, R.string.toast_load_teams_failed);
			} else {
				ToastUtils.show(fragment.context, R.string.toast_network_no_response);
			}
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}
	
	public final void applyArguments(Bundle arguments) {
		if (arguments.containsKey("sportpid")) {
			sportId = (String) arguments.get("sportpid");
			// "00" is turned into an empty sport id; an absent key leaves the old one in place.
			if ("00".equals(sportId)) {
				sportId = "";
			}
		}
		if (arguments.containsKey("master")) {
			// A present key with a null or non-Integer value throws on the cast, and nothing here
			// catches it.
			master = (Integer) arguments.get("master");
		}
		
		
		// Clearing before the reload stops the appending handleResult from mixing results from the
		// old filters with the new ones. This needs the list and view made in onCreateView.
		teamList.clear();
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

					// The existing list is reused and cleared when the fragment instance survives
					// a view rebuild.
					if(teamList==null){
						teamList = new ArrayList<Team>();
					}else{
						teamList.clear();
					}
					//adapter
					teamAdapter = new MemberListAdapter(context, teamList,true);
					listView.setAdapter(teamAdapter);
					// The page counter restarts at 1 for the first request.
					page = 1;
					refreshListView.setRefreshing();
					loadData();
				} catch (Exception e) {
					ExceptionReporter.report(e);
				}
					
					//相关监听事件-->处理item项点击事件
				try {
					listView.setOnItemClickListener(new NearbyTeamItemClickListener(this));
					refreshListView.setOnRefreshListener(new NearbyTeamRefreshListener(this));
				} catch (Exception e) {
					ExceptionReporter.report(e);
				}
		
		
		return rootView;
	}
	@Override
	public void onResume() {
		super.onResume();
		// The session is recreated if it was never set, and the user id is refreshed on every
		// resume.
		if (userSession == null) {
			userSession = new UserPreferences(
					context);
		}
		userId = userSession.getUserId();
	}
}
