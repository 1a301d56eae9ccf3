/*
 * Shows ActivityInfo entries in a pull-to-refresh list and fills it from a background load.
 * onCreateView binds an adapter to dataList and starts the first load with loadData, which hands
 * an ActivityLoadThread to the shared thread pool. The static showResult parses the map held in
 * result, appends one ActivityInfo per row, sets hasMore by comparing the list size with the
 * reported total and passes the list to the adapter. applyArguments swaps the region filter,
 * clears the list, resets pageNum to 1 and shows the refresh indicator again.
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
 * 活动
 */
public class ActivityFragment extends Fragment {
	/* 当前页 */
	int pageNum;
	/* XML展示和操作对象 */
	private ListView listView;
	/* ListView下拉刷新 */
	PullToRefreshListView refreshListView;
	/* 上下文 */
	Context context;
	/* 操作Handler */
	Handler handler;
	/* 集合数据 */
	List<ActivityInfo> dataList;
	/* UI数据适配 */
	ProductAdapter listAdapter;
	/* 查询返回对象 */
	Map<String, Object> result;
	/* 判断是否可刷新 */
	boolean hasMore;
	/* 用于布局初始化 */
	private View rootView;
	/* 总数量 */
	int totalCount;
	/* 省code */
	String provinceCode;
	/* 市code */
	String cityCode;
	/* 地区code */
	String areaCode;

	/**
	 * @Title: ActivityFragment
	 * @Description: 构造函数
	 */
	public ActivityFragment() {
		// hasMore starts false, so no further page is assumed until a parsed result reports a
		// total larger than the list.
		this.hasMore = false;
		this.handler = new ActivityFragmentHandler(ActivityFragment.this);
	}

	/**
	 * @Title: loadData
	 * @Description: 数据加载
	 */
	final void loadData() {
		ActivityLoadThread loadThread = new ActivityLoadThread(ActivityFragment.this);
		ThreadPool.getThreadPool().execute(loadThread);
	}

	/**
	 * @Title: showResult
	 * @Description: 解析查询结果并刷新列表
	 * @param fragment
	 */
	static void showResult(ActivityFragment fragment) {
		try {
			// Stopping the indicator first hides it on every path: a null result, a failure code
			// and a parse error alike.
			fragment.refreshListView.onRefreshComplete();
			if (fragment.result != null && !"".equals(fragment.result)) {
				// The code must be the String "1": equals on a numeric 1 is false and leads to the
				// failure toast below.
				if ("1".equals(fragment.result.get("code"))) {
					Map map = (Map) fragment.result.get("data");
					fragment.totalCount = StringUtils.toInt(map.get("Total"));
					if (fragment.totalCount == 0) {
						ToastUtils.show(fragment.context, R.string.toast_no_activities);
					}
					List list = (List) map.get("Rows");
					// Rows are appended, not replaced, so dataList keeps entries from earlier
					// loads until onCreateView or applyArguments clears it. Keys such as statrtime
					// and intrdution are looked up exactly as written.
					for (int i = 0; i < list.size(); i++) {
						Map row = (Map) list.get(i);
						ActivityInfo info = new ActivityInfo();
						info.setId(StringUtils.toSafeString(row.get("id")));
						info.setObjId(StringUtils.toSafeString(row.get("createid")));
						info.setObjIcon(StringUtils.toSafeString(row.get("icon")));
						info.setObjName(StringUtils.toSafeString(row.get("nickname")));
						info.setStartTime(StringUtils.toSafeString(row.get("statrtime")));
						info.setCitynames(StringUtils.toSafeString(row.get("citynames")));
						info.setIntroduction(StringUtils.toSafeString(row.get("intrdution")));
						info.setTitle(StringUtils.toSafeString(row.get("title")));
						info.setApplyNum(StringUtils.toSafeString(row.get("applynum")));
						fragment.dataList.add(info);
					}
					new StringBuilder("\u5f53\u524d\u9875\u6570\u636e\u6761\u6570\uff1a").append(fragment.dataList.size());
					/* 是否还有下一页 */
					if (fragment.dataList.size() < fragment.totalCount) {
						// Example: with Total 25 and two loads of 10 rows each, dataList holds 20
						// and 20 < 25, so hasMore is true; a third load of 5 rows brings it to 25
						// and hasMore turns false.
						fragment.hasMore = true;
					} else {
						fragment.hasMore = false;
					}
					fragment.listAdapter.updateList(fragment.dataList);
					return;
				}
				ToastUtils.show(fragment.context, R.string.toast_load_activities_failed);
			} else {
				ToastUtils.show(fragment.context, R.string.toast_network_no_response);
			}
		} catch (Exception e) {
			// A missing data or Rows entry or a wrong cast ends here: it is reported, updateList
			// is skipped, and rows appended before the failure remain in dataList.
			ExceptionReporter.report(e);
		}
	}

	/**
	 * @Title: applyArguments
	 * @Description: 同步数据
	 * @param bundle
	 */
	public final void applyArguments(Bundle bundle) {

		// Must run after onCreateView, which creates dataList and refreshListView. Before that,
		// the clear below throws. A provinceCode of "00" becomes empty, and so do cityCode and
		// areaCode.
		provinceCode = (String) bundle.get("provinceCode");
		/* 省 */
		if ("00".equals(provinceCode)) {
			provinceCode = "";
			cityCode = "";
			areaCode = "";
		} else {
			/* 市 */
			cityCode = (String) bundle.get("citycode");
			/* 区 */
			areaCode = (String) bundle.get("areacode");
		}

		/* 清空数组 */
		dataList.clear();
		/* 当前页码 重置为1 */
		pageNum = 1;
		/* 上拉刷新加载 */
		refreshListView.setRefreshing();

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.refreshlist, null);
		/* 取得上下文 */
		context = getActivity();
		/* 获得ListView对应对象 */
		try {
			// If this lookup or cast fails, the error is reported and listView stays null, so the
			// two blocks below throw and report as well; rootView is returned either way.
			refreshListView = (PullToRefreshListView) rootView.findViewById(R.id.refreshlist);
			listView = (ListView) refreshListView.getRefreshableView();
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}

		/* 初始化数据 */
		try {
			// The list lives on the fragment and survives a rebuilt view, so it is cleared rather
			// than replaced; the adapter built next wraps the same list that showResult appends
			// to.
			if (null == dataList) {
				/* 实例化数组 */
				dataList = new ArrayList<ActivityInfo>();
			} else {
				/* 清空数组 */
				dataList.clear();
			}
			listAdapter = new ProductAdapter(context, dataList);
			/* 绑定数据 */
			listView.setAdapter(listAdapter);
			/* 当前页码 */
			pageNum = 1;
			/* 上拉刷新加载 */
			refreshListView.setRefreshing();
			/* 加载数据 */
			loadData();

		} catch (Exception e) {
			ExceptionReporter.report(e);
		}

		/* 添加点击事件 */
		try {
			listView.setOnItemClickListener(new ActivityItemClickListener(ActivityFragment.this));

			/* 刷新加载 */
			refreshListView.setOnRefreshListener(new ActivityRefreshListener(ActivityFragment.this));
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}

		return rootView;
	}

}
