/*
 * Shows the teams followed under the member id taken from the host AttentionActivity, as a
 * pull-to-refresh list backed by MemberListAdapter. onCreateView wires the views, creates the
 * adapter on an empty list, sets page 1 and starts loading. loadData runs a loader object on the
 * shared thread pool. The static showListData then parses the fragment's response map into Team
 * rows and recomputes whether more pages remain. The package-private fields are the state shared
 * with the handler, loader and listener objects built here.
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
import cn.melnotec.app.movegod.adapter.MemberListAdapter;
import cn.melnotec.app.movegod.model.Team;
import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.StringUtils;
import cn.melnotec.app.utils.ThreadPool;
import cn.melnotec.app.utils.ToastUtils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AttentionTeamFragment extends Fragment{
	
	/**
	 * Accumulates teams across every page loaded; the adapter is given this same list.
	 */
	List<Team> items;
	MemberListAdapter adapter;
	Context context;
	private View rootView;
	PullToRefreshListView pullRefreshList;
	private ListView listView;
	int pageIndex ;																//当前页数
	int total;																	//总条数
	Map<String,Object> response;
	boolean hasMore = false;
	public String attentionTag;
	
	Handler handler = new AttentionTeamHandler(this);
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
			// A host that is not an AttentionActivity makes this cast throw, which skips the
			// adapter setup and the first load for the rest of this block.
			attentionTag = ((AttentionActivity)context).memberId;
			items = new ArrayList<Team>() ;
			adapter = new MemberListAdapter(context,items,false);
			listView.setAdapter(adapter);
			pullRefreshList.setRefreshing();
			pageIndex = 1;
			loadData();
		}catch (Exception e) {
			ExceptionReporter.report(e);
		}
		try{
			listView.setOnItemClickListener(new AttentionTeamItemClickListener(this));
			pullRefreshList.setOnRefreshListener(new AttentionTeamRefreshListener(this));
		}catch (Exception e) {
			ExceptionReporter.report(e);
		}
		return rootView;
	}
	
	/**
	 * 加载数据
	 */
	final void loadData() {
		// Runs the request off the calling thread through the shared pool, passing the fragment to
		// the loader.
		Runnable run = new AttentionTeamLoader(this);
		ThreadPool.getThreadPool().execute(run);
	}
	
	/**
	 * 处理列表请求结果
	 */
	static void showListData(AttentionTeamFragment fragment) {
		try{
			// The refresh indicator is always stopped before the response is checked.
			fragment.pullRefreshList.onRefreshComplete();
			if (fragment.response != null && !"".equals(fragment.response)) {
				// Only code "1" counts as success; a total of 0 still parses the rows and only
				// adds the empty-list toast.
				if ("1".equals(fragment.response.get("code"))) {
					Map data = (Map) fragment.response.get("data");
					fragment.total = StringUtils.toInt(data.get("Total"));
					if (fragment.total == 0) {
						ToastUtils.show(fragment.context, R.string.toast_team_list_empty);
					}
					List rows = (List) data.get("Rows");
					for (int i = 0; i < rows.size(); i++) {
						Map row = (Map) rows.get(i);
						Team team = new Team();
						team.setTeamId(StringUtils.toSafeString(row.get("id")));
						team.setTeamIcon(StringUtils.toSafeString(row.get("icon")));
						// The server keys differ from the field names: manifesto fills the
						// autograph, mlevel the master field and userid the creator id.
						team.setTeamAutograph(StringUtils.toSafeString(row.get("manifesto")));
						team.setTeamMaster(StringUtils.toSafeString(row.get("mlevel")));
						team.setTeamName(StringUtils.toSafeString(row.get("name")));
						team.setTeamSport(StringUtils.toSafeString(row.get("sportnames")));
						team.setCreateId(StringUtils.toSafeString(row.get("userid")));
						fragment.items.add(team);
					}
					new StringBuilder("\u5f53\u524d\u9875\u6570\u636e\u6761\u6570\uff1a").append(fragment.items.size());
					// Example: Total 12 with one page of 10 held gives hasMore true; once all 12
					// are held it becomes false.
					if (fragment.items.size() < fragment.total) {
						fragment.hasMore = true;
					} else {
						fragment.hasMore = false;
					}
					fragment.adapter.updateItems(fragment.items);
					return;
				}
				ToastUtils.show(fragment.context, R.string.toast_load_teams_failed);
			} else {
				ToastUtils.show(fragment.context, R.string.toast_network_no_response);
			}
		}catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}
}
