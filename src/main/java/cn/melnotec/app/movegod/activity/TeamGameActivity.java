/*
 * Lists one team's games in a pull-to-refresh list. onCreate reads the team id and, only when it
 * is non-empty, binds a GameAdapter to the games list and submits a TeamGameLoadThread to the
 * shared pool for page one. handleGamesResult reads the response map, appends one Game per row and
 * compares the list size with the server's Total to set hasMore. It then hands the list to the
 * adapter. The paging and reply fields are package-visible, so the helper thread, handler and
 * listeners share them.
 */
package cn.melnotec.app.movegod.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageButton;
import android.widget.ListView;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.movegod.adapter.GameAdapter;
import cn.melnotec.app.movegod.model.Game;
import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.StringUtils;
import cn.melnotec.app.utils.ThreadPool;
import cn.melnotec.app.utils.ToastUtils;

import com.baidu.mobstat.StatService;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * @Title: 球队的比赛
 * @Package cn.melnotec.app.movegod.activity
 */
public class TeamGameActivity extends Activity
{
	Context context;
	public String									teamId;
	private ImageButton backButton;
	PullToRefreshListView refreshList;
	private ListView listView;
	/**
	 * True while fewer games are held than the server's Total.
	 */
	boolean hasMore = false;
	List<Game> games;
	GameAdapter gameAdapter;
	/**
	 * Reply map read by handleGamesResult; success needs a "code" of "1".
	 */
	Map<String, Object> response;
	int total;
	int currentPage;

	Handler handler = new TeamGameHandler(this);

	/**
	 * 加载球队比赛
	 */
	final void loadGames()
	{
		// A new thread object is submitted to the shared pool for each load.
		TeamGameLoadThread teamGameLoadThread = new TeamGameLoadThread(this);
		ThreadPool.getThreadPool().execute(teamGameLoadThread);
	}

	/**
	 * 处理球队比赛加载结果
	 */
	void handleGamesResult()
	{
		try
		{
			// The spinner is stopped before parsing, so it ends even on failure.
			refreshList.onRefreshComplete();
			if (response != null && !"".equals(response))
			{
				// Any code other than "1" falls through to the load-failed toast.
				if ("1".equals(response.get("code")))
				{
					Map data = (Map) response.get("data");
					// Total covers all pages, not only this reply.
					total = StringUtils.toInt(data.get("Total"));
					if (total == 0)
					{
						ToastUtils.show(context, R.string.toast_game_list_empty);
					}
					List rows = (List) data.get("Rows");
					// Rows are appended to games, never replaced, so callers must clear the list
					// before reloading page one.
					for (int i = 0; i < rows.size(); i++)
					{
						Map row = (Map) rows.get(i);
						Game game = new Game();
						// String.valueOf gives the text "null" for a missing key, while the last
						// three fields use StringUtils.toSafeString.
						game.setGameId(String.valueOf(row.get("id")));
						game.setGameIcon(String.valueOf(row.get("icon")));
						game.setGameTitle(String.valueOf(row.get("name")));
						game.setGameTime(String.valueOf(row.get("statrtime")));
						game.setGameCity(String.valueOf(row.get("citynames")));
						game.setPubType(StringUtils.toSafeString(row.get("type")));
						game.setCreateid(StringUtils.toSafeString(row.get("createid")));
						game.setApplyType(StringUtils.toSafeString(row.get("applyobj")));
						games.add(game);
					}
					new StringBuilder("\u5f53\u524d\u9875\u6570\u636e\u6761\u6570\uff1a").append(games.size());
					// For example, Total 30 with 20 games held leaves hasMore true; at 30 held it
					// becomes false.
					if (games.size() < total)
					{
						hasMore = true;
					} else
					{
						hasMore = false;
					}
					// Passes the same list that the adapter was built over.
					gameAdapter.updateGames(games);
					return;
				}
				ToastUtils.show(context, R.string.toast_load_games_failed);
			} else
			{
				ToastUtils.show(context, R.string.toast_no_data);
			}
		} catch (Exception e)
		{
			ExceptionReporter.report(e);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_team_game_listview);
		context = this;

		try
		{
			backButton = (ImageButton) findViewById(R.id.header_left_btn);
			refreshList = (PullToRefreshListView) findViewById(R.id.team_game_listview);
			listView = refreshList.getRefreshableView();
		} catch (Exception e)
		{
			ExceptionReporter.report(e);
		}
		try
		{
			Bundle extras = getIntent().getBundleExtra("initValues");
			if (extras != null && extras.containsKey("teamid"))
			{
				teamId = extras.getString("teamid");
			}
			// Without a team id the list, adapter and first load are all skipped, and games stays
			// null.
			if (!StringUtils.isEmpty(teamId))
			{
				games = new ArrayList<Game>();
				gameAdapter = new GameAdapter(context, games);
				listView.setAdapter(gameAdapter);
				// Shows the refresh indicator, which handleGamesResult later ends.
				refreshList.setRefreshing();
				currentPage = 1;
				loadGames();
			}
		} catch (Exception e)
		{
			ExceptionReporter.report(e);
		}
		try
		{
			backButton.setOnClickListener(new TeamGameCloseListener(this));
			listView.setOnItemClickListener(new TeamGameNoOpItemListener(this));
			refreshList.setOnRefreshListener(new TeamGameRefreshListener(this));
		} catch (Exception e)
		{
			ExceptionReporter.report(e);
		}
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		StatService.onPause(this);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		StatService.onResume(this);
	}
}
