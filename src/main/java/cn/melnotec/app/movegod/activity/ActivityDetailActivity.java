/*
 * Shows one activity passed in through the "initValues" bundle, along with its member grid and the
 * current user's join state. Loading is done by thread objects run on the shared thread pool, each
 * given this activity. The static on-methods then read the shared result map and update the views,
 * so each one must run after the matching request has filled result. Joining reloads the member
 * list, and coming back to the screen rechecks join state for a user who may have just logged in
 * through goToLogin.
 */
package cn.melnotec.app.movegod.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;

import cn.sharesdk.framework.ShareSDK;
import cn.melnotec.app.movegod.R;
import cn.melnotec.app.movegod.adapter.TeamListAdapter;
import cn.melnotec.app.movegod.data.DataManager;
import cn.melnotec.app.movegod.data.UserPreferences;
import cn.melnotec.app.movegod.model.ActivityInfo;
import cn.melnotec.app.movegod.model.User;
import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.StringUtils;
import cn.melnotec.app.utils.ThreadPool;
import cn.melnotec.app.utils.ToastUtils;

import lib.image.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ActivityDetailActivity extends Activity {
	private Button shareButton;
	private Button backButton;
	Button joinButton;
	private ImageView coverImage;
	private TextView nameText;
	private TextView timeText;
	private TextView placeText;
	private TextView descText;
	TextView countText;
	RelativeLayout commentsLayout;
	Context context;
	GridView memberGrid;
	private UserPreferences prefs;
	String userId;
	ActivityInfo activityInfo = null;
	private ImageLoader imageLoader;
	/**
	 * Single response map read by all three callbacks below; each expects a "code" entry and a
	 * "data" entry, with "1" as the success code.
	 */
	Map<String, Object> result;
	int total;
	boolean joined;
	/**
	 * Accumulates member rows across loads; onMembersLoaded only appends, so callers clear it
	 * before reloading.
	 */
	List<User> members;
	TeamListAdapter adapter;
	/**
	 * Set false in onJoinResult whatever the response was.
	 */
	boolean loading = false;
	Handler handler = new ActivityDetailHandler(this);

	final void loadMembers() {
		LoadApplyMembersThread thread = new LoadApplyMembersThread(this);
		ThreadPool.getThreadPool().execute(thread);
	}

	private void loadJoinState() {
		CheckAppliedThread thread = new CheckAppliedThread(this);
		ThreadPool.getThreadPool().execute(thread);
	}

	static void onMembersLoaded(ActivityDetailActivity activity) {
		try {
			// No response map means no network answer and shows the no-response toast; a code
			// other than "1" shows the load-failed toast.
			if (activity.result != null && !"".equals(activity.result)) {
				if ("1".equals(activity.result.get("code"))) {
					Map data = (Map) activity.result.get("data");
					activity.total = StringUtils.toInt(data.get("Total"));
					// A total of zero disables the member layout so its click listener does not
					// fire; otherwise the count is shown in brackets, e.g. "(12)".
					if (activity.total == 0) {
						activity.commentsLayout.setEnabled(false);
					} else {
						activity.countText.setText("(" + activity.total + ")");
						activity.commentsLayout.setEnabled(true);
					}
					// A missing "Rows" entry throws here. The catch reports it and the grid keeps
					// its previous data, because updateItems is only reached after the loop.
					List rows = (List) data.get("Rows");
					for (int index = 0; index < rows.size(); index++) {
						Map row = (Map) rows.get(index);
						User user = new User();
						user.setUserId(StringUtils.toSafeString(row.get("userid")));
						user.setUserIcon(StringUtils.toSafeString(row.get("icon")));
						user.setUserNickname(StringUtils.toSafeString(row.get("nickname")));
						user.setUserSex(StringUtils.toSafeString(row.get("sex")));
						user.setUserSports(StringUtils.toSafeString(row.get("sportnames")));
						user.setUserAutograph(StringUtils.toSafeString(row.get("signature")));
						activity.members.add(user);
					}
					new StringBuilder("\u5f53\u524d\u9875\u6570\u636e\u6761\u6570\uff1a").append(activity.members.size());
					activity.adapter.updateItems(activity.members);
					// fixed grid width of 430dp
					ViewGroup.LayoutParams params = activity.memberGrid.getLayoutParams();
					DisplayMetrics metrics = new DisplayMetrics();
					((Activity) activity.context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
					// Converts the fixed width to pixels: at density 1.5 this gives (int)(1.5 *
					// 430) = 645 px, and at density 3.0 it gives 1290 px.
					params.width = (int) (metrics.density * 430.0F);
					return;
				}
				ToastUtils.show(activity.context, R.string.toast_load_arenas_failed);
			} else {
				ToastUtils.show(activity.context, R.string.toast_network_no_response);
			}
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}

	static void onJoinResult(ActivityDetailActivity activity) {
		try {
			// Cleared first so the loading state ends even when the response is missing or an
			// exception is reported below.
			activity.loading = false;
			if (activity.result != null && !"".equals(activity.result)) {
				if ("1".equals(activity.result.get("code"))) {
					// Only a data value of "true" marks the user as joined, relabels the button
					// and reloads members; code "1" with any other data shows nothing.
					if ("true".equals((String) activity.result.get("data"))) {
						activity.joined = true;
						activity.joinButton.setText("\u5df2\u53c2\u52a0");
						ToastUtils.show(activity.context, R.string.toast_activity_signed_up);
						// Cleared because onMembersLoaded appends rows; without this the existing
						// members would appear twice.
						activity.members.clear();
						activity.loadMembers();
					}
				} else {
					ToastUtils.show(activity.context, R.string.toast_activity_sign_failed);
				}
			} else {
				ToastUtils.show(activity.context, R.string.toast_network_no_response);
			}
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}

	static void onApplyStateLoaded(ActivityDetailActivity activity) {
		try {
			if (activity.result != null && !"".equals(activity.result)) {
				if ("1".equals(activity.result.get("code"))) {
					// Each row overwrites joined and the button label, so with several rows the
					// last one decides; with no rows the button stays disabled as set in onCreate.
					List rows = (List) ((Map) activity.result.get("data")).get("Rows");
					for (int index = 0; index < rows.size(); index++) {
						if ("1".equals(StringUtils.toSafeString(((Map) rows.get(index)).get("isapply")))) {
							activity.joined = true;
							activity.joinButton.setText("\u5df2\u53c2\u52a0");
						} else {
							activity.joined = false;
							activity.joinButton.setText("\u53c2\u52a0\u6d3b\u52a8");
						}
						// This is the only place the join button is enabled.
						activity.joinButton.setEnabled(true);
					}
				}
			} else {
				ToastUtils.show(activity.context, R.string.toast_network_no_response);
			}
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}

	/**
	 * Shows the login prompt and opens LoginActivity; when this screen comes back, onRestart
	 * rereads the user id and rechecks join state.
	 */
	static void goToLogin(ActivityDetailActivity activity) {
		try {
			ToastUtils.show(activity, R.string.toast_please_login_first);
			activity.startActivity(new Intent(activity, LoginActivity.class));
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}

	/**
	 * Queues the join request on the shared pool and returns at once.
	 */
	static void joinActivity(ActivityDetailActivity activity) {
		ApplyActivityThread thread = new ApplyActivityThread(activity);
		ThreadPool.getThreadPool().execute(thread);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_detail_view);
		// Paired with ShareSDK.stopSDK in onDestroy.
		ShareSDK.initSDK(this);
		this.context = this;

		try {
			this.backButton = ((Button) findViewById(R.id.appBackButton));
			this.shareButton = ((Button) findViewById(R.id.shareMemberButton));
			this.joinButton = ((Button) findViewById(R.id.joinActButton));
			this.coverImage = ((ImageView) findViewById(R.id.actIconImage));
			this.nameText = ((TextView) findViewById(R.id.actCityText));
			this.timeText = ((TextView) findViewById(R.id.actTimeText));
			this.placeText = ((TextView) findViewById(R.id.actPlaceText));
			this.descText = ((TextView) findViewById(R.id.actIntrodContent));
			this.countText = ((TextView) findViewById(R.id.actMemberCountText));
			this.commentsLayout = ((RelativeLayout) findViewById(R.id.actCommentLayout));
			// Disabled until onMembersLoaded reports a nonzero total.
			this.commentsLayout.setEnabled(false);
			this.memberGrid = ((GridView) findViewById(R.id.gridActMembers));
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}

		try {
			this.joined = false;
			// Kept disabled until onApplyStateLoaded receives at least one row.
			this.joinButton.setEnabled(false);
			this.prefs = new UserPreferences(this);
			this.userId = this.prefs.getUserId();
			// The byte flag picks the DataManager constructor that also initializes and starts the
			// loader.
			this.imageLoader = new DataManager(this, (byte) 0).getManager();
			if (this.members == null)
				this.members = new ArrayList<User>();
			else {
				this.members.clear();
			}
			this.adapter = new TeamListAdapter(this.context, this.members,
					false);
			this.memberGrid.setAdapter(this.adapter);

			Bundle bundle = getIntent().getBundleExtra("initValues");
			if (bundle != null) {
				// a missing activity object stops all further loading
				boolean hasActivity = true;
				// Without an "activity" key, hasActivity stays true, so join state is still
				// checked; only a present but null value stops loading.
				if (bundle.containsKey("activity")) {
					this.activityInfo = ((ActivityInfo) bundle
							.getSerializable("activity"));
					if (this.activityInfo != null) {
						ActivityInfo act = this.activityInfo;
						if (StringUtils.isEmpty(act.getObjIcon()))
							coverImage.setImageResource(R.drawable.act_pic);
						else {
							this.imageLoader.displayImage(this.coverImage,
									act.getObjIcon());
						}
						this.timeText.setText(act.getStartTime());
						this.nameText.setText(act.getCitynames());
						this.placeText.setText(act.getTitle());
						this.descText.setText(act.getIntroduction());
						this.loadMembers();
					} else {
						hasActivity = false;
					}
				}

				// getUserId returns an empty string when no id is stored, so join state is only
				// requested for a stored user.
				if (hasActivity && !StringUtils.isEmpty(this.userId))
					this.loadJoinState();
			}
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}

		try {
			this.backButton.setOnClickListener(new ActivityDetailBackListener(
					this));
			this.joinButton
					.setOnClickListener(new ActivityDetailSignUpClickListener(
							this));
			this.shareButton.setOnClickListener(new ActivityShareClickListener(
					this));
			this.coverImage
					.setOnClickListener(new ActivityDetailClickListener(this));
			// Handled by JoinActivityClickListener, which can only fire after onMembersLoaded has
			// enabled the layout.
			this.commentsLayout.setOnClickListener(new JoinActivityClickListener(this));
		}

		catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ShareSDK.stopSDK(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Rereads preferences because the user may have logged in while this screen was stopped,
		// for example through goToLogin.
		this.prefs = new UserPreferences(this);
		this.userId = this.prefs.getUserId();
		if (!StringUtils.isEmpty(this.userId))
			loadJoinState();

	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onResume(this);
	}
}
