/*
 * Lists the games of one member in a pull-to-refresh list, page by page. onCreateView reads the
 * member id from the hosting UserGameActivity and compares it with the logged-in user id from
 * UserPreferences to set isOwnProfile. It then backs a GameAdapter, with status display enabled,
 * by a fresh gameList and starts loadData on the shared thread pool. handleResult reads the filled
 * result field, appends a Game per row and refreshes the adapter.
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
import cn.melnotec.app.movegod.data.UserPreferences;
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
 * 
 *---------赛事列表
 */
public class PubGameFragment extends Fragment{
	//上下文
	Context context;
	private View rootView;
	
	//查询参数
	public String userId;
	private UserPreferences userSession;
	//分页参数
	boolean hasMore = false;
	int page;
	int total;
	
	//赛事列表
	List<Game> gameList;
	//是否显示自己参与的赛事状态
	 boolean isOwnProfile = false;
	//分页列表适配器
	GameAdapter  gameAdapter;
	//控件引用
	PullToRefreshListView refreshListView;
	private ListView listView;
	
	//当前的用户id
	private String currentUserId;
	
	//页面数据
	Map<String, Object> result;
	
	final void loadData(){
		PubGameLoadThread thread = new PubGameLoadThread(this);
		// The request is handed to the pool thread, and the caller continues at once.
		ThreadPool.getThreadPool().execute(thread);
	}

	Handler handler=new PubGameHandler(this);

	//解析接口返回的结果并刷新列表
	static void handleResult(PubGameFragment fragment) {
		try {
			// The refresh is ended before any check, so the spinner stops on success, failure or
			// exception.
			fragment.refreshListView.onRefreshComplete();
			if (fragment.result != null && !"".equals(fragment.result)) {
				// Code "1" means parse. Otherwise the games-failed toast is shown, or the
				// no-response toast when result is null.
				if ("1".equals(fragment.result.get("code"))) {
					Map data = (Map) fragment.result.get("data");
					fragment.total = StringUtils.toInt(data.get("Total"));
					// A zero Total shows the empty toast, and the code still runs on to update the
					// adapter.
					if (fragment.total == 0) {
						ToastUtils.show(fragment.context, R.string.toast_no_published_games);
					}
					List rows = (List) data.get("Rows");
					for (int i = 0; i < rows.size(); i++) {
						Map item = (Map) rows.get(i);
						Game game = new Game();
						// String.valueOf turns a missing key into the text "null". The last three
						// fields use toSafeString instead.
						game.setGameId(String.valueOf(item.get("id")));
						game.setGameIcon(String.valueOf(item.get("icon")));
						game.setGameTitle(String.valueOf(item.get("name")));
						game.setGameTime(String.valueOf(item.get("statrtime")));
						game.setGameCity(String.valueOf(item.get("citynames")));
						game.setGameState(String.valueOf(item.get("audit")));
						game.setPubType(StringUtils.toSafeString(item.get("type")));
						game.setCreateid(StringUtils.toSafeString(item.get("createid")));
						game.setApplyType(StringUtils.toSafeString(item.get("applyobj")));
						fragment.gameList.add(game);
					}
					new StringBuilder("\u5f53\u524d\u9875\u6570\u636e\u6761\u6570\uff1a").append(fragment.gameList.size());
					// Example: Total 8 with 5 games held leaves hasMore true; when all 8 are held
					// it becomes false.
					if (fragment.gameList.size() < fragment.total) {
						fragment.hasMore = true;
					} else {
						fragment.hasMore = false;
					}
					fragment.gameAdapter.updateGames(fragment.gameList);
					return;
				}
				ToastUtils.show(fragment.context, R.string.toast_load_published_games_failed);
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
					// The context must be a UserGameActivity. Otherwise the cast throws, this
					// block is skipped after reporting, and gameList and gameAdapter stay null.
					userId=((UserGameActivity)context).memberId;
					userSession = new UserPreferences(context);
					currentUserId=userSession.getUserId();
					// An empty current id never matches, so an unknown user is never treated as
					// viewing their own profile.
					if(!StringUtils.isEmpty(currentUserId)&&currentUserId.equals(userId)){
						isOwnProfile=true;
					}
					gameList = new ArrayList<Game>();
					//adapter
					gameAdapter = new GameAdapter(context, gameList);
					// Status display is enabled before the adapter is attached to the list.
					gameAdapter.enableStatusDisplay();
					listView.setAdapter(gameAdapter);
					refreshListView.setRefreshing();
					// page is 1 by the time loadData runs, so the first request asks for page 1.
					page=1;
					loadData();
				} catch (Exception e) {
					ExceptionReporter.report(e);
				}
					
					//相关监听事件-->处理item项点击事件
				try {
					listView.setOnItemClickListener(new PubGameItemClickListener(this));
					refreshListView.setOnRefreshListener(new PubGameRefreshListener(this));
				} catch (Exception e) {
					ExceptionReporter.report(e);
				}
		
		
		return rootView;
	}
	
}
