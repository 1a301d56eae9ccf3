/*
 * Shows one team's challenges in a pull-to-refresh list. onCreate reads the team id from the
 * "initValues" bundle and binds a ProductListAdapter to the shared challenges list. It then
 * submits a TeamChallengeLoadThread to the shared thread pool for page one. handleChallengeResult
 * turns the map left in response into Challenge objects, appends them and refreshes the adapter.
 * The package-visible fields (response, currentPage, hasMore, total) are the state shared with the
 * helper thread, handler and listener classes. onRestart empties the list and loads page one
 * again.
 */
package cn.melnotec.app.movegod.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageButton;
import android.widget.ListView;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.movegod.adapter.ProductListAdapter;
import cn.melnotec.app.movegod.model.Challenge;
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
 * @Title: 球队的挑战
 * @Package cn.melnotec.app.movegod.activity
 */
public class TeamChallengeActivity extends Activity
{
	Context context;
	/**
	 * Compared with each row's objid to decide which side of a challenge is the opponent; it stays
	 * null when the intent carries no "teamid".
	 */
	public String									teamId;
	/**
	 * True while fewer challenges are held than the server's Total, for example 20 held of a Total
	 * of 45.
	 */
	boolean											hasMore	= false;
	private ImageButton								backButton;
	PullToRefreshListView							refreshList;
	private ListView								listView;
	/**
	 * Reply map read by handleChallengeResult; only a "code" of "1" with a "data" map holding
	 * "Total" and "Rows" is treated as success.
	 */
	Map<String, Object>								response;
	/**
	 * The adapter is built over this same list, and each page's rows are appended to it rather
	 * than replacing it.
	 */
	List<Challenge>									challenges;
	ProductListAdapter								challengeAdapter;
	int												total;
	int												currentPage;

	/**
	 * Created with this activity when the instance is constructed, before onCreate runs.
	 */
	Handler handler = new TeamChallengeHandler(this);

	/**
	 * 加载球队挑战
	 */
	final void loadChallenges()
	{
		// Each call submits a new thread object, so the request runs off the UI thread.
		TeamChallengeLoadThread teamChallengeLoadThread = new TeamChallengeLoadThread(this);
		ThreadPool.getThreadPool().execute(teamChallengeLoadThread);
	}

	/**
	 * 处理球队挑战加载结果
	 */
	void handleChallengeResult()
	{
		try
		{
			// Stops the refresh spinner before anything else, so it ends even when the reply is
			// missing, failed or throws.
			refreshList.onRefreshComplete();
			if (response != null && !"".equals(response))
			{
				if ("1".equals(response.get("code")))
				{
					Map data = (Map) response.get("data");
					// Total counts challenges across all pages, not the rows in this reply.
					total = StringUtils.toInt(data.get("Total"));
					// An empty result only shows a toast; the code still walks Rows and updates
					// the adapter below.
					if (total == 0)
					{
						ToastUtils.show(context, R.string.toast_team_no_challenges);
					}
					List rows = (List) data.get("Rows");
					// Rows are appended to challenges, so a reload of page one needs the list
					// cleared first, as onRestart does.
					for (int i = 0; i < rows.size(); i++)
					{
						Map row = (Map) rows.get(i);
						Challenge challenge = new Challenge();
						// String.valueOf on a missing key yields the text "null"; the winid, type,
						// challenge id and icon fields go through StringUtils.toSafeString
						// instead.
						challenge.setId(String.valueOf(row.get("id")));
						challenge.setCreateid(String.valueOf(row.get("createid")));
						challenge.setChallengeResult(String.valueOf(row.get("result")));
						challenge.setSportpid(String.valueOf(row.get("sportpid")));
						challenge.setChallengeSport(String.valueOf(row.get("sportnames")));
						challenge.setChallengeGold(String.valueOf(row.get("propsgold")));
						challenge.setChallengeState(String.valueOf(row.get("isover")));
						challenge.setIsUploadResult(String.valueOf(row.get("isupload")));
						challenge.setWinid(StringUtils.toSafeString(row.get("winid")));
						challenge.setChallengeType(StringUtils.toSafeString(row.get("type")));
						// 当前球队是被挑战方时，对手信息取挑战方字段
						if (teamId.equals(String.valueOf(row.get("objid"))))
						{
							// Here this team is the challenged side, so the opponent comes from
							// challengeid and the r-prefixed columns, and this team's own id and
							// icon fill the challenge fields.
							challenge.setObjId(String.valueOf(row.get("challengeid")));
							challenge.setObjIcon(String.valueOf(row.get("ricon")));
							challenge.setObjName(String.valueOf(row.get("rname")));
							challenge.setObjMaster(String.valueOf(row.get("rmlevel")));
							challenge.setObjSports(String.valueOf(row.get("rtsportnames")));
							challenge.setObjAutograph(String.valueOf(row.get("rmanifesto")));
							challenge.setChallengeId(StringUtils.toSafeString(row.get("objid")));
							challenge.setChallengeIcon(StringUtils.toSafeString(row.get("icon")));
						} else
						{
							// objid differs from teamId, so the unprefixed columns describe the
							// opponent and challengeid with ricon fill the challenge fields; for
							// example, teamId "7" with objid "9" takes the opponent from objid
							// "9".
							challenge.setObjId(String.valueOf(row.get("objid")));
							challenge.setObjIcon(String.valueOf(row.get("icon")));
							challenge.setObjName(String.valueOf(row.get("name")));
							challenge.setObjMaster(String.valueOf(row.get("mlevel")));
							challenge.setObjSports(String.valueOf(row.get("tsportnames")));
							challenge.setObjAutograph(String.valueOf(row.get("manifesto")));
							challenge.setChallengeId(StringUtils.toSafeString(row.get("challengeid")));
							challenge.setChallengeIcon(StringUtils.toSafeString(row.get("ricon")));
						}
						challenges.add(challenge);
					}
					new StringBuilder("\u5f53\u524d\u9875\u6570\u636e\u6761\u6570\uff1a").append(challenges.size());
					// With a Total of 45 and 20 rows per reply, the list holds 40 after two pages
					// (more remain) and 45 after three (none remain).
					if (challenges.size() < total)
					{
						hasMore = true;
					} else
					{
						hasMore = false;
					}
					challengeAdapter.updateItems(challenges);
					// Returning here skips the failure toast that follows, which is only reached
					// for a code other than "1".
					return;
				}
				ToastUtils.show(context, R.string.toast_load_team_challenges_failed);
			} else
			{
				ToastUtils.show(context, R.string.toast_no_data);
			}
		} catch (Exception e)
		{
			// An exception while parsing, such as a missing "data" or "Rows", stops the loop; rows
			// added before it stay in challenges but the adapter is not told.
			ExceptionReporter.report(e);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		try
		{
			super.onCreate(savedInstanceState);
			setContentView(R.layout.fragment_product_listview);

			try
			{
				// If a lookup fails, the fields stay null and the later blocks fail into their own
				// catch, so each block is reported separately.
				backButton = (ImageButton) findViewById(R.id.header_left_btn);
				refreshList = (PullToRefreshListView) findViewById(R.id.pull_to_refresh_listview);
				listView = refreshList.getRefreshableView();
			} catch (Exception e)
			{
				ExceptionReporter.report(e);
			}
			try
			{
				context = this;
				Bundle extras = getIntent().getBundleExtra("initValues");
				if (extras != null && extras.containsKey("teamid"))
				{
					teamId = extras.getString("teamid");
				}
				// The list is created before the adapter, which wraps this same list.
				challenges = new ArrayList<Challenge>();
				challengeAdapter = new ProductListAdapter(context, challenges);
				listView.setAdapter(challengeAdapter);

				// Shows the refresh indicator before the load, and handleChallengeResult later
				// ends it with onRefreshComplete.
				refreshList.setRefreshing();
				// The page is set before loadChallenges submits the request.
				currentPage = 1;
				loadChallenges();
			} catch (Exception e)
			{
				ExceptionReporter.report(e);
			}
			try
			{
				backButton.setOnClickListener(new TeamChallengeBackListener(this));
				listView.setOnItemClickListener(new TeamChallengeItemClickListener(this));
				refreshList.setOnRefreshListener(new TeamChallengeRefreshListener(this));

			} catch (Exception e)
			{
				ExceptionReporter.report(e);
			}
		} catch (Exception e)
		{
			ExceptionReporter.report(e);
		}
	}

	@Override
	protected void onRestart()
	{
		super.onRestart();
		// Cleared before reloading because handleChallengeResult appends; without this, returning
		// to the screen would duplicate every challenge.
		challenges.clear();
		currentPage = 1;
		loadChallenges();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		// Paired with StatService.onResume so that the statistics library can track page sessions.
		StatService.onPause(this);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		StatService.onResume(this);
	}
}
