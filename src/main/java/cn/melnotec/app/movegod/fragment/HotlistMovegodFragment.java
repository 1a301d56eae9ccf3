/*
 * Shows a paged list of users in a pull-to-refresh list, filtered by region and sport codes.
 * onCreateView builds the list and an adapter over the shared movegods list, then queues the first
 * load on the thread pool. readArguments takes new filter codes, empties the list and loads page 1
 * again. showMovegods reads the response map, appends one User per row, sets hasMore by comparing
 * the count held with the reported Total, and hands the list to the adapter. Fields are
 * package-private so the static method and the helper classes built with this fragment can reach
 * them.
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
import cn.melnotec.app.utils.StringUtils;
import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.ThreadPool;
import cn.melnotec.app.utils.ToastUtils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HotlistMovegodFragment extends Fragment{
	private View rootView;
	Context context;
	PullToRefreshListView pullListView;
	private ListView listView;
	List<User> movegods;
	RankAdapter adapter;
	Map<String, Object> response;
	private UserPreferences userSession;
	String token;
	int page, total;
	boolean hasMore = false;
    String provinceCode = "";
    String cityCode = "";
    String areaCode = "";
    String sportId = "";
	Handler handler = new HotlistMovegodHandler(this);

	/**
	 * Each call queues a new task and returns at once, so a caller wanting a fresh first page must
	 * reset page and clear movegods before calling, as readArguments does.
	 */
	final void loadData() {
		HotlistMovegodFetchThread thread = new HotlistMovegodFetchThread(this);
		ThreadPool.getThreadPool().execute(thread);
	}

	// Fills the list from the last response once loading has finished
	static void showMovegods(HotlistMovegodFragment fragment) {
		try {
			// Runs before any branch, so the pull indicator stops on success, on an error code and
			// on a missing response alike.
			fragment.pullListView.onRefreshComplete();
			if (fragment.response != null && !"".equals(fragment.response)) {
				// The code is compared as the string "1"; a numeric 1 in the map would not match
				// and would fall through to the failure toast.
				if ("1".equals(fragment.response.get("code"))) {
					Map data = (Map) fragment.response.get("data");
					fragment.total = StringUtils.toInt(data.get("Total"));
					// An empty result only adds a toast; the loop, hasMore and the adapter update
					// still run.
					if (fragment.total == 0) {
						ToastUtils.show(fragment.context, R.string.toast_member_list_empty);
					}
					List rows = (List) data.get("Rows");
					// Rows are appended, not swapped in, so later pages pile up behind earlier
					// ones.
					for (int i = 0; i < rows.size(); i++) {
						Map row = (Map) rows.get(i);
						User user = new User();
						// String.valueOf turns a missing key into the text "null" rather than a
						// null field.
						user.setUserId(String.valueOf(row.get("id")));
						user.setUserIcon(String.valueOf(row.get("icon")));
						user.setUserNickname(String.valueOf(row.get("nickname")));
						user.setUserAutograph(String.valueOf(row.get("signature")));
						user.setUserHot(String.valueOf(row.get("hlevel")));
						user.setUserMaster(String.valueOf(row.get("mlevel")));
						user.setUserFans(String.valueOf(row.get("fans")));
						user.setUserSex(String.valueOf(row.get("sex")));
						fragment.movegods.add(user);
					}
					new StringBuilder("\u5f53\u524d\u9875\u6570\u636e\u6761\u6570\uff1a").append(fragment.movegods.size());
					// With Total 25, a first page of 20 rows gives hasMore true; once a later page
					// brings the count to 25 it turns false.
					if (fragment.movegods.size() < fragment.total) {
						fragment.hasMore = true;
					} else {
						fragment.hasMore = false;
					}
					fragment.adapter.updateList(fragment.movegods);
					return;
				}
				ToastUtils.show(fragment.context, R.string.toast_load_member_list_failed);
			} else {
				ToastUtils.show(fragment.context, R.string.toast_network_no_response);
			}
		} catch (Exception e) {
			// A reply of an unexpected shape, for example a ClassCastException on data or Rows, is
			// reported here, and the list keeps what it held before.
			ExceptionReporter.report(e);
		}
	}

	/**
	 * movegods is created in onCreateView, so this must not run before the view exists or clear
	 * throws a NullPointerException.
	 */
	public final void readArguments(Bundle arguments) {
	  provinceCode = arguments.getString("provinceCode");
	  // "00" clears the province filter. City and area codes are then not read and are cleared
	  // as well.
	  if("00".equals(provinceCode)){
	    provinceCode = "";
	    cityCode = "";
	    areaCode = "";
	  }else{
	    cityCode = arguments.getString("citycode");
	    areaCode = arguments.getString("areacode");
	  }
	  sportId = arguments.getString("sportpid");
      if("00".equals(sportId)){
        sportId = "";
      }
      // Clearing before resetting page keeps results of the old filter out of the new list.
      movegods.clear();
      page = 1;
      loadData();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_hotlist_movegod, null);
		context = getActivity();
		// The setup is split into three try blocks so a failure in one is reported without
		// skipping the attempts that follow.
		try {
			pullListView = (PullToRefreshListView) rootView.findViewById(R.id.lv_list);
			listView = pullListView.getRefreshableView();
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
		try {
			userSession = new UserPreferences(context);
			token = userSession.getUserId();
			// The list must exist before the adapter, which is built over this same list.
			movegods = new ArrayList<User>();
			adapter = new RankAdapter(context, movegods, 1);
			listView.setAdapter(adapter);
			// The indicator stays on until showMovegods calls onRefreshComplete.
			pullListView.setRefreshing();
			page = 1;
			loadData();
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
		try {
			listView.setOnItemClickListener(new HotlistMovegodItemClickListener(this));
			pullListView.setOnRefreshListener(new HotlistMovegodRefreshListener(this));
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
		return rootView;
	}
}
