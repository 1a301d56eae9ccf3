/*
 * Shows the browsable list of activities, with a left button that opens filters, a right button
 * for search, item clicks and pull-to-refresh. Filter choices are kept in the sportId,
 * sportCategoryId, region, grade and time fields. applyFilters updates those fields from a Bundle,
 * clears movements and reloads page 1 through loadMovements, which hands the whole fragment to a
 * worker on the shared thread pool. onMovementsLoaded reads the response map in result, appends
 * its rows, sets hasMore from the server's Total and pushes the list to the GameAdapter.
 */
package cn.melnotec.app.movegod.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.movegod.adapter.GameAdapter;
import cn.melnotec.app.movegod.model.Game;
import cn.melnotec.app.movegod.data.UserPreferences;
import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.StringUtils;
import cn.melnotec.app.utils.ThreadPool;
import cn.melnotec.app.utils.ToastUtils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * @Description	活动列表
 *
 */
public class MovementsFragment extends Fragment{
	
	private View rootView;
	PullToRefreshListView refreshListView;
	private ListView listView;
	
	List<Game> movements;
	GameAdapter adapter;
	int pageIndex;
	Map<String, Object> result;
	int total;
	/**
	 * Starts true, unlike the other list fragments, where it starts false.
	 */
	boolean hasMore = true;
	
	private Button rightButton;
	private Button leftButton;
	private UserPreferences userStore;
	private String token;
	/**
	 * Filter values: an empty string means no restriction; they stay null, and grade and time stay
	 * 0, until applyFilters sets them.
	 */
	String sportId;
	String sportCategoryId;
	String provinceCode;
	String cityCode;
	String areaCode;
	int grade;
	int time;
	
	Context context;
	
	Handler handler = new MovementsHandler(this);

	final void loadMovements() {
		MovementsLoadThread load_thrd = new MovementsLoadThread(this); //获取加载线程对象
		ThreadPool.getThreadPool().execute(load_thrd); //执行加载线程
	}
	
	/* 处理活动列表加载结果 */
	static void onMovementsLoaded(MovementsFragment fragment) {
		try {
			// Ends the refresh indicator before any check, so it also stops on failure.
			fragment.refreshListView.onRefreshComplete();
			if (fragment.result != null && !"".equals(fragment.result)) {
				// Only the string "1" counts as success; any other code shows the load-failed
				// toast.
				if ("1".equals(fragment.result.get("code"))) {
					Map data = (Map) fragment.result.get("data");
					fragment.total = StringUtils.toInt(data.get("Total"));
					if (fragment.total == 0) {
						ToastUtils.show(fragment.context, R.string.toast_game_list_empty);
					}
					List rows = (List) data.get("Rows");
					// Rows are appended; applyFilters clears movements before it reloads, so
					// filtered results do not mix with old ones.
					for (int index = 0; index < rows.size(); index++) {
						Map row = (Map) rows.get(index);
						Game game = new Game();
						// Every field goes through toSafeString here, unlike the String.valueOf
						// calls in the other list fragments.
						game.setGameId(StringUtils.toSafeString(row.get("id")));
						game.setGameIcon(StringUtils.toSafeString(row.get("icon")));
						game.setGameTitle(StringUtils.toSafeString(row.get("name")));
						game.setGameTime(StringUtils.toSafeString(row.get("statrtime")));
						game.setGameCity(StringUtils.toSafeString(row.get("citynames")));
						game.setPubType(StringUtils.toSafeString(row.get("type")));
						game.setCreateid(StringUtils.toSafeString(row.get("createid")));
						game.setApplyType(StringUtils.toSafeString(row.get("applyobj")));
						fragment.movements.add(game);
					}
					new StringBuilder("\u5f53\u524d\u9875\u8fd0\u52a8\u5217\u8868\u6761\u6570\uff1a")
							.append(fragment.movements.size());
					// With Total 30 and 20 rows held, hasMore is true; after 10 more rows it is
					// false.
					if (fragment.movements.size() < fragment.total) {
						fragment.hasMore = true;
					} else {
						fragment.hasMore = false;
					}
					fragment.adapter.updateGames(fragment.movements);
					return;
				}
				ToastUtils.show(fragment.context, R.string.toast_load_games_failed);
			} else {
				ToastUtils.show(fragment.context, R.string.toast_network_no_response);
			}
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}
	
	/**
	 * 接收活动筛选后的反馈过滤参数
	 * @param bundle
	 */
	public final void applyFilters(Bundle bundle) {
		// A "00" sportpid empties both sportId and sportCategoryId.
		if (bundle.containsKey("sportpid")) {//若传递而来的参数中，含有"sportpid"
			// The value must be a String or the cast throws; the exception is not caught in this
			// method.
			sportId = (String) bundle.get("sportpid");
			
			if ("00".equals(sportId)) {//若"sportpid"为"00"，则赋予“”值
				sportId = "";
				sportCategoryId = "";
			}else{
				// If "sportcid" is absent, bundle.get returns null and sportCategoryId becomes
				// null rather than empty.
				sportCategoryId = (String) bundle.get("sportcid");//否则读取"sportcid"
				if ("00".equals(sportCategoryId)) {//若"sportcid"为"00"，则赋予“”值
					sportCategoryId = "";
				}
			}
		}
		
		// A "00" provinceCode becomes empty, and so do cityCode and areaCode.
		if (bundle.containsKey("provinceCode")) {//若传递而来的参数中，含有"provinceCode"
			provinceCode = bundle.getString("provinceCode");
			if ("00".equals(provinceCode)) {//若"provinceCode"为"00"，则赋予“”值
				provinceCode = "";
				cityCode = "";
				areaCode = "";
			} else {
				// Absent keys give null here, so a province can arrive without a city or area.
				cityCode = bundle.getString("citycode");//否则读取"citycode"和"areacode"
				areaCode = bundle.getString("areacode");
			}
		}
		
		if (bundle.containsKey("grade")) {
			// The value must be an Integer; when the key is absent, the previous grade is kept.
			grade = (Integer) bundle.get("grade");
		}
		
		if (bundle.containsKey("time")) {
			time = (Integer) bundle.get("time");
		}

		// Keys missing from the bundle keep their earlier values, so filters build up across
		// calls; movements must already exist, which needs onCreateView to have run.
		movements.clear();
		pageIndex = 1;
		loadMovements();
	}
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Uses its own layout, which also holds the two buttons looked up below.
		rootView = inflater.inflate(R.layout.fragment_founds, null);
		
		context = getActivity();
		
		try {
			leftButton = (Button) rootView.findViewById(R.id.btnLeft);
			rightButton = (Button) rootView.findViewById(R.id.btnRight);
			refreshListView = (PullToRefreshListView) rootView.findViewById(R.id.movements_listview);
			listView = (ListView) refreshListView.getRefreshableView();
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
		
		
		try {
			userStore = new UserPreferences(context);
			token = userStore.getUserId();

			movements = new ArrayList<Game>();
			adapter = new GameAdapter(context, movements);
			listView.setAdapter(adapter);

			// Shows the indicator before the first load so that onMovementsLoaded can close it.
			refreshListView.setRefreshing();
			pageIndex = 1;
			loadMovements();
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
		
	
		try {
			// Each listener gets the fragment so it can reach the list, the filters and the
			// loader.
			rightButton.setOnClickListener(new MovementsSearchClickListener(this));
			leftButton.setOnClickListener(new MovementsFilterClickListener(this));
			listView.setOnItemClickListener(new MovementsItemClickListener(this));
			refreshListView.setOnRefreshListener(new MovementsRefreshListener(this));
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
		
		
		return rootView;
	}
	


}
