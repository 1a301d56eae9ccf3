/*
 * Shows in a pull-to-refresh list the activities that a member has joined. onCreateView takes the
 * member id from the hosting UserActyActivity, builds an adapter over the shared activities list
 * and queues the first load on the thread pool. showActivities reads the response map, appends one
 * ActivityInfo per row, sets hasMore by comparing the count held with the reported Total, and
 * hands the list to the adapter. Fields are package-private so the static method and the helper
 * classes built with this fragment can reach them.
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
import cn.melnotec.app.utils.StringUtils;
import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.ThreadPool;
import cn.melnotec.app.utils.ToastUtils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class JoinActivityFragment extends Fragment {
	private View rootView;
	Context context;
	PullToRefreshListView pullListView;
	private ListView listView;
	 int page;
	Map<String, Object> response;
	int total;
	List<ActivityInfo> activities;
	public String activityId;
	boolean hasMore = false;
	ProductAdapter activityAdapter;
	Handler handler = new JoinActivityHandler(this);

	/**
	 * Each call queues a new task and returns at once.
	 */
	final void loadActivities() {
	  JoinActivityLoadThread thread = new JoinActivityLoadThread(this);
		ThreadPool.getThreadPool().execute(thread);
	}

	// Fills the list from the last response once loading has finished
	static void showActivities(JoinActivityFragment fragment) {
		try {
			// Runs before any branch, so the pull indicator stops whatever the reply.
			fragment.pullListView.onRefreshComplete();
			if (fragment.response != null && !"".equals(fragment.response)) {
				if ("1".equals(fragment.response.get("code"))) {
					Map data = (Map) fragment.response.get("data");
					fragment.total = StringUtils.toInt(data.get("Total"));
					// An empty result only adds a toast; the adapter is still updated below.
					if (fragment.total == 0) {
						ToastUtils.show(fragment.context, R.string.toast_no_joined_activities);
					}
					List rows = (List) data.get("Rows");
					// Rows are appended, so pages pile up in the same list.
					for (int i = 0; i < rows.size(); i++) {
						Map row = (Map) rows.get(i);
						ActivityInfo activity = new ActivityInfo();
						activity.setId(StringUtils.toSafeString(row.get("id")));
						activity.setObjId(StringUtils.toSafeString(row.get("createid")));
						activity.setObjIcon(StringUtils.toSafeString(row.get("icon")));
						activity.setObjName(StringUtils.toSafeString(row.get("nickname")));
						activity.setStartTime(StringUtils.toSafeString(row.get("statrtime")));
						activity.setCitynames(StringUtils.toSafeString(row.get("citynames")));
						activity.setIntroduction(StringUtils.toSafeString(row.get("intrdution")));
						activity.setTitle(StringUtils.toSafeString(row.get("title")));
						activity.setApplyNum(StringUtils.toSafeString(row.get("applynum")));
						fragment.activities.add(activity);
					}
					new StringBuilder("\u5f53\u524d\u9875\u6570\u636e\u6761\u6570\uff1a").append(fragment.activities.size());
					// With Total 30 and 20 activities held, hasMore is true; at 30 it becomes
					// false.
					if (fragment.activities.size() < fragment.total) {
						fragment.hasMore = true;
					} else {
						fragment.hasMore = false;
					}
					fragment.activityAdapter.updateList(fragment.activities);
					return;
				}
				ToastUtils.show(fragment.context, R.string.toast_load_joined_activities_failed);
			} else {
				ToastUtils.show(fragment.context, R.string.toast_network_no_response);
			}
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Uses the same layout as the movegod list, so the list is again found by lv_list.
		rootView = inflater.inflate(R.layout.fragment_hotlist_movegod, null);
		context = getActivity();
		try {
			pullListView = (PullToRefreshListView) rootView.findViewById(R.id.lv_list);
			listView = pullListView.getRefreshableView();
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
		try {
			// The host must be a UserActyActivity; any other host throws ClassCastException here,
			// which skips the adapter setup and the first load in this block.
			activityId = ((UserActyActivity) context).memberId;
			activities = new ArrayList<ActivityInfo>();
			activityAdapter = new ProductAdapter(context, activities);
			listView.setAdapter(activityAdapter);
			page = 1;
			// The indicator stays on until showActivities calls onRefreshComplete.
			pullListView.setRefreshing();
			loadActivities();
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
		try {
			listView.setOnItemClickListener(new JoinActivityItemClickListener(this));
			pullListView.setOnRefreshListener(new JoinActivityRefreshListener(this));
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
		return rootView;
	}
}
