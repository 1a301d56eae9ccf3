/*
 * Shows a header slide view of recommended users above a pull-to-refresh list of sport groups,
 * each group carrying its own users. Loads go through loadMovegodsByType: type 1 fetches the
 * recommended users and type 2 the sports. showSports then queues one more task per sport row, and
 * showSportMovegods files each such result in sportMovegods under the sport's id. Three response
 * fields hold the latest reply of each kind; the static show methods read them and push the
 * results to the adapters. The fragment also acts as the slide view's AdapterProvider, handing it
 * the adapter of the recommended users.
 */
package cn.melnotec.app.movegod.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.movegod.activity.LoginActivity;
import cn.melnotec.app.movegod.adapter.GroupAdapter;
import cn.melnotec.app.movegod.adapter.TeamListAdapter;
import cn.melnotec.app.movegod.data.UserPreferences;
import cn.melnotec.app.movegod.model.RecommandList;
import cn.melnotec.app.movegod.model.User;
import cn.melnotec.app.utils.StringUtils;
import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.ThreadPool;
import cn.melnotec.app.utils.ToastUtils;
import cn.melnotec.app.view.AdapterProvider;
import cn.melnotec.app.view.SlideAroundView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HotlistRecommandFragment extends Fragment implements AdapterProvider{
	private View rootView;
	Context context;
	PullToRefreshListView pullListView;
	private ListView listView;
	private RelativeLayout headerLayout;
	SlideAroundView slideView;
	/**
	 * One field per kind of reply: recommended users, sports, and users of a single sport.
	 */
	Map<String, Object> movegodResponse, sportResponse, sportMovegodResponse;
	List<User> movegods;
	TeamListAdapter recommendAdapter;
	List<RecommandList> sports;
	GroupAdapter sportAdapter;
	/**
	 * Keys are String.valueOf of the sport's int id, so sport 7 is stored under "7".
	 */
	Map<String, List<User>> sportMovegods;
	private UserPreferences userSession;
	String token, userId, userName;
	int page, total;
	boolean hasMore = false;
	Handler handler = new HotlistRecommandHandler(this);

	/**
	 * In this file, type 1 is used for the recommended users and type 2 for the sport list.
	 */
	final void loadMovegodsByType(int type) {
		HotlistRecommandLoadThread thread = new HotlistRecommandLoadThread(this, type);
		ThreadPool.getThreadPool().execute(thread);
	}

	// Stores the movegods loaded for one sport under the sport's id
	static void showSportMovegods(HotlistRecommandFragment fragment, int sportId) {
		try {
			// Unlike showSports, this does not stop the pull indicator.
			if (fragment.sportMovegodResponse != null && !"".equals(fragment.sportMovegodResponse)) {
				if ("1".equals(fragment.sportMovegodResponse.get("code"))) {
					List rows = (List) ((Map) fragment.sportMovegodResponse.get("data")).get("Rows");
					// A new list is built on each call, so put replaces any earlier list for the
					// same sport instead of appending to it.
					List<User> users = new ArrayList<User>();
					for (int i = 0; i < rows.size(); i++) {
						Map row = (Map) rows.get(i);
						User user = new User();
						// Rows of this reply are read by "userid" and also carry "sportnames",
						// unlike the recommended-user rows read by "id".
						user.setUserId(String.valueOf(row.get("userid")));
						user.setUserIcon(String.valueOf(row.get("icon")));
						user.setUserNickname(String.valueOf(row.get("nickname")));
						user.setUserSports(String.valueOf(row.get("sportnames")));
						user.setUserAutograph(String.valueOf(row.get("signature")));
						user.setUserHot(String.valueOf(row.get("hlevel")));
						user.setUserMaster(String.valueOf(row.get("mlevel")));
						user.setUserFans(String.valueOf(row.get("fans")));
						user.setUserSex(String.valueOf(row.get("sex")));
						users.add(user);
					}
					new StringBuilder("\u5f53\u524d\u9875\u6570\u636e\u6761\u6570\uff1a").append(users.size());
					fragment.sportMovegods.put(String.valueOf(sportId), users);
					// The whole map is passed each time, so the adapter sees every sport's users
					// loaded so far.
					fragment.sportAdapter.updateMembers(fragment.sportMovegods);
					return;
				}
				ToastUtils.show(fragment.context, R.string.toast_load_recommend_members_failed);
			} else {
				ToastUtils.show(fragment.context, R.string.toast_network_no_response);
			}
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}

	// Fills the recommended movegods shown in the slide view
	static void showMovegods(HotlistRecommandFragment fragment) {
		try {
			if (fragment.movegodResponse != null && !"".equals(fragment.movegodResponse)) {
				if ("1".equals(fragment.movegodResponse.get("code"))) {
					List rows = (List) ((Map) fragment.movegodResponse.get("data")).get("Rows");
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
						// Appended to the shared list; refresh clears it first so a reload does
						// not duplicate users.
						fragment.movegods.add(user);
					}
					new StringBuilder("\u5f53\u524d\u9875\u6570\u636e\u6761\u6570\uff1a").append(fragment.movegods.size());
					fragment.recommendAdapter.updateItems(fragment.movegods);
					// The adapter is updated first, then the slide view is told to redraw from it.
					fragment.slideView.notifyDataChanged();
					return;
				}
				ToastUtils.show(fragment.context, R.string.toast_load_recommend_members_failed);
			} else {
				ToastUtils.show(fragment.context, R.string.toast_network_no_response);
			}
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}

	// Fills the sport list and starts loading the movegods of each sport
	static void showSports(HotlistRecommandFragment fragment) {
		try {
			// Stops the indicator on every path before the reply is checked.
			fragment.pullListView.onRefreshComplete();
			if (fragment.sportResponse != null && !"".equals(fragment.sportResponse)) {
				if ("1".equals(fragment.sportResponse.get("code"))) {
					Map data = (Map) fragment.sportResponse.get("data");
					fragment.total = StringUtils.toInt(data.get("Total"));
					if (fragment.total == 0) {
						ToastUtils.show(fragment.context, R.string.toast_no_recommend_groups);
					}
					List rows = (List) data.get("Rows");
					for (int i = 0; i < rows.size(); i++) {
						Map row = (Map) rows.get(i);
						RecommandList sport = new RecommandList();
						sport.setListId(String.valueOf(row.get("id")));
						sport.setListName(String.valueOf(row.get("name")));
						sport.setListSort(String.valueOf(row.get("sort")));
						sport.setDescript(String.valueOf(row.get("descript")));
						fragment.sports.add(sport);
						// The id goes through String.valueOf and back to an int before it is
						// handed to the per-sport task, whose result is later keyed by that int.
						int sportId = StringUtils.toInt(sport.getListId());
						HotlistRecommandPubrecommThread thread = new HotlistRecommandPubrecommThread(fragment, sportId);
						// One task is queued per row, so a reply of 10 sports queues 10 tasks on
						// the pool.
						ThreadPool.getThreadPool().execute(thread);
					}
					new StringBuilder("\u5f53\u524d\u9875\u6570\u636e\u6761\u6570\uff1a").append(fragment.sports.size());
					// With Total 12 and 10 sports held, hasMore becomes true.
					if (fragment.sports.size() < fragment.total) {
						fragment.hasMore = true;
					} else {
						fragment.hasMore = false;
					}
					fragment.sportAdapter.updateItems(fragment.sports);
					return;
				}
				ToastUtils.show(fragment.context, R.string.toast_load_recommend_groups_failed);
			} else {
				ToastUtils.show(fragment.context, R.string.toast_network_no_response);
			}
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}

	/**
	 * Shows a toast asking for login, then opens LoginActivity.
	 */
	static void toLogin(HotlistRecommandFragment fragment) {
		try {
			ToastUtils.show(fragment.context, R.string.toast_please_login_first);
			fragment.startActivity(new Intent(fragment.context, LoginActivity.class));
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}

	/**
	 * sports is not cleared here, so rows of the new reply are appended to those already held.
	 */
	static void reloadSports(HotlistRecommandFragment fragment) {
		fragment.loadMovegodsByType(2);
	}

	@Override
	public final BaseAdapter getAdapter() {
		return recommendAdapter;
	}

	/**
	 * Clearing first keeps the reloaded users from being added behind the old ones.
	 */
	public final void refresh() {
	  movegods.clear();
      loadMovegodsByType(1);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_hotlist_recommand, null);
		context = getActivity();
		try {
			View view = getActivity().getLayoutInflater().inflate(R.layout.view_recommand_header, null);
			headerLayout = (RelativeLayout) view.findViewById(R.id.rl_header);
			slideView = (SlideAroundView) view.findViewById(R.id.sv_slide);
			pullListView = (PullToRefreshListView) rootView.findViewById(R.id.lv_recommand);
			listView = pullListView.getRefreshableView();
			// On older Android versions addHeaderView must come before setAdapter, which this
			// block does ahead of the next one.
			listView.addHeaderView(view);// 添加Header
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
		try {
			userSession = new UserPreferences(context);
			token = userSession.getUserId();
			userId = userSession.getLng();
			userName = userSession.getLat();
			movegods = new ArrayList<User>();
			// This adapter is never set on the list; the slide view gets it through getAdapter.
			recommendAdapter = new TeamListAdapter(context, movegods, false);
			loadMovegodsByType(1);
			sports = new ArrayList<RecommandList>();
			sportAdapter = new GroupAdapter(context, sports);
			listView.setAdapter(sportAdapter);
			pullListView.setRefreshing();
			page = 1;
			loadMovegodsByType(2);
			sportMovegods = new HashMap<String, List<User>>();
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
		try {
			headerLayout.setOnClickListener(new HotlistRecommandClickListener(this));
			// The slide view obtains its adapter by calling getAdapter on this fragment.
			slideView.setAdapterProvider(this);

			slideView.setOnTouchListener(new HotlistRecommandTouchListener(this));

			slideView.adapterView.setOnItemClickListener(new HotlistRecommandItemClickListener(this));

			pullListView.setOnRefreshListener(new HotlistRecommandRefreshListener(this));
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
		return rootView;
	}

	@Override
	public void onStart() {
		super.onStart();
		// The user id is read again on every start, so a login made in LoginActivity, which
		// toLogin opens, is seen on return.
		token = userSession.getUserId();
	}
}
