/*
 * Shows the activities a member has joined in a pull-to-refresh list that is filled in the
 * background. onCreateView takes the member id from the hosting UserGameActivity, binds a
 * GameAdapter to the games list, shows the refresh indicator and starts the first load through
 * loadGames, which hands the whole fragment to a worker on the shared thread pool. onGamesLoaded
 * reads the response map left in result, appends its rows to games, sets hasMore and pushes the
 * list to the adapter. It touches views and shows toasts, so it belongs on the UI thread.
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
import cn.melnotec.app.movegod.activity.UserGameActivity;
import cn.melnotec.app.movegod.adapter.GameAdapter;
import cn.melnotec.app.movegod.model.Game;
import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.StringUtils;
import cn.melnotec.app.utils.ThreadPool;
import cn.melnotec.app.utils.ToastUtils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * @Description	已参加的活动
 *
 */
public class JoinGameFragment extends Fragment{
	private View rootView;
	PullToRefreshListView refreshListView;
	private ListView listView;
	/**
	 * Copied from the hosting activity's memberId in onCreateView.
	 */
	public String userId;
	
	List<Game> games;
	GameAdapter adapter;
	int pageIndex;
	/**
	 * Response map: a "code" of "1" means success, and "data" then holds "Total" and "Rows".
	 */
	Map<String, Object> result;
	/**
	 * The server's count of all joined activities, compared with games.size() to decide hasMore.
	 */
	int total;
	boolean hasMore = false;
	
	Context context;
	
	Handler handler = new JoinGameHandler(this);
	
	
	final void loadGames() {
	      // The worker gets the fragment itself rather than parameters, so it can see the
	      // fragment's package-private fields.
	      JoinGameLeaguesThread load_thrd = new JoinGameLeaguesThread(this);
	      ThreadPool.getThreadPool().execute(load_thrd);
	}
	
	/* 处理加载结果，填充列表 */
	static void onGamesLoaded(JoinGameFragment fragment) {
		try {
			// Ends the refresh indicator before any check, so it also stops on failure toasts.
			fragment.refreshListView.onRefreshComplete();
			if (fragment.result != null && !"".equals(fragment.result)) {
				// The code is compared as the string "1", so a numeric 1 in the map counts as a
				// failure.
				if ("1".equals(fragment.result.get("code"))) {
					Map data = (Map) fragment.result.get("data");
					// A Total of 0 only shows a toast; the rows loop still runs, and a missing
					// "Rows" list throws and is reported below.
					fragment.total = StringUtils.toInt(data.get("Total"));
					if (fragment.total == 0) {
						ToastUtils.show(fragment.context, R.string.toast_no_joined_games);
					}
					List rows = (List) data.get("Rows");
					// Rows are appended rather than replacing the list, so games grows page by
					// page.
					for (int index = 0; index < rows.size(); index++) {
						Map row = (Map) rows.get(index);
						Game game = new Game();
						// String.valueOf turns a missing key into the text "null".
						game.setGameId(String.valueOf(row.get("id")));
						game.setGameIcon(String.valueOf(row.get("icon")));
						game.setGameTitle(String.valueOf(row.get("name")));
						game.setGameTime(String.valueOf(row.get("statrtime")));
						game.setGameCity(String.valueOf(row.get("citynames")));
						game.setPubType(StringUtils.toSafeString(row.get("type")));
						game.setCreateid(StringUtils.toSafeString(row.get("createid")));
						game.setApplyType(StringUtils.toSafeString(row.get("applyobj")));
						fragment.games.add(game);
					}
					new StringBuilder("\u5f53\u524d\u9875\u6570\u636e\u6761\u6570\uff1a").append(fragment.games.size());
					// With Total 25 and 20 rows loaded, hasMore is true; after 5 more rows arrive,
					// 25 < 25 fails and hasMore becomes false.
					if (fragment.games.size() < fragment.total) {
						fragment.hasMore = true;
					} else {
						fragment.hasMore = false;
					}
					fragment.adapter.updateGames(fragment.games);
					return;
				}
				ToastUtils.show(fragment.context, R.string.toast_load_joined_games_failed);
			} else {
				ToastUtils.show(fragment.context, R.string.toast_network_no_response);
			}
		} catch (Exception e) {
			// An unexpected data shape, such as a ClassCastException on "data", ends up here and
			// leaves the list as it was.
			ExceptionReporter.report(e);
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_movements, null);
		context = getActivity();
		
		try {
			refreshListView = (PullToRefreshListView) rootView.findViewById(R.id.pull_refresh_list);
			listView = (ListView) refreshListView.getRefreshableView();
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
		
		
		try {
			// The host must be a UserGameActivity; otherwise the cast throws, and adapter set-up
			// and the first load are skipped.
			userId = ((UserGameActivity)context).memberId;
			
			games = new ArrayList<Game>();
			adapter = new GameAdapter(context, games);
			listView.setAdapter(adapter);

			// The indicator is shown before the load so that onRefreshComplete in onGamesLoaded
			// has something to close.
			refreshListView.setRefreshing();
			pageIndex = 1;
			loadGames();
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
		
		
		try {
			listView.setOnItemClickListener(new JoinGameItemClickListener(this));
			refreshListView.setOnRefreshListener(new JoinGameRefreshListener(this));
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
		
		
		return rootView;
	}

}
