/*
 * Shows the master ranking list for one hot-list tab. The fields start with empty filter codes;
 * onCreateView sets pageIndex to 1, marks the list refreshing and calls loadRanking. loadRanking
 * submits a HotlistMasterLoader built with this fragment to the pool from
 * ThreadPool.getThreadPool(). handleRankingResult appends the parsed rows to rankList and
 * recomputes hasMore. applyFilter resets the list and page before loading again, and it needs the
 * rankList created in onCreateView, or it throws.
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
import cn.melnotec.app.movegod.adapter.RankAdapter;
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
 * Master ranking tab. Paging and filtering match the fan tab, but rows keep "fans" in setUserFans and
 * the adapter gets mode 2.
 */
public class HotlistMasterFragment extends Fragment {

	private View rootView;
	Context context;

	// 列表
	private ListView contentView;
	PullToRefreshListView pullListView;

	// 排行列表
	List<User> rankList;

	RankAdapter rankAdapter;

	// 是否还有更多数据
	boolean hasMore = false;

	// 页码索引
	int pageIndex;

	// 总记录数
	int totalCount;

	// 返回结果解析
	Map<String, Object> resultMap;

	Handler handler = new HotlistMasterHandler(this);// handler

	/**
	 * Empty means unfiltered; only applyFilter changes these.
	 */
	String provinceCode = "";
	String cityCode = "";
	String areaCode = "";
	String sportId = "";

	private UserPreferences sessionStore;
	String sessionToken;

	/**
	 * 触发大师排行数据
	 */
	final void loadRanking() {
		HotlistMasterLoader loader = new HotlistMasterLoader(this);
		ThreadPool.getThreadPool().execute(loader);
	}

	/**
	 * 解析排行数据并刷新列表
	 */
	void handleRankingResult() {
		try {
			// Runs before parsing so the pull indicator stops even when parsing fails.
			pullListView.onRefreshComplete();
			if (resultMap != null && !"".equals(resultMap)) {
				// A non-String code, such as an Integer 1, never equals "1" and leads to the
				// load-failed toast.
				if ("1".equals(resultMap.get("code"))) {
					Map data = (Map) resultMap.get("data");
					totalCount = StringUtils.toInt(data.get("Total"));
					if (totalCount == 0) {
						ToastUtils.show(context, R.string.toast_member_list_empty);
					}
					List rows = (List) data.get("Rows");
					// Rows are added after those kept from earlier pages; a null id, icon or other
					// value becomes the text "null" through String.valueOf.
					for (int i = 0; i < rows.size(); i++) {
						Map row = (Map) rows.get(i);
						User user = new User();
						user.setUserId(String.valueOf(row.get("id")));
						user.setUserIcon(String.valueOf(row.get("icon")));
						user.setUserNickname(String.valueOf(row.get("nickname")));
						user.setUserAutograph(String.valueOf(row.get("signature")));
						user.setUserHot(String.valueOf(row.get("hlevel")));
						user.setUserMaster(String.valueOf(row.get("mlevel")));
						user.setUserFans(String.valueOf(row.get("fans")));
						user.setUserSex(String.valueOf(row.get("sex")));
						rankList.add(user);
					}
					new StringBuilder("\u5f53\u524d\u9875\u6570\u636e\u6761\u6570\uff1a").append(rankList.size());
					// Example: Total 15 after one page of 15 rows gives hasMore false; with Total
					// 0 the empty-list toast shows and hasMore is false.
					if (rankList.size() < totalCount) {
						hasMore = true;
					} else {
						hasMore = false;
					}
					rankAdapter.updateList(rankList);
					return;
				}
				ToastUtils.show(context, R.string.toast_load_member_list_failed);
			} else {
				ToastUtils.show(context, R.string.toast_network_no_response);
			}
		} catch (Exception e) {
			// Reached when data or Rows is missing or of another type; rows parsed before the
			// failure stay in rankList, and updateList is not called.
			ExceptionReporter.report(e);
		}
	}

	/**
	 * 根据传入的过滤条件进行排行过滤
	 */
	public final void applyFilter(Bundle bundle) {
		// A missing key gives null, which is not "00" and is kept as is. For "00", the province,
		// city and area are all emptied.
		provinceCode = bundle.getString("provinceCode");
		if ("00".equals(provinceCode)) {
			provinceCode = "";
			cityCode = "";
			areaCode = "";
		} else {
			cityCode = bundle.getString("citycode");
			areaCode = bundle.getString("areacode");
		}
		// Example: sportpid "00" clears the sport filter; a provinceCode of "11" is kept, and
		// citycode and areacode are read.
		sportId = bundle.getString("sportpid");
		if ("00".equals(sportId)) {
			sportId = "";
		}

		// Needed before reloading because parsing appends; otherwise stale rows would stay at the
		// top and inflate the count used for hasMore.
		rankList.clear();

		// 初始为第一页
		pageIndex = 1;

		loadRanking();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.view_rank_fragment, null);
		context = this.getActivity();

		try {
			pullListView = (PullToRefreshListView) rootView.findViewById(R.id.ranklist_pull_refresh_list);
			// 实际加载数据的列表控件
			contentView = pullListView.getRefreshableView();
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}

		try {
			sessionStore = new UserPreferences(context);
			sessionToken = sessionStore.getUserId();

			// 加载列表
			rankList = new ArrayList<User>();
			// handleRankingResult adds to this same rankList instance before calling updateList on
			// the adapter.
			rankAdapter = new RankAdapter(context, rankList, 2);
			contentView.setAdapter(rankAdapter);

			// The indicator is set here but not by applyFilter; handleRankingResult ends it in
			// both cases.
			pullListView.setRefreshing();

			// 初始为第一页
			pageIndex = 1;

			loadRanking();

		} catch (Exception e) {
			ExceptionReporter.report(e);
		}

		try {
			// 列表单击事件
			contentView.setOnItemClickListener(new HotlistMasterItemClickListener(this));

			// 设置刷新事件
			pullListView.setOnRefreshListener(new HotlistMasterRefreshListener(this));

		} catch (Exception e) {
			ExceptionReporter.report(e);
		}

		return rootView;
	}
}
