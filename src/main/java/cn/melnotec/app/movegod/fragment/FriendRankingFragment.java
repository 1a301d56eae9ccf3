/*
 * Shows a pull-to-refresh list of ranked users. onCreateView builds the list and its adapter
 * around one shared rankList, marks the list as refreshing and calls loadRanking. loadRanking
 * hands an AttentionListLoader built with this fragment to the pool from
 * ThreadPool.getThreadPool(). handleRankingResult then reads the response map in resultMap,
 * appends one User per row to rankList, recomputes hasMore from the row count against Total and
 * pushes the list to the adapter. Pull gestures and item taps go to listener objects that also
 * receive this fragment, and the paging fields are package-private so classes in this package can
 * read them.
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

import com.baidu.mobstat.StatService;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FriendRankingFragment extends Fragment {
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

	Handler handler = new FriendRankingHandler(this);// handler

	private UserPreferences sessionStore;
	String sessionToken;

	/**
	 * 触发好友排行数据
	 */
	final void loadRanking() {
		AttentionListLoader loader = new AttentionListLoader(this);
		ThreadPool.getThreadPool().execute(loader);
	}

	/**
	 * 解析排行数据并刷新列表
	 */
	void handleRankingResult() {
		try {
			// Ends the refresh indicator first, so it stops on every later branch, including the
			// failure toasts and the exception path.
			pullListView.onRefreshComplete();
			if (resultMap != null && !"".equals(resultMap)) {
				// Only the String "1" passes; a numeric code such as an Integer 1 never equals it
				// and falls through to the load-failed toast.
				if ("1".equals(resultMap.get("code"))) {
					Map data = (Map) resultMap.get("data");
					totalCount = StringUtils.toInt(data.get("Total"));
					if (totalCount == 0) {
						ToastUtils.show(context, R.string.toast_member_list_empty);
					}
					List rows = (List) data.get("Rows");
					// Rows are appended, never replacing earlier ones, so successive pages build
					// up in rankList; a missing key gives the text "null", since String.valueOf on
					// a null Object returns that word.
					for (int i = 0; i < rows.size(); i++) {
						Map row = (Map) rows.get(i);
						User user = new User();
						user.setUserId(String.valueOf(row.get("id")));
						user.setUserIcon(String.valueOf(row.get("icon")));
						user.setUserNickname(String.valueOf(row.get("nickname")));
						user.setUserAutograph(String.valueOf(row.get("signature")));
						user.setUserRanking(String.valueOf(row.get("hotrank")));
						user.setUserFans(String.valueOf(row.get("fans")));
						user.setUserSex(String.valueOf(row.get("sex")));
						rankList.add(user);
					}
					new StringBuilder("\u5f53\u524d\u9875\u6570\u636e\u6761\u6570\uff1a").append(rankList.size());
					// Example: with Total 25 and 10 rows per page, size 10 gives hasMore true
					// after the first page, and size 25 gives false after the third; a Total of 0
					// always gives false.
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
			// Any cast or null failure, such as a missing data or Rows entry, ends here with a
			// report and no toast, and rows already added stay in rankList.
			ExceptionReporter.report(e);
		}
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

		// Runs even if the view lookup above failed; then contentView is null, setAdapter throws
		// and loadRanking is never reached.
		try {
			sessionStore = new UserPreferences(context);
			sessionToken = sessionStore.getUserId();

			// 加载列表
			rankList = new ArrayList<User>();
			// handleRankingResult appends to this same rankList instance and then calls updateList
			// on this adapter.
			rankAdapter = new RankAdapter(context, rankList, 3);
			contentView.setAdapter(rankAdapter);

			// Shows the indicator before the request is submitted; handleRankingResult clears it
			// with onRefreshComplete.
			pullListView.setRefreshing();

			// 初始为第一页
			pageIndex = 1;

			loadRanking();

		} catch (Exception e) {
			ExceptionReporter.report(e);
		}

		try {
			// 列表单击事件
			contentView.setOnItemClickListener(new FriendRankingItemClickListener(this));
			// 设置刷新事件
			pullListView.setOnRefreshListener(new FriendRankingRefreshListener(this));
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}

		return rootView;
	}

	@Override
	public void onPause() {
		super.onPause();
		// Paired with StatService.onResume below so the statistics service sees each visit to this
		// page.
		StatService.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		StatService.onResume(this);
	}
}
