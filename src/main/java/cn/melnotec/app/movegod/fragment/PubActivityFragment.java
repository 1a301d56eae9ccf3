/*
 * Lists the activities of one member in a pull-to-refresh list, page by page. onCreateView takes
 * the member id from the hosting UserActyActivity, creates a fresh activityList behind a
 * ProductAdapter and starts loading with loadData on the shared thread pool. handleResult reads
 * the filled result field, appends one ActivityInfo per returned row and passes the list to the
 * adapter. The paging fields page, total and hasMore are package-visible.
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
import cn.melnotec.app.movegod.activity.UserActyActivity;
import cn.melnotec.app.movegod.adapter.ProductAdapter;
import cn.melnotec.app.movegod.model.ActivityInfo;
import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.StringUtils;
import cn.melnotec.app.utils.ThreadPool;
import cn.melnotec.app.utils.ToastUtils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 
 *---------活动列表
 */
public class PubActivityFragment extends Fragment{
	//上下文
	Context context;
	private View rootView;
	
	//查询参数
	public String userId;
	//分页参数
	boolean hasMore = false;
	/**
	 * page is set to 1 when the view is created; total and hasMore are updated by handleResult.
	 */
	int page;
	int total;
	
	//活动列表
	List<ActivityInfo> activityList;
	
	//分页列表适配器
	ProductAdapter  activityAdapter;
	//控件引用
	PullToRefreshListView refreshListView;
	private ListView listView;
	
	//页面数据
	Map<String, Object> result;
	
	final void loadData(){
		// The request runs on a pool thread, so this returns before any data arrives.
		PubActivityLoadThread thread = new PubActivityLoadThread(this);
		ThreadPool.getThreadPool().execute(thread);
	}

	Handler handler=new PubActivityHandler(this);

	//解析接口返回的结果并刷新列表
	static void handleResult(PubActivityFragment fragment) {
		try {
			// Stopping the refresh first means the indicator stops whatever branch follows.
			fragment.refreshListView.onRefreshComplete();
			if (fragment.result != null && !"".equals(fragment.result)) {
				// Only code "1" is parsed. Other codes show the load-failed toast, and a null
				// result shows the no-response toast.
				if ("1".equals(fragment.result.get("code"))) {
					Map data = (Map) fragment.result.get("data");
					fragment.total = StringUtils.toInt(data.get("Total"));
					// A Total of 0 shows the empty toast but parsing still continues, so the
					// adapter is updated, possibly with an empty list.
					if (fragment.total == 0) {
						ToastUtils.show(fragment.context, R.string.toast_no_published_activities);
					}
					List rows = (List) data.get("Rows");
					// Each row is appended. Missing keys go through toSafeString, and a wrong row
					// type throws; the catch below reports it.
					for (int i = 0; i < rows.size(); i++) {
						Map item = (Map) rows.get(i);
						ActivityInfo activity = new ActivityInfo();
						activity.setId(StringUtils.toSafeString(item.get("id")));
						activity.setObjId(StringUtils.toSafeString(item.get("createid")));
						activity.setObjIcon(StringUtils.toSafeString(item.get("icon")));
						activity.setObjName(StringUtils.toSafeString(item.get("nickname")));
						activity.setStartTime(StringUtils.toSafeString(item.get("statrtime")));
						activity.setCitynames(StringUtils.toSafeString(item.get("citynames")));
						activity.setIntroduction(StringUtils.toSafeString(item.get("intrdution")));
						activity.setTitle(StringUtils.toSafeString(item.get("title")));
						activity.setApplyNum(StringUtils.toSafeString(item.get("applynum")));
						fragment.activityList.add(activity);
					}
					new StringBuilder("\u5f53\u524d\u9875\u6570\u636e\u6761\u6570\uff1a").append(fragment.activityList.size());
					// Example: Total 30 with 30 activities held sets hasMore to false, and any
					// count below 30 sets it true.
					if (fragment.activityList.size() < fragment.total) {
						fragment.hasMore = true;
					} else {
						fragment.hasMore = false;
					}
					fragment.activityAdapter.updateList(fragment.activityList);
					return;
				}
				ToastUtils.show(fragment.context, R.string.toast_load_published_activities_failed);
			} else {
				ToastUtils.show(fragment.context, R.string.toast_network_no_response);
			}
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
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
					// The cast requires the host to be UserActyActivity. Any other host throws,
					// the catch reports it, and the list and adapter stay unset, so later calls on
					// them fail.
					userId=((UserActyActivity)context).memberId;
					// A new list is made each time the view is created, so old rows never carry
					// over.
					activityList = new ArrayList<ActivityInfo>();
					//adapter
					activityAdapter = new ProductAdapter(context, activityList);
					listView.setAdapter(activityAdapter);
					// page starts at 1 before the first loadData.
					page = 1;
					refreshListView.setRefreshing();
					loadData();
				} catch (Exception e) {
					ExceptionReporter.report(e);
				}
					
					//相关监听事件-->处理item项点击事件
				try {
					listView.setOnItemClickListener(new PubActivityItemClickListener(this));
					refreshListView.setOnRefreshListener(new PubActivityRefreshListener(this));
				} catch (Exception e) {
					ExceptionReporter.report(e);
				}
		
		
		return rootView;
	}
	
}
