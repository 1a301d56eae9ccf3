/*
 * Shows another user's home page: the profile header and counts, gifts, teams, leagues, sports and
 * activities, plus popups for writing a comment and for picking a team. onCreate binds the views,
 * builds the two popups and the empty lists with their adapters, and then starts background loads
 * through loadData, which hands a DataLoadThread to the shared thread pool. Response maps are kept
 * in fields on the activity. The static show methods take the activity as an argument, read those
 * fields, and fill the lists, adapters and views. The requesting flag marks a request in progress;
 * dismissPopup and the comment, team, submit and follow result methods clear it.
 */
package cn.melnotec.app.movegod.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import lib.image.loader.ImageLoader;
import cn.melnotec.app.movegod.R;
import cn.melnotec.app.movegod.adapter.CoinAdapter;
import cn.melnotec.app.movegod.adapter.GameAdapter;
import cn.melnotec.app.movegod.adapter.ProductAdapter;
import cn.melnotec.app.movegod.adapter.ProgressAdapter;
import cn.melnotec.app.movegod.adapter.TeamListAdapter;
import cn.melnotec.app.movegod.adapter.TextOnlyAdapter;
import cn.melnotec.app.movegod.data.DataManager;
import cn.melnotec.app.movegod.data.UserPreferences;
import cn.melnotec.app.movegod.model.ActivityInfo;
import cn.melnotec.app.movegod.model.Game;
import cn.melnotec.app.movegod.model.Gift;
import cn.melnotec.app.movegod.model.ObjectGrade;
import cn.melnotec.app.movegod.model.SendpackOption;
import cn.melnotec.app.movegod.model.Sport;
import cn.melnotec.app.movegod.model.User;
import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.StringUtils;
import cn.melnotec.app.utils.ThreadPool;
import cn.melnotec.app.utils.ToastUtils;

/**
 * A user's home page showing profile, gifts, teams, leagues and activities. It expects an
 * "initValues" bundle holding a serializable "user".
 */
@SuppressWarnings("unchecked")
public class MovegodDetailActivity3 extends Activity {
	/** 运动 */
	private ListView sportList;
	/** 联赛 */
	private ListView leagueList;
	/** 活动 */
	private ListView activityList;
	/** 礼物 */
	private GridView giftGrid;
	/** 运动 */
	List<ObjectGrade> sportItems;
	/**
	 * Backs sportList with sportItems, which onCreate creates empty; showDetail only pushes that
	 * list to the adapter again.
	 */
	ProgressAdapter sportAdapter;
	/**
	 * First row of the detail response's data.Rows, from which showDetail reads every profile
	 * field and sub-list; it keeps its previous value when Rows is empty.
	 */
	Map<String, Object> detailData;
	/**
	 * showDetail, showGiftList, showAttentionState and showFollowResult read detailResponse,
	 * giftListResponse, attentionResponse and followResponse, and each requires a code of "1"
	 * before reading data.
	 */
	Map<String, Object> detailResponse;
	Map<String, Object> sportResponse;
	Map<String, Object> giftListResponse;
	Map<String, Object> infoResponse;
	Map<String, Object> statusResponse;
	Map<String, Object> extraResponse;
	Map<String, Object> attentionResponse;
	Map<String, Object> followResponse;
	/** 团队 */
	GridView teamGrid;
	List<cn.melnotec.app.movegod.model.Gift> gifts;
	/**
	 * Shared by showDetail and showGiftList, which both append to gifts and then hand the whole
	 * list to this adapter.
	 */
	CoinAdapter giftAdapter;
	/** 团队 */
	List<User> teams;
	TeamListAdapter teamAdapter;
	/** 联赛 */
	List<Game> leagues;
	GameAdapter leagueAdapter;
	/** 活动 */
	List<ActivityInfo> activities;
	ProductAdapter activityAdapter;
	/**
	 * Created only when a profile user was passed in; onRestart returns early while it is still
	 * null.
	 */
	private UserPreferences sessionStore;
	/**
	 * Read from the stored session; the type 7 follow-state load starts only when this is
	 * non-empty.
	 */
	String userKey;
	/**
	 * Set to this activity in onCreate, so toasts shown through context and through activity go to
	 * the same object.
	 */
	Context context;
	PopupWindow commentPopup;
	PopupWindow listPopup;
	EditText commentInput;
	Button sendButton;
	/** 取消 */
	private Button cancelButton;
	String commentText;
	/**
	 * Chooses the success toast in showCommentResult: 1 gives the private-message text, and any
	 * other value gives the reward-request text.
	 */
	int commentType;
	/** 状态 */
	int teamState;
	/** 是否有运动数据 */
	boolean hasSports;
	/** 列表运动数据 */
	List<Sport> sportDetails;
	/** 列表 */
	private ListView popupList;
	/** 球队数据 */
	List<SendpackOption> teamItems;
	SendpackOption selectedTeam;
	TextOnlyAdapter teamSelectAdapter;
	Handler handler = new DetailResultHandler(this);
	/** 返回 */
	Button backButton;
	/**
	 * Holds the page title first; onCreate then replaces it with the comment popup's title view.
	 */
	TextView commentTitleView;
	TextView nicknameView;
	TextView cityView;
	TextView signatureView;
	TextView fansView;
	TextView attentionCountView;
	TextView reservationView;
	TextView arenasView;
	TextView winnerView;
	TextView giftCountView;
	private TextView teamMoreView;
	private TextView leagueMoreView;
	private TextView activityMoreView;
	ImageView backgroundImage;
	ImageView avatarImage;
	/** 好友关注 */
	ImageView followImage;
	/** 是否正在加载数据 */
	boolean requesting = false;
	/**
	 * Whether the viewer follows this user; the attention query sets it, and each successful
	 * follow request flips it.
	 */
	boolean attentioned = false;
	/** 送礼 */
	private LinearLayout sendGiftContainer;
	/** 我的团队 */
	private LinearLayout teamContainer;
	private LinearLayout activityContainer;
	/** 邀请入队 */
	private LinearLayout teamInviteContainer;
	/** 挑战 */
	private LinearLayout challengeContainer;
	/**
	 * User passed in the initValues bundle; when it is absent no load starts and the lists and
	 * adapters stay null.
	 */
	User profileUser;
	/**
	 * Obtained from a DataManager in onCreate and used for the background and avatar images.
	 */
	ImageLoader imageLoader;

	final void loadData(int type) {
		// The type goes unchanged to a DataLoadThread together with this activity, so the work
		// runs on a pool thread and not on the UI thread. This class passes 1 for the first detail
		// load, 3 to reload gifts and 7 to query follow state.
		ThreadPool
				.getThreadPool()
				.execute(
						new DataLoadThread(this, type));
	}

	/** 居中显示弹窗并调暗背景 */
	static void showPopup(MovegodDetailActivity3 activity, PopupWindow window) {
		try {
			// Skipping a window that is already showing prevents a second show. backButton only
			// supplies the anchor window; Gravity.CENTER with zero offsets centers the popup on
			// screen.
			if (window != null && !window.isShowing()) {
				window.showAtLocation(activity.backButton, Gravity.CENTER, 0, 0);
				WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
				// Alpha 0.5 dims the whole activity window behind the popup, and the window stays
				// dimmed until something sets the alpha back.
				attributes.alpha = 0.5F;
				activity.getWindow().setAttributes(attributes);
			}
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}

	/** 显示用户主页数据 */
	static void showDetail(MovegodDetailActivity3 activity) {
		try {
			// A null response gives the no-response toast. A non-null response with any code other
			// than "1" falls through to the load-failed toast.
			if (activity.detailResponse != null && !"".equals(activity.detailResponse)) {
				if ("1".equals(activity.detailResponse.get("code"))) {
					List rows = (List) ((Map) activity.detailResponse.get("data")).get("Rows");
					// With an empty Rows list detailData keeps its earlier value; on the first
					// load that value is null, so the reads below throw and the catch reports the
					// exception.
					if (rows.size() > 0) {
						activity.detailData = (Map) rows.get(0);
					}
					String backIcon = String.valueOf(activity.detailData.get("backicon"));
					// An empty URL falls back to a bundled drawable instead of going through the
					// image loader.
					if (StringUtils.isEmpty(backIcon)) {
						activity.backgroundImage.setImageResource(R.drawable.loginout_bg);
					} else {
						activity.imageLoader.displayImage(activity.backgroundImage, backIcon);
					}
					String icon = String.valueOf(activity.detailData.get("icon"));
					if (StringUtils.isEmpty(icon)) {
						activity.avatarImage.setImageResource(R.drawable.ic_default);
					} else {
						activity.imageLoader.displayImage(activity.avatarImage, icon);
					}
					activity.nicknameView.setText(String.valueOf(activity.detailData.get("nickname")));
					activity.cityView.setText(String.valueOf(activity.detailData.get("citynames")));
					activity.signatureView.setText(String.valueOf(activity.detailData.get("signature")));
					activity.attentionCountView.setText(String.valueOf(activity.detailData.get("allattentions")));
					activity.fansView.setText(String.valueOf(activity.detailData.get("fans")));
					// Both counts are converted with StringUtils.toInt so they can be summed for
					// the winner text below.
					int reservationNum = StringUtils.toInt(activity.detailData.get("reservationnum"));
					activity.reservationView.setText(reservationNum + "\u6b21");
					// The two count views start disabled in onCreate and become clickable only
					// once detail data has been shown.
					activity.reservationView.setEnabled(true);
					int arenasNum = StringUtils.toInt(activity.detailData.get("arenasnum"));
					activity.arenasView.setText(arenasNum + "\u6b21");
					activity.arenasView.setEnabled(true);
					// Shown as wins over total matches; for example winernum 4 with reservationnum
					// 3 and arenasnum 5 gives "4/8".
					activity.winnerView.setText(String.valueOf(activity.detailData.get("winernum")) + "/"
							+ (reservationNum + arenasNum));
					// 礼物
					List giftList = (List) activity.detailData.get("giftlist");
					// Each gift entry wraps its fields in a properties map. Items are appended, so
					// every call adds to what gifts already holds; onActivityResult clears gifts
					// before reloading.
					for (int i = 0; i < giftList.size(); i++) {
						Map properties = (Map) ((Map) giftList.get(i)).get("properties");
						Gift gift = new Gift();
						gift.setGiftId(String.valueOf(properties.get("giftid")));
						gift.setGiftIcon(String.valueOf(properties.get("icon")));
						gift.setGiftName(String.valueOf(properties.get("name")));
						gift.setGiftType(String.valueOf(properties.get("type")));
						gift.setGiftGold(String.valueOf(properties.get("gold")));
						gift.setSendId(String.valueOf(properties.get("sendid")));
						gift.setSendNickname(String.valueOf(properties.get("sendname")));
						gift.setSendIcon(String.valueOf(properties.get("sendicon")));
						gift.setSendTime(String.valueOf(properties.get("createtime")));
						activity.gifts.add(gift);
					}
					new StringBuilder("\u5f53\u524d\u9875\u6570\u636e\u6761\u6570\uff1a").append(activity.gifts.size());
					activity.giftAdapter.updateList(activity.gifts);
					// 团队
					List teamList = (List) activity.detailData.get("teamlist");
					// Only the id and icon of each team member are copied, which is what the team
					// grid adapter is given.
					for (int i = 0; i < teamList.size(); i++) {
						Map properties = (Map) ((Map) teamList.get(i)).get("properties");
						User member = new User();
						member.setUserId(StringUtils.toSafeString(properties.get("id")));
						member.setUserIcon(StringUtils.toSafeString(properties.get("icon")));
						activity.teams.add(member);
					}
					activity.teamAdapter.updateItems(activity.teams);
					ViewGroup.LayoutParams layoutParams = activity.teamGrid.getLayoutParams();
					DisplayMetrics dm = new DisplayMetrics();
					((Activity) activity.context).getWindowManager().getDefaultDisplay().getMetrics(dm);
					float density = dm.density;
					// The grid width is fixed at 430 dp converted to pixels; for example density
					// 2.0 gives 860 px.
					layoutParams.width = (int) (430.0F * density);
					// 联赛
					List leagueList = (List) activity.detailData.get("myleaguelist");
					// League entries use the same properties wrapper, and the start time is read
					// from a key spelled statrtime.
					for (int i = 0; i < leagueList.size(); i++) {
						Map properties = (Map) ((Map) leagueList.get(i)).get("properties");
						Game game = new Game();
						game.setGameId(String.valueOf(properties.get("id")));
						game.setGameIcon(String.valueOf(properties.get("icon")));
						game.setGameTitle(String.valueOf(properties.get("name")));
						game.setGameTime(String.valueOf(properties.get("statrtime")));
						game.setGameCity(String.valueOf(properties.get("citynames")));
						activity.leagues.add(game);
					}
					new StringBuilder("\u5f53\u524d\u9875\u6570\u636e\u6761\u6570\uff1a").append(activity.leagues.size());
					activity.leagueAdapter.updateGames(activity.leagues);
					// 运动
					activity.detailData.get("sportlist");
					new StringBuilder("\u5f53\u524d\u9875\u6570\u636e\u6761\u6570\uff1a").append(activity.sportItems.size());
					activity.sportAdapter.updateItems(activity.sportItems);
					// This sets the height on the sport list's params. It scales with however many
					// sport items exist at this moment,
					// e.g. density 2.0 and 3 items give 270 px, and 0 items give 0.
					activity.sportList.getLayoutParams().height = (int) (45.0F * density * activity.sportItems.size());
					// 活动
					List activityList = (List) activity.detailData.get("activitelist");
					// Activity fields go through StringUtils.toSafeString rather than
					// String.valueOf; the keys intrdution and statrtime are read exactly as
					// spelled.
					for (int i = 0; i < activityList.size(); i++) {
						Map properties = (Map) ((Map) activityList.get(i)).get("properties");
						ActivityInfo info = new ActivityInfo();
						info.setId(StringUtils.toSafeString(properties.get("id")));
						info.setObjId(StringUtils.toSafeString(properties.get("createid")));
						info.setObjIcon(StringUtils.toSafeString(properties.get("icon")));
						info.setObjName(StringUtils.toSafeString(properties.get("nickname")));
						info.setStartTime(StringUtils.toSafeString(properties.get("statrtime")));
						info.setCitynames(StringUtils.toSafeString(properties.get("citynames")));
						info.setIntroduction(StringUtils.toSafeString(properties.get("intrdution")));
						info.setTitle(StringUtils.toSafeString(properties.get("title")));
						info.setApplyNum(StringUtils.toSafeString(properties.get("applynum")));
						activity.activities.add(info);
					}
					new StringBuilder("\u5f53\u524d\u9875\u6570\u636e\u6761\u6570\uff1a").append(activity.activities.size());
					activity.activityAdapter.updateList(activity.activities);
					// Returning here skips the failure toast, which is reached only when the code
					// is not "1".
					return;
				}
				ToastUtils.show(activity, R.string.toast_load_detail_failed);
			} else {
				ToastUtils.show(activity, R.string.toast_network_no_response);
			}
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}

	/** 关闭弹窗 */
	static void dismissPopup(MovegodDetailActivity3 activity, PopupWindow window) {
		// requesting is cleared even when the window is null or already hidden.
		try {
			activity.requesting = false;
			if (window != null && window.isShowing()) {
				window.dismiss();
			}
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}

	/** 显示礼物列表数据 */
	static void showGiftList(MovegodDetailActivity3 activity) {
		try {
			// Same response checks as showDetail, but gift rows here are flat maps with no
			// properties wrapper.
			if (activity.giftListResponse != null && !"".equals(activity.giftListResponse)) {
				if ("1".equals(activity.giftListResponse.get("code"))) {
					Map data = (Map) activity.giftListResponse.get("data");
					// The server's Total, not the size of Rows, decides whether giftCountView is
					// clickable; a Total of 0 disables it.
					if (StringUtils.toInt(data.get("Total")) == 0) {
						activity.giftCountView.setEnabled(false);
					} else {
						activity.giftCountView.setEnabled(true);
					}
					List rows = (List) data.get("Rows");
					// Rows are appended to gifts, the same list showDetail fills, and the adapter
					// then receives the whole list.
					for (int i = 0; i < rows.size(); i++) {
						Map row = (Map) rows.get(i);
						Gift gift = new Gift();
						gift.setGiftId(String.valueOf(row.get("giftid")));
						gift.setGiftIcon(String.valueOf(row.get("icon")));
						gift.setGiftName(String.valueOf(row.get("name")));
						gift.setGiftType(String.valueOf(row.get("type")));
						gift.setGiftGold(String.valueOf(row.get("gold")));
						gift.setSendId(String.valueOf(row.get("sendid")));
						gift.setSendNickname(String.valueOf(row.get("sendname")));
						gift.setSendIcon(String.valueOf(row.get("sendicon")));
						gift.setSendTime(String.valueOf(row.get("createtime")));
						activity.gifts.add(gift);
					}
					new StringBuilder("\u5f53\u524d\u9875\u6570\u636e\u6761\u6570\uff1a").append(activity.gifts.size());
					activity.giftAdapter.updateList(activity.gifts);
					return;
				}
				ToastUtils.show(activity, R.string.toast_load_gifts_failed);
			} else {
				ToastUtils.show(activity, R.string.toast_network_no_response);
			}
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}

	/** 处理评论提交结果 */
	static void showCommentResult(MovegodDetailActivity3 activity, Map result) {
		try {
			// Cleared before any check, so a failed or empty reply still allows the next request.
			activity.requesting = false;
			if (result != null && !"".equals(result)) {
				if ("1".equals(result.get("code"))) {
					if (activity.commentType == 1) {
						ToastUtils.show(activity, R.string.toast_private_message_sent);
					} else {
						ToastUtils.show(activity, R.string.toast_profile_reward_request_sent);
					}
					// The input is cleared only on success, so a failed send keeps the typed text
					// for another try.
					activity.commentInput.getText().clear();
				} else {
					ToastUtils.show(activity, R.string.toast_operation_failed);
				}
			} else {
				ToastUtils.show(activity, R.string.toast_network_no_response);
			}
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}

	/** 显示关注状态 */
	static void showAttentionState(MovegodDetailActivity3 activity) {
		try {
			// Only a code of "1" changes anything. Other codes leave the icon and
			// attentionCountView as they were and show no toast.
			if (activity.attentionResponse != null && !"".equals(activity.attentionResponse)) {
				if ("1".equals(activity.attentionResponse.get("code"))) {
					// Reads isattention from the first row; "1" means followed and any other value
					// means not followed.
					if ("1".equals(StringUtils.toSafeString(((Map) ((List) ((Map) activity.attentionResponse
							.get("data")).get("Rows")).get(0)).get("isattention")))) {
						activity.attentioned = true;
						activity.followImage.setImageResource(R.drawable.attention);
					} else {
						activity.attentioned = false;
						activity.followImage.setImageResource(R.drawable.unattention);
					}
					// attentionCountView starts disabled in onCreate and becomes clickable after
					// the first successful state query.
					activity.attentionCountView.setEnabled(true);
				}
			} else {
				ToastUtils.show(activity, R.string.toast_network_no_response);
			}
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}

	/** 显示可选球队及运动数据 */
	static void showTeamList(MovegodDetailActivity3 activity, Map result) {
		try {
			activity.requesting = false;
			if (result != null && !"".equals(result)) {
				if ("1".equals(result.get("code"))) {
					// The team list and the sport list both come from the first row of data.Rows.
					Map row = (Map) ((List) ((Map) result.get("data")).get("Rows")).get(0);
					List teamList = (List) row.get("teamlist");
					// teamState becomes 2 when the user has teams and 1 when the list is empty or
					// absent. It becomes 0 below for an Error_3 reply; other failures leave it
					// unchanged.
					if (teamList != null && teamList.size() > 0) {
						activity.teamState = 2;
					} else {
						activity.teamState = 1;
					}
					// The null test sits in the loop condition, so an absent teamlist just skips
					// the loop. Teams are appended to teamItems, the list the popup adapter was
					// built on.
					for (int i = 0; teamList != null && i < teamList.size(); i++) {
						Map properties = (Map) ((Map) teamList.get(i)).get("properties");
						SendpackOption team = new SendpackOption();
						team.setKey(StringUtils.toSafeString(properties.get("id")));
						team.setValue(StringUtils.toSafeString(properties.get("name")));
						activity.teamItems.add(team);
					}
					activity.teamSelectAdapter.updateItems(activity.teamItems);
					List sportList = (List) row.get("sportlist");
					// sportDetails is created only when sports exist, and this is the only place
					// hasSports is set, always to true. An empty reply therefore keeps any earlier
					// values.
					if (sportList != null && sportList.size() > 0) {
						activity.hasSports = true;
						activity.sportDetails = new ArrayList<Sport>();
					}
					// As with teams, the loop runs zero times for a null or empty sportlist, so
					// sportDetails is not touched then even if it was never created.
					for (int i = 0; sportList != null && i < sportList.size(); i++) {
						Map properties = (Map) ((Map) sportList.get(i)).get("properties");
						Sport sport = new Sport();
						sport.setSportId(StringUtils.toSafeString(properties.get("id")));
						sport.setSportName(StringUtils.toSafeString(properties.get("name")));
						sport.setSportIcon(StringUtils.toSafeString(properties.get("appicon")));
						activity.sportDetails.add(sport);
					}
					return;
				}
				// A failed code whose data is Error_3 sets teamState to 0; other failure codes
				// show nothing.
				if ("Error_3".equals(result.get("data"))) {
					activity.teamState = 0;
				}
			} else {
				ToastUtils.show(activity, R.string.toast_network_no_response);
			}
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}

	/** 处理提交结果 */
	static void showSubmitResult(MovegodDetailActivity3 activity, Map result) {
		try {
			activity.requesting = false;
			if (result != null && !"".equals(result)) {
				// Error_6 and Error_7 in data each select their own invite toast; any other
				// failure gets the generic one.
				if ("1".equals(result.get("code"))) {
					ToastUtils.show(activity, R.string.toast_team_invite_sent);
				} else if ("Error_6".equals(StringUtils.toSafeString(result.get("data")))) {
					ToastUtils.show(activity.context, R.string.toast_team_invite_error6);
				} else if ("Error_7".equals(StringUtils.toSafeString(result.get("data")))) {
					ToastUtils.show(activity.context, R.string.toast_team_invite_error7);
				} else {
					ToastUtils.show(activity, R.string.toast_operation_failed);
				}
			} else {
				ToastUtils.show(activity, R.string.toast_network_no_response);
			}
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}

	/** 切换关注状态并更新粉丝数 */
	static void showFollowResult(MovegodDetailActivity3 activity) {
		try {
			activity.requesting = false;
			if (activity.followResponse != null && !"".equals(activity.followResponse)) {
				if ("1".equals(activity.followResponse.get("code"))) {
					// The state flips only on success. The fan count is adjusted from the view's
					// current text instead of being reloaded; for example "10" becomes "11" after
					// following and "9" after unfollowing.
					activity.attentioned = !activity.attentioned;
					if (activity.attentioned) {
						activity.followImage.setImageResource(R.drawable.attention);
						int fans = StringUtils.toInt(activity.fansView.getText().toString()) + 1;
						activity.fansView.setText(String.valueOf(fans));
					} else {
						activity.followImage.setImageResource(R.drawable.unattention);
						int fans = StringUtils.toInt(activity.fansView.getText().toString()) - 1;
						activity.fansView.setText(String.valueOf(fans));
					}
				} else {
					ToastUtils.show(activity, R.string.toast_operation_failed);
				}
			} else {
				ToastUtils.show(activity, R.string.toast_network_no_response);
			}
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}

	/** 提示并跳转登录页 */
	static void toLogin(MovegodDetailActivity3 activity) {
		try {
			// After LoginActivity returns, onRestart reads the stored id again and reloads the
			// follow state.
			ToastUtils.show(activity, R.string.toast_please_login_first);
			activity.startActivity(new Intent(activity, LoginActivity.class));
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 刷新礼物数据
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 12 with a true flag in the returned initValues bundle triggers a gift
		// reload. gifts is cleared first because the gift result methods append to it.
		if (requestCode == 12) {
			if (data != null) {
				Bundle b = data.getBundleExtra("initValues");
				boolean b2 = b.getBoolean("flag", false);
				if (b2) {
					gifts.clear();
					loadData(3);
				}
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mine_movegod_detail);
		context = this;
		// The three try blocks are independent, so a failure while binding views still lets the
		// data setup and the listener setup run.
		try {
			backButton = (Button) findViewById(R.id.backButton);
			commentTitleView = (TextView) findViewById(R.id.titleView);
			nicknameView = (TextView) findViewById(R.id.nicknameView);
			cityView = (TextView) findViewById(R.id.cityView);
			signatureView = (TextView) findViewById(R.id.signatureView);
			fansView = (TextView) findViewById(R.id.fansView);
			attentionCountView = (TextView) findViewById(R.id.attentionCountView);
			// These views start disabled. The result methods later enable attentionCountView,
			// reservationView, arenasView and giftCountView.
			attentionCountView.setEnabled(false);
			reservationView = (TextView) findViewById(R.id.reservationView);
			reservationView.setEnabled(false);
			arenasView = (TextView) findViewById(R.id.arenasView);
			arenasView.setEnabled(false);
			winnerView = (TextView) findViewById(R.id.winnerView);
			giftCountView = (TextView) findViewById(R.id.giftCountView);
			giftCountView.setEnabled(false);
			teamMoreView = (TextView) findViewById(R.id.giftMoreView);
			teamMoreView.setEnabled(false);
			leagueMoreView = (TextView) findViewById(R.id.teamMoreView);
			leagueMoreView.setEnabled(false);
			activityMoreView = (TextView) findViewById(R.id.activityMoreView);
			activityMoreView.setEnabled(false);
			backgroundImage = (ImageView) findViewById(R.id.backgroundImage);
			avatarImage = (ImageView) findViewById(R.id.avatarImage);
			followImage = (ImageView) findViewById(R.id.followImage);
			sportList = (ListView) findViewById(R.id.sportList);
			leagueList = (ListView) findViewById(R.id.leagueList);
			activityList = (ListView) findViewById(R.id.activityList);
			giftGrid = (GridView) findViewById(R.id.giftGrid);
			teamGrid = (GridView) findViewById(R.id.teamGrid);
			sendGiftContainer = (LinearLayout) findViewById(R.id.sportsContainer);
			teamContainer = (LinearLayout) findViewById(R.id.teamContainer);
			activityContainer = (LinearLayout) findViewById(R.id.activityContainer);
			teamInviteContainer = (LinearLayout) findViewById(R.id.giftContainer);
			challengeContainer = (LinearLayout) findViewById(R.id.leagueContainer);
			View commentView = LayoutInflater.from(this).inflate(R.layout.comment, null);
			commentPopup = new PopupWindow(commentView, ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			// 设置PopupWindow可聚集状态
			commentPopup.setFocusable(true);
			// A background drawable is set so the focusable popup can be closed by touching
			// outside it or pressing back.
			commentPopup.setBackgroundDrawable(new BitmapDrawable());
			// ADJUST_RESIZE lets the popup resize when the soft keyboard opens over the comment
			// input.
			commentPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
			// commentTitleView is reassigned here to the comment popup's title view, so from this point
			// on it no longer refers to the page title found above. The second block looks the
			// page title up again.
			commentTitleView = (TextView) commentView.findViewById(R.id.commentTitleView);
			commentInput = (EditText) commentView.findViewById(R.id.commentInput);
			sendButton = (Button) commentView.findViewById(R.id.sendButton);
			cancelButton = (Button) commentView.findViewById(R.id.cancelButton);
			DisplayMetrics dm = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(dm);
			View listForm = LayoutInflater.from(this).inflate(R.layout.select_list, null);
			// The popup is 100 px narrower than the screen; for example it is 980 px wide on a
			// 1080 px display.
			listPopup = new PopupWindow(listForm, dm.widthPixels - 100, ViewGroup.LayoutParams.WRAP_CONTENT);
			// 设置PopupWindow可聚集状态
			listPopup.setFocusable(true);
			listPopup.setBackgroundDrawable(new BitmapDrawable());
			listPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
			popupList = (ListView) listForm.findViewById(R.id.popupList);
			TextView headerView = (TextView) LayoutInflater.from(context).inflate(R.layout.simple_text, null);
			android.widget.AbsListView.LayoutParams params = new android.widget.AbsListView.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			// The header height is 40 dp in pixels; for example 120 px at density 3.0.
			params.height = (int) (dm.density * 40);
			headerView.setLayoutParams(params);
			// The header view shifts every position popupList reports by one, so the first team is
			// at position 1.
			popupList.addHeaderView(headerView);
			teamItems = new ArrayList<SendpackOption>();
			// teamItems and its adapter are created here, outside the profile block, so
			// showTeamList has a list to fill even without a profile user.
			teamSelectAdapter = new TextOnlyAdapter(context, teamItems);
			popupList.setAdapter(teamSelectAdapter);
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
		try {
			DataManager dataManager = new DataManager(context, (byte) 0);
			imageLoader = dataManager.getManager();
			Intent intent = getIntent();
			Bundle b = intent.getBundleExtra("initValues");
			if (b != null) {
				if (b.containsKey("user")) {
					// The bundle entry is cast to User. Without the bundle or the user key,
					// profileUser stays null and the rest of this block is skipped.
					profileUser = (User) b.getSerializable("user");
				}
			}
			if (profileUser != null) {
				((TextView) findViewById(R.id.titleView)).setText(profileUser.getUserNickname() + "的主页");
				// The detail load starts before the lists and adapters below exist. showDetail
				// writes into them, so they must be in place before its result is shown.
				loadData(1);
				// 运动
				sportItems = new ArrayList<ObjectGrade>();
				sportAdapter = new ProgressAdapter(this, sportItems);
				sportList.setAdapter(sportAdapter);
				// 存储用户会话信息
				sessionStore = new UserPreferences(this);
				// 查询用户ID
				userKey = sessionStore.getUserId();
				// The follow-state load runs only when a user id is stored in the session.
				if (!StringUtils.isEmpty(userKey)) {
					loadData(7);
				}
				// 礼物
				gifts = new ArrayList<Gift>();
				giftAdapter = new CoinAdapter(this, gifts, false, false);
				giftGrid.setAdapter(giftAdapter);
				// 团队
				teams = new ArrayList<User>();
				teamAdapter = new TeamListAdapter(context, teams, true);
				teamGrid.setAdapter(teamAdapter);
				// 联赛
				leagues = new ArrayList<Game>();
				leagueAdapter = new GameAdapter(context, leagues);
				leagueList.setAdapter(leagueAdapter);
				// 活动
				activities = new ArrayList<ActivityInfo>();
				activityAdapter = new ProductAdapter(context, activities);
				activityList.setAdapter(activityAdapter);
			}
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
		// Listener wiring has its own try, so one null view stops only the registrations after it.
		try {
			// 返回
			backButton.setOnClickListener(new FinishClickListener(this));
			// 关注
			followImage.setOnClickListener(new FollowClickListener(this));
			// 关注
			attentionCountView.setOnClickListener(new AttentionPageClickListener(this));
			// 粉丝
			fansView.setOnClickListener(new FansClickListener(this));
			// 应战邀请
			reservationView.setOnClickListener(new UserChallengeClickListener(this));
			// 胜绩
			arenasView.setOnClickListener(new UserArenaClickListener(this));
			// 用户礼物选中
			giftGrid.setOnItemClickListener(new UserGiftItemClickListener(this));
			// 礼物
			giftCountView.setOnClickListener(new UserGiftClickListener(this));
			// 团队更多
			teamMoreView.setOnClickListener(new TeamClickListener(this));
			// 团队选中
			teamGrid.setOnItemClickListener(new NoOpItemClickListener(this));
			// 联赛更多
			leagueMoreView.setOnClickListener(new GameClickListener(this));
			// 联赛
			leagueList.setOnItemClickListener(new MovegodMovementItemClickListener(this));
			// 局更多
			activityMoreView.setOnClickListener(new ActyClickListener(this));
			// 活动选中
			activityList.setOnItemClickListener(new MovegodActivityItemClickListener(this));
			// 送礼
			sendGiftContainer.setOnClickListener(new MovegodGiftClickListener(this));
			// 选择我的团队
			teamContainer.setOnClickListener(new ModeSwitchClickListener(this));
			// 选择活动
			activityContainer.setOnClickListener(new ModeTwoClickListener(this));
			// 邀请入队
			teamInviteContainer.setOnClickListener(new MovegodTeamInviteClickListener(this));
			// 选择战队
			popupList.setOnItemClickListener(new SelectItemClickListener(this));
			challengeContainer.setOnClickListener(new MovegodChallengeClickListener(this));
			// 发送评论及回复
			sendButton.setOnClickListener(new SendClickListener(this));
			cancelButton.setOnClickListener(new MovegodCommentCancelClickListener(this));
			commentInput.addTextChangedListener(new LengthLimitWatcher(this));
			// 选择战队窗体恢复原来状态
			listPopup.setOnDismissListener(new PopupDismissListener(this));
			// 发表评论窗体恢复原来状态
			commentPopup.setOnDismissListener(new MovegodCommentPopupAlphaResetListener(this));
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Without a profile user, onCreate never creates sessionStore, so there is nothing to
		// refresh.
		if (sessionStore == null) {
			return;
		}
		// 获取用户信息
		userKey = sessionStore.getUserId();
		// Reading the id again on restart picks up a user id stored while this page was in the
		// background, for example after toLogin.
		if (!StringUtils.isEmpty(userKey)) {
			// 判定关注状态
			loadData(7);
		}
	}
}
