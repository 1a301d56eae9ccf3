/*
 * Shows the details of one game fetched by the id in the launch bundle, and lets either its
 * creator or another user act on it. Every request goes through loadData, which hands a
 * DetailRequestThread with a numeric action to the shared thread pool. The static handle methods
 * are each given the activity; each reads one result map field and updates views and flags from
 * it. The action 1 result fills gameInfo and the labels, starts actions 2 and 3 when the applynum
 * and reviews counts are not "0", starts 12 or 13 by apply type, and then makes the action rows
 * clickable. Ownership comes from comparing the stored user id with the createid extra, which
 * picks one of two button panels; onRestart repeats that check.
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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.melnotec.app.movegod.R;
import cn.melnotec.app.movegod.adapter.CommentListAdapter;
import cn.melnotec.app.movegod.adapter.TeamListAdapter;
import cn.melnotec.app.movegod.data.DataManager;
import cn.melnotec.app.movegod.data.UserPreferences;
import cn.melnotec.app.movegod.model.Session;
import cn.melnotec.app.movegod.model.User;
import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.StringUtils;
import cn.melnotec.app.utils.ThreadPool;
import cn.melnotec.app.utils.ToastUtils;
import cn.melnotec.app.view.MarqueeView;
import com.baidu.mobstat.StatService;
import lib.image.loader.ImageLoader;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * 活动详情
 */
public class MovementDetailActivity extends Activity {

	/**
	 * Set to the activity itself in onCreate. handleJoinersResult casts it back to Activity to
	 * reach the window manager, so it must stay an Activity.
	 */
	Context context;
	private LinearLayout normalPanel;
	private LinearLayout ownerPanel;
	private RelativeLayout headerLayout;
	private Button backButton;
	private Button reportButton;
	LinearLayout inviteRow;
	LinearLayout shareRow;
	LinearLayout signUpRow;
	LinearLayout deleteRow;
	LinearLayout editRow;
	LinearLayout finishRow;
	LinearLayout shelfRow;

	ImageView iconImage;
	ImageView attentionImage;
	ImageView shelfIcon;
	ImageView attentionAnimImage;
	Button popupSubmitButton;
	Button rewardRequestButton;
	private Button leagueShareButton;
	private Button leagueTeamShareButton;
	Button reportSubmitButton;
	private Button reportCancelButton;

	GridView joinersGrid;
	private ListView commentListView;
	private int yearNow;
	private int monthNow;
	private int dayNow;
	// 用户登录帮助类
	private UserPreferences loginHelper;
	/**
	 * Read from UserPreferences in onCreate and again in onRestart, so a login made in
	 * LoginActivity is seen when the user returns here.
	 */
	String loginId;
	/**
	 * Taken from the "gameid" bundle extra and stays null when that key is absent.
	 */
	String gameId;
	private String gameType;
	/**
	 * Creator id from the "createid" extra, compared with loginId to decide isOwner. It is
	 * separate from createdId, which only the creation-check result fills.
	 */
	String createId;
	/**
	 * Set first from the "applyType" extra, then replaced by applyobj from the game info. "1", "2"
	 * and any other value select three label strings, and "2" also selects team mode for the grid,
	 * the team title text and action 12.
	 */
	String applyType;
	/**
	 * Mirrors the follow state. handleAttentionToggleResult flips it only on a code "1" reply,
	 * which keeps it in step with the icon and the count label.
	 */
	boolean isAttention;
	/**
	 * True only when a non-empty loginId equals createId. onRestart sets it back to false when
	 * that no longer holds.
	 */
	boolean isOwner = false;
	boolean isApplied = false;
	/**
	 * Cleared at the top of the report, delete, open, close and follow-toggle handlers, before any
	 * check. It is therefore released even when the reply is a failure or an exception is caught.
	 */
	boolean requestPending = false;

	PopupWindow joinPopup;
	PopupWindow actionPopup;
	PopupWindow reportPopup;

	CheckBox shareCheck;
	EditText popupInput;

	/**
	 * Created with this activity at field initialisation, so it exists before onCreate runs.
	 */
	Handler uiHandler = new MovementResultHandler(this);

	/**
	 * Each map holds one request's reply. A "code" of "1" means success, and "data" carries either
	 * a map with "Rows" and "Total" or an error string such as "Error_3".
	 */
	Map<String, Object> resultGetGameInfo;
	Map<String, Object> resultCancelGame;
	Map<String, Object> resultOpenGame;
	Map<String, Object> resultCloseGame;
	Map<String, Object> resultGameJoiners;
	Map<String, Object> resultComments;
	/**
	 * Read by both handleAttentionStatusResult and handleAttentionToggleResult. Only the toggle
	 * handler changes the count, so the handler that runs must match the request that filled the
	 * map.
	 */
	Map<String, Object> attentionResult;
	Map<String, Object> pendingResult;
	Map<String, Object> extraResult;
	Map<String, Object> joinResult;
	Map<String, Object> resultCheckUserCreateGame;
	/**
	 * First row of the game info reply. It stays null until handleGameInfoResult succeeds, and
	 * handleApplyResult reads its name, hotnum and masternum.
	 */
	Map<String, Object> gameInfo;

	TextView titleLabel;
	TextView leagueGradeLabel;

	private TextView introLabel;
	TextView shelfStatusLabel;

	TextView joinersTitle;

	TextView reviewsTitle;
	/**
	 * Created in onCreate and only ever appended to by handleJoinersResult. The owner branch of
	 * onRestart is where it is cleared.
	 */
	List<User> joinerItems;
	TeamListAdapter joinerAdapter;
	List<Session> reviewItems;
	CommentListAdapter reviewAdapter;

	String fromApp;
	String iconUrl;
	/**
	 * Filled from the creation check only when iscreate is not "0"; otherwise it keeps its earlier
	 * value.
	 */
	String createdId;

	String activityName;
	String sportPid;
	String sportIds;
	String startTime;
	String endTime;
	String isShow;

	String inputCode;
	TextView reportTitle;
	EditText reportInput;
	String reportContent;
	TextView popupMessage;

	TextView sportNamesLabel;
	TextView applyTypeLabel;
	TextView startTimeLabel;
	TextView cityNamesLabel;
	TextView organizersLabel;
	TextView priceLabel;
	TextView dateRangeLabel;
	TextView masterNumLabel;
	TextView attentionCount;

	ImageLoader imageLoader;
	Map<String, Object> applyStatusResult;
	Map<String, Object> reportResult;
	Map<String, Object> sportsResult;

	MarqueeView titleMarquee;
	/**
	 * Today as year-month-day with a zero-padded month and day, built once in onCreate.
	 */
	String todayDate;

	/**
	 * Report reply. Code "1" and the "Error_5" data string each show their own message and clear
	 * the report input. Any other code shows the generic failure toast and keeps the typed text,
	 * and a null map shows the no-response toast.
	 */
	static void handleReportResult(MovementDetailActivity activity) {
		try {
			activity.requestPending = false;
			if (activity.reportResult != null && !"".equals(activity.reportResult)) {
				if ("1".equals(activity.reportResult.get("code"))) {
					ToastUtils.show(activity.context,
							"\u611f\u8c22\u60a8\u7684\u4e3e\u62a5\uff0c\u6211\u4eec\u4f1a\u5c3d\u5feb\u5904\u7406\uff01");
					activity.reportInput.getText().clear();
				} else if ("Error_5".equals((String) activity.reportResult.get("data"))) {
					ToastUtils.show(activity, "\u60a8\u5df2\u7ecf\u4e3e\u62a5\u8fc7\u8be5\u8d5b\u4e8b\uff01");
					activity.reportInput.getText().clear();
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

	/**
	 * Returns at once, before any response exists. The action number alone tells
	 * DetailRequestThread what to do, so callers must not read a result map right after calling.
	 */
	final void loadData(int action) {
		DetailRequestThread requestThread = new DetailRequestThread(this, action);
		ThreadPool.getThreadPool().execute(requestThread);
	}

	/**
	 * Does nothing for a null window or one already hidden, so it can be called any number of
	 * times.
	 */
	static void dismissPopup(PopupWindow window) {
		try {
			if (window != null && window.isShowing()) {
				window.dismiss();
			}
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}

	/**
	 * Shows the login prompt toast, then opens LoginActivity on top; this activity stays on the
	 * back stack, and onRestart re-reads the login when it comes back.
	 */
	static void goToLogin(MovementDetailActivity activity) {
		try {
			ToastUtils.show(activity, R.string.toast_please_login_first);
			activity.startActivity(new Intent(activity, LoginActivity.class));
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}

	/**
	 * Shows the popup only when it is not already showing, so the window dim is not applied twice.
	 * This method never restores the alpha.
	 */
	final void showPopup(PopupWindow window) {
		try {
			if (window != null && !window.isShowing()) {
				// backButton serves only as the anchor whose window token showAtLocation needs.
				// The placement itself is centred with a zero offset.
				window.showAtLocation(backButton, Gravity.CENTER, 0, 0);
				WindowManager.LayoutParams params = getWindow().getAttributes();
				// Half alpha dims the whole activity window behind the popup.
				params.alpha = 0.5f;
				getWindow().setAttributes(params);
			}
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}

	/**
	 * Sign-up reply. Only code "1" together with the data string "true" fills and opens joinPopup.
	 * Code "1" with any other data shows nothing.
	 */
	static void handleApplyResult(MovementDetailActivity activity) {
		try {
			if (activity.joinResult != null && !"".equals(activity.joinResult)) {
				if ("1".equals(activity.joinResult.get("code"))) {
					if ("true".equals(StringUtils.toSafeString(activity.joinResult.get("data")))) {
						activity.popupSubmitButton.setText(R.string.sign_popup_confirm);
						activity.rewardRequestButton.setText(R.string.sign_popup_cancel);
						// Built from gameInfo, so it needs a successful game info load first. If
						// gameInfo is null the NullPointerException is caught and reported, and no
						// popup appears.
						activity.popupMessage.setText("\u606d\u559c\u4f60,\u5b8c\u6210"
								+ StringUtils.toSafeString((Object) (activity.gameInfo.get("name") + ",\u83b7\u5f97H\u503c "
								+ StringUtils.toSafeString((Object) (activity.gameInfo.get("hotnum") + ",M\u503c "
								+ StringUtils.toSafeString(activity.gameInfo.get("masternum")))))));
						activity.showPopup(activity.joinPopup);
					}
				} else if ("Error_3".equals(activity.joinResult.get("data"))) {
					ToastUtils.show(activity, R.string.toast_sign_check_error3);
				} else if ("Error_4".equals(activity.joinResult.get("data"))) {
					ToastUtils.show(activity, R.string.toast_game_unavailable);
				} else if ("Error_5".equals(activity.joinResult.get("data"))) {
					ToastUtils.show(activity, R.string.toast_sign_check_error5);
				} else {
					ToastUtils.show(activity, R.string.toast_request_failed);
				}
			} else {
				ToastUtils.show(activity, R.string.toast_network_no_response);
			}
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}

	/**
	 * Main info reply. It reads data.Rows and uses only the first row. A missing data map or Rows
	 * list throws, which is caught and reported with no toast.
	 */
	static void handleGameInfoResult(MovementDetailActivity activity) {
		try {
			if (activity.resultGetGameInfo != null && !"".equals(activity.resultGetGameInfo)) {
				if ("1".equals(activity.resultGetGameInfo.get("code"))) {
					List list = (List) ((Map) activity.resultGetGameInfo.get("data")).get("Rows");
					// With an empty Rows list nothing changes, and the action rows keep the
					// unclickable state set in onCreate.
					if (list.size() > 0) {
						activity.gameInfo = (Map) list.get(0);
						activity.reviewsTitle.setEnabled(true);
						activity.iconUrl = StringUtils.toSafeString(activity.gameInfo.get("icon"));
						// An empty icon url shows the bundled placeholder drawable instead of
						// calling the image loader.
						if (StringUtils.isEmpty(activity.iconUrl)) {
							activity.iconImage.setImageResource(R.drawable.loginout_bg);
						} else {
							activity.imageLoader.displayImage(activity.iconImage, activity.iconUrl);
						}
						activity.activityName = StringUtils.toSafeString(activity.gameInfo.get("name"));
						activity.titleMarquee.setText(activity.activityName);
						activity.attentionCount.setText(StringUtils.toSafeString(activity.gameInfo.get("attentions")));
						activity.leagueGradeLabel.setText(StringUtils.toSafeString(activity.gameInfo.get("leaguegrade")));
						activity.masterNumLabel.setText("M " + StringUtils.toSafeString(activity.gameInfo.get("masternum")));
						// The key is spelled statrtime, and startTime below reads the same key, so
						// a rename must change both places.
						activity.startTimeLabel.setText(StringUtils.toSafeString(activity.gameInfo.get("statrtime")));
						activity.cityNamesLabel.setText(StringUtils.toSafeString(activity.gameInfo.get("citynames")));
						// The range joins begintime and bendtime around a separator, and endTime
						// below also comes from bendtime.
						activity.dateRangeLabel.setText(StringUtils.toSafeString(activity.gameInfo.get("begintime"))
								+ " \u81f3 " + StringUtils.toSafeString(activity.gameInfo.get("bendtime")));
						activity.organizersLabel.setText(StringUtils.toSafeString(activity.gameInfo.get("organizers")));
						activity.sportNamesLabel.setText(StringUtils.toSafeString(activity.gameInfo.get("sportnames")));
						String price = StringUtils.toSafeString(activity.gameInfo.get("price"));
						activity.fromApp = StringUtils.toSafeString(activity.gameInfo.get("fromapp"));
						activity.applyType = StringUtils.toSafeString(activity.gameInfo.get("applyobj"));
						// Repeats the mapping done in onCreate, because the server's applyobj
						// value replaces the one from the extra.
						if ("1".equals(activity.applyType)) {
							activity.applyTypeLabel.setText(R.string.match_enroll_type_approval);
						} else if ("2".equals(activity.applyType)) {
							activity.applyTypeLabel.setText(R.string.match_enroll_type_open2);
						} else {
							activity.applyTypeLabel.setText(R.string.match_enroll_type_open);
						}
						// 价格档位编号转换为显示文字
						if ("2".equals(price)) {
							activity.priceLabel.setText("1-50\u5143");
						} else if ("3".equals(price)) {
							activity.priceLabel.setText("51-100\u5143");
						} else if ("4".equals(price)) {
							activity.priceLabel.setText("101-300\u5143");
						} else if ("5".equals(price)) {
							activity.priceLabel.setText("301-500\u5143");
						} else if ("6".equals(price)) {
							activity.priceLabel.setText("501-1000\u5143");
						} else if ("7".equals(price)) {
							activity.priceLabel.setText("1001\u5143\u4ee5\u4e0a");
						} else {
							activity.priceLabel.setText("\u514d\u8d39");
						}
						activity.startTime = StringUtils.toSafeString(activity.gameInfo.get("statrtime"));
						activity.endTime = StringUtils.toSafeString(activity.gameInfo.get("bendtime"));
						activity.sportPid = StringUtils.toSafeString(activity.gameInfo.get("sportpid"));
						activity.isShow = StringUtils.toSafeString(activity.gameInfo.get("isshow"));
						// isshow "0" sets the btn_up icon and label, the same state
						// handleCloseGameResult sets after hiding the game. Any other value leaves
						// the layout's default state.
						if ("0".equals(activity.isShow)) {
							activity.shelfIcon.setImageResource(R.drawable.btn_up);
							activity.shelfStatusLabel.setText("\u4e0a\u67b6");
						}
						// Follow-up loads run only for non-zero counts. With applynum "0" the
						// joiners title keeps the disabled state set in onCreate, because
						// handleJoinersResult never runs.
						if (!"0".equals(StringUtils.toSafeString(activity.gameInfo.get("applynum")))) {
							activity.loadData(2);
						}
						if (!"0".equals(StringUtils.toSafeString(activity.gameInfo.get("reviews")))) {
							activity.loadData(3);
						}
						// Apply type "2" starts action 12; every other type starts 13.
						if ("2".equals(activity.applyType)) {
							activity.loadData(12);
						} else {
							activity.loadData(13);
						}
						// All seven action rows become clickable only here, after a successful
						// reply with at least one row.
						activity.inviteRow.setClickable(true);
						activity.shareRow.setClickable(true);
						activity.finishRow.setClickable(true);
						activity.signUpRow.setClickable(true);
						activity.shelfRow.setClickable(true);
						activity.deleteRow.setClickable(true);
						activity.editRow.setClickable(true);
					}
				} else {
					ToastUtils.show(activity, R.string.toast_load_info_failed);
				}
			} else {
				ToastUtils.show(activity, R.string.toast_network_no_response);
			}
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}

	/**
	 * Delete reply. Success shows a toast and finishes the activity. "Error_2" in data gets its
	 * own toast, and anything else gets the delete-failed toast.
	 */
	static void handleCancelGameResult(MovementDetailActivity activity) {
		try {
			activity.requestPending = false;
			if (activity.resultCancelGame != null && !"".equals(activity.resultCancelGame)) {
				if ("1".equals(activity.resultCancelGame.get("code"))) {
					ToastUtils.show(activity.context, R.string.toast_game_deleted);
					activity.finish();
				} else if ("Error_2".equals(StringUtils.toSafeString(activity.resultCancelGame.get("data")))) {
					ToastUtils.show(activity.context, R.string.toast_game_unavailable);
				} else {
					ToastUtils.show(activity.context, R.string.toast_delete_game_failed);
				}
			} else {
				ToastUtils.show(activity, R.string.toast_network_no_response);
			}
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}

	/**
	 * Show reply. On success the shelf toggle switches to btn_down, the opposite of what
	 * handleCloseGameResult sets.
	 */
	static void handleOpenGameResult(MovementDetailActivity activity) {
		try {
			activity.requestPending = false;
			if (activity.resultOpenGame != null && !"".equals(activity.resultOpenGame)) {
				if ("1".equals(activity.resultOpenGame.get("code"))) {
					activity.shelfIcon.setImageResource(R.drawable.btn_down);
					activity.shelfStatusLabel.setText("\u4e0b\u67b6");
					ToastUtils.show(activity.context, R.string.toast_game_shown);
				} else if ("Error_3".equals(StringUtils.toSafeString(activity.resultOpenGame.get("data")))) {
					ToastUtils.show(activity.context, R.string.toast_game_edit_error3);
				} else {
					ToastUtils.show(activity.context, R.string.toast_game_shelf_failed);
				}
			} else {
				ToastUtils.show(activity, R.string.toast_network_no_response);
			}
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}

	/**
	 * Hide reply. On success the shelf toggle goes back to btn_up, matching the isshow "0" state
	 * drawn by handleGameInfoResult.
	 */
	static void handleCloseGameResult(MovementDetailActivity activity) {
		try {
			activity.requestPending = false;
			if (activity.resultCloseGame != null && !"".equals(activity.resultCloseGame)) {
				if ("1".equals(activity.resultCloseGame.get("code"))) {
					activity.shelfIcon.setImageResource(R.drawable.btn_up);
					activity.shelfStatusLabel.setText("\u4e0a\u67b6");
					ToastUtils.show(activity.context, R.string.toast_game_hidden);
				} else if ("Error_3".equals(StringUtils.toSafeString(activity.resultCloseGame.get("data")))) {
					ToastUtils.show(activity.context, R.string.toast_game_edit_error3);
				} else {
					ToastUtils.show(activity.context, R.string.toast_game_shelf_failed);
				}
			} else {
				ToastUtils.show(activity, R.string.toast_network_no_response);
			}
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}

	/**
	 * Joiners reply. It turns each row's objid, icon and name into a User and passes the whole
	 * list to the grid adapter.
	 */
	static void handleJoinersResult(MovementDetailActivity activity) {
		try {
			if (activity.resultGameJoiners != null && !"".equals(activity.resultGameJoiners)) {
				if ("1".equals(activity.resultGameJoiners.get("code"))) {
					Map map = (Map) activity.resultGameJoiners.get("data");
					int total = StringUtils.toInt(map.get("Total"));
					// The title's enabled state and its count both use the Total field, not the
					// number of rows received in this reply.
					if (total == 0) {
						activity.joinersTitle.setEnabled(false);
					} else {
						activity.joinersTitle.setEnabled(true);
					}
					List list = (List) map.get("Rows");
					// Rows are appended without clearing the list first. A second reply for the
					// same game would repeat them, which is why onRestart clears the list before
					// reloading.
					for (int i = 0; i < list.size(); i++) {
						Map item = (Map) list.get(i);
						User user = new User();
						user.setUserId(StringUtils.toSafeString(item.get("objid")));
						user.setUserIcon(StringUtils.toSafeString(item.get("icon")));
						user.setUserNickname(StringUtils.toSafeString(item.get("name")));
						activity.joinerItems.add(user);
					}
					// Apply type "2" selects the team wording for the title; every other type
					// selects the person wording. Both append the total in brackets.
					if ("2".equals(activity.applyType)) {
						activity.joinersTitle.setText("\u53c2\u8d5b\u7684\u961f\u4f0d(" + total + ")");
					} else {
						activity.joinersTitle.setText("\u53c2\u8d5b\u7684\u4eba(" + total + ")");
					}
					new StringBuilder("\u5f53\u524d\u9875\u6570\u636e\u6761\u6570\uff1a").append(activity.joinerItems.size());
					activity.joinerAdapter.updateItems(activity.joinerItems);
					// The grid's existing layout params are changed in place to 430 dp converted
					// to pixels. For example, density 2.0 gives 860 px.
					ViewGroup.LayoutParams layoutParams = activity.joinersGrid.getLayoutParams();
					DisplayMetrics metrics = new DisplayMetrics();
					((Activity) activity.context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
					layoutParams.width = (int) (metrics.density * 430.0F);
					// Returning here skips the failure toast below, which is reached only when the
					// code is not "1".
					return;
				}
				ToastUtils.show(activity, R.string.toast_load_game_joiners_failed);
			} else {
				ToastUtils.show(activity, R.string.toast_network_no_response);
			}
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}

	/**
	 * Comments reply. It maps memberid, icon, nickname, createtime and content of each row to a
	 * Session, appends it to reviewItems and uses Total in the title count.
	 */
	static void handleCommentsResult(MovementDetailActivity activity) {
		try {
			if (activity.resultComments != null && !"".equals(activity.resultComments)) {
				if ("1".equals(activity.resultComments.get("code"))) {
					Map map = (Map) activity.resultComments.get("data");
					List list = (List) map.get("Rows");
					int total = StringUtils.toInt(map.get("Total"));
					for (int i = 0; i < list.size(); i++) {
						Map item = (Map) list.get(i);
						Session session = new Session();
						session.setSendId(StringUtils.toSafeString(item.get("memberid")));
						session.setSendIcon(StringUtils.toSafeString(item.get("icon")));
						session.setSendNickname(StringUtils.toSafeString(item.get("nickname")));
						session.setTime(StringUtils.toSafeString(item.get("createtime")));
						session.setContent(StringUtils.toSafeString(item.get("content")));
						activity.reviewItems.add(session);
					}
					activity.reviewsTitle.setText("\u8bc4\u8bba\u533a(" + total + ")");
					new StringBuilder("\u5f53\u524d\u9875\u6570\u636e\u6761\u6570\uff1a").append(activity.reviewItems.size());
					activity.reviewAdapter.updateItems(activity.reviewItems);
					// Returning skips the comment-failure toast, which only a non-"1" code
					// reaches.
					return;
				}
				ToastUtils.show(activity, R.string.toast_load_comments_failed);
			} else {
				ToastUtils.show(activity, R.string.toast_network_no_response);
			}
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}

	/**
	 * Reads isapply from the first row: "1" sets isApplied and any other value clears it. A
	 * non-"1" code changes nothing and shows no toast, and an empty Rows list throws, which is
	 * caught and reported.
	 */
	static void handleApplyStatusResult(MovementDetailActivity activity) {
		try {
			if (activity.applyStatusResult != null && !"".equals(activity.applyStatusResult)) {
				if ("1".equals(activity.applyStatusResult.get("code"))) {
					if ("1".equals(StringUtils.toSafeString(((Map) ((List) ((Map) activity.applyStatusResult.get("data"))
							.get("Rows")).get(0)).get("isapply")))) {
						activity.isApplied = true;
					} else {
						activity.isApplied = false;
					}
				}
			} else {
				ToastUtils.show(activity, R.string.toast_network_no_response);
			}
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}

	/**
	 * Same shape as the apply-status check, reading isattention instead. It also swaps the follow
	 * icon so the icon matches isAttention.
	 */
	static void handleAttentionStatusResult(MovementDetailActivity activity) {
		try {
			if (activity.attentionResult != null && !"".equals(activity.attentionResult)) {
				if ("1".equals(activity.attentionResult.get("code"))) {
					if ("1".equals(StringUtils.toSafeString(((Map) ((List) ((Map) activity.attentionResult.get("data"))
							.get("Rows")).get(0)).get("isattention")))) {
						activity.isAttention = true;
						activity.attentionImage.setImageResource(R.drawable.attention);
					} else {
						activity.isAttention = false;
						activity.attentionImage.setImageResource(R.drawable.unattention);
					}
				}
			} else {
				ToastUtils.show(activity, R.string.toast_network_no_response);
			}
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}

	/**
	 * Follow toggle reply. isAttention flips only on success, and the count label moves by one in
	 * the matching direction.
	 */
	static void handleAttentionToggleResult(MovementDetailActivity activity) {
		try {
			activity.requestPending = false;
			if (activity.attentionResult != null && !"".equals(activity.attentionResult)) {
				if ("1".equals(activity.attentionResult.get("code"))) {
					activity.isAttention = !activity.isAttention;
					if (activity.isAttention) {
						ToastUtils.show(activity.context, R.string.toast_followed);
						activity.attentionImage.setImageResource(R.drawable.attention);
						// The count is taken back from the label text rather than kept in a field.
						// For example, "12" becomes "13" on follow and "11" on unfollow.
						int count = StringUtils.toInt(activity.attentionCount.getText().toString()) + 1;
						activity.attentionCount.setText(String.valueOf(count));
					} else {
						ToastUtils.show(activity.context, R.string.toast_unfollowed);
						activity.attentionImage.setImageResource(R.drawable.unattention);
						int count = StringUtils.toInt(activity.attentionCount.getText().toString()) - 1;
						activity.attentionCount.setText(String.valueOf(count));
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

	/**
	 * Creation check. It stores the row's id in createdId when iscreate is not "0", and enables
	 * the shelf, delete and edit rows on any code "1" reply.
	 */
	static void handleCreateCheckResult(MovementDetailActivity activity) {
		try {
			if (activity.resultCheckUserCreateGame != null && !"".equals(activity.resultCheckUserCreateGame)) {
				if ("1".equals(activity.resultCheckUserCreateGame.get("code"))) {
					Map map = (Map) ((List) ((Map) activity.resultCheckUserCreateGame.get("data")).get("Rows")).get(0);
					// Compared as a string, so a missing iscreate value (empty after toSafeString)
					// also counts as created.
					if (!"0".equals(StringUtils.toSafeString(map.get("iscreate")))) {
						activity.createdId = StringUtils.toSafeString(map.get("id"));
					}
					activity.shelfRow.setClickable(true);
					activity.deleteRow.setClickable(true);
					activity.editRow.setClickable(true);
				}
			} else {
				ToastUtils.show(activity, R.string.toast_network_no_response);
			}
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}

	/**
	 * Sport list reply. It keeps sportids from the first row and enables the invite, shelf, delete
	 * and edit rows on success.
	 */
	static void handleSportsResult(MovementDetailActivity activity) {
		try {
			if (activity.sportsResult != null && !"".equals(activity.sportsResult)) {
				if ("1".equals(activity.sportsResult.get("code"))) {
					activity.sportIds = StringUtils.toSafeString(((Map) ((List) ((Map) activity.sportsResult.get("data"))
							.get("Rows")).get(0)).get("sportids"));
					activity.inviteRow.setClickable(true);
					activity.shelfRow.setClickable(true);
					activity.deleteRow.setClickable(true);
					activity.editRow.setClickable(true);
				}
			} else {
				ToastUtils.show(activity, R.string.toast_network_no_response);
			}
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}

	/**
	 * Setup runs in three separate try blocks: view binding and popups, launch values and first
	 * loads, then listeners. A failure in one block is reported and the next still runs.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.activity_match_detail2);
			// Paired with ShareSDK.stopSDK in onDestroy.
			ShareSDK.initSDK(MovementDetailActivity.this);
			try {
				// 通过findViewById方法获取UI元素
				iconImage = (ImageView) findViewById(R.id.roundedImageView);
				attentionImage = (ImageView) findViewById(R.id.imv_match_promote_attention);
				attentionAnimImage = (ImageView) findViewById(R.id.btn_create_finish);
				leagueGradeLabel = (TextView) findViewById(R.id.txv_match_promote_grade);
				leagueGradeLabel = (TextView) findViewById(R.id.txv_match_promote_grade);
				masterNumLabel = (TextView) findViewById(R.id.txv_match_promote_nums);
				sportNamesLabel = (TextView) findViewById(R.id.txv_match_promote_items);
				applyTypeLabel = (TextView) findViewById(R.id.txv_match_promote_apply_type);
				titleLabel = (TextView) findViewById(R.id.txv_match_promote_title);
				startTimeLabel = (TextView) findViewById(R.id.txv_match_promote_time);
				cityNamesLabel = (TextView) findViewById(R.id.txv_match_promote_address);
				dateRangeLabel = (TextView) findViewById(R.id.txv_match_promote_promote_time);
				organizersLabel = (TextView) findViewById(R.id.txv_match_promote_organizers);
				priceLabel = (TextView) findViewById(R.id.txv_match_promote_organizers_phone);
				introLabel = (TextView) findViewById(R.id.txv_match_promote_intro);
				shelfStatusLabel = (TextView) findViewById(R.id.txv_match_promote_grade2);
				joinersTitle = (TextView) findViewById(R.id.txv_match_joiners);
				// Both section titles start disabled; the joiners and game info handlers enable
				// them once data arrives.
				joinersTitle.setEnabled(false);
				reviewsTitle = (TextView) findViewById(R.id.txv_match_comments);
				reviewsTitle.setEnabled(false);
				attentionCount = (TextView) findViewById(R.id.txv_match_promote_attention_nums);
				headerLayout = (RelativeLayout) findViewById(R.id.rly_header);
				backButton = (Button) findViewById(R.id.btn_match_promote_detail_back);
				reportButton = (Button) findViewById(R.id.btn_share);
				shelfIcon = (ImageView) findViewById(R.id.shelf_icon);
				// 标题
				titleMarquee = (MarqueeView) this.findViewById(R.id.txv_match_promote_title_mobile);
				joinersGrid = (GridView) findViewById(R.id.grd_team_member);
				commentListView = (ListView) findViewById(R.id.lsv_match_comments);
				normalPanel = (LinearLayout) findViewById(R.id.normal_panel);
				ownerPanel = (LinearLayout) findViewById(R.id.owner_panel);
				inviteRow = (LinearLayout) findViewById(R.id.ltv_match_joiners);
				shareRow = (LinearLayout) findViewById(R.id.ltv_match_comments);
				signUpRow = (LinearLayout) findViewById(R.id.ltv_match_promote_items);
				finishRow = (LinearLayout) findViewById(R.id.ltv_match_promote_apply_type);
				shelfRow = (LinearLayout) findViewById(R.id.ltv_match_promote_create);
				deleteRow = (LinearLayout) findViewById(R.id.ltv_match_promote_grade2);
				editRow = (LinearLayout) findViewById(R.id.ltv_match_promote_edit);
				// Popup.
				View popupView = LayoutInflater.from(this).inflate(R.layout.view_popup_buy2, null);
				joinPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);
				joinPopup.setFocusable(true);
				joinPopup.setBackgroundDrawable(new BitmapDrawable());
				joinPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
				// With outside touches off, the popup closes only through its own buttons or calls
				// to dismiss.
				joinPopup.setOutsideTouchable(false);
				popupMessage = (TextView) popupView.findViewById(R.id.txv_popup_msg);
				shareCheck = (CheckBox) popupView.findViewById(R.id.chk_argreement);
				popupSubmitButton = (Button) popupView.findViewById(R.id.btn_popup_buy);
				rewardRequestButton = (Button) popupView.findViewById(R.id.btn_popup_cancel);
				popupInput = (EditText) popupView.findViewById(R.id.edt_popup_activity_code);
				View actionView = LayoutInflater.from(MovementDetailActivity.this)
						.inflate(R.layout.view_popup_choose, null);
				actionPopup = new PopupWindow(actionView, ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);
				actionPopup.setFocusable(true);
				actionPopup.setBackgroundDrawable(new BitmapDrawable());
				// 设置popupWindow的输入状态
				actionPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
				actionPopup.setOutsideTouchable(false);
				leagueShareButton = (Button) actionView.findViewById(R.id.btn_popup_close);
				leagueTeamShareButton = (Button) actionView.findViewById(R.id.btn_popup_quit);
				// Popup.
				View reportView = LayoutInflater.from(MovementDetailActivity.this)
						.inflate(R.layout.view_popup_reports_input, null);
				reportPopup = new PopupWindow(reportView, ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);
				reportPopup.setFocusable(true);
				reportPopup.setBackgroundDrawable(new BitmapDrawable());
				// 设置popupWindow的输入状态
				reportPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
				reportTitle = (TextView) reportView.findViewById(R.id.txv_popup_report_msg);
				reportInput = (EditText) reportView.findViewById(R.id.edt_popup_report_activity_code);
				reportSubmitButton = (Button) reportView.findViewById(R.id.btn_popup_submit_reports);
				reportCancelButton = (Button) reportView.findViewById(R.id.btn_popup_cancel_reports);
			} catch (Exception e) {
				ExceptionReporter.report(e);
			}
			// 获取传值
			try {
				context = MovementDetailActivity.this;
				Intent intent = getIntent();
				// Every extra sits inside the "initValues" bundle and is read only when its key is
				// present. A missing bundle leaves all four fields null.
				Bundle bundle = intent.getBundleExtra("initValues");
				if (bundle != null) {
					if (bundle.containsKey("gameid")) {
						gameId = bundle.getString("gameid");
					}
					if (bundle.containsKey("type")) {
						gameType = bundle.getString("type");
					}
					if (bundle.containsKey("createid")) {
						createId = bundle.getString("createid");
					}
					if (bundle.containsKey("applyType")) {
						applyType = bundle.getString("applyType");
					}
				}
				// The apply label is set from the extra right away, so it shows before the network
				// reply replaces it.
				if ("1".equals(applyType)) {
					applyTypeLabel.setText(R.string.match_enroll_type_approval);
				} else if ("2".equals(applyType)) {
					applyTypeLabel.setText(R.string.match_enroll_type_open2);
				} else {
					applyTypeLabel.setText(R.string.match_enroll_type_open);
				}
				imageLoader = new DataManager(this, (byte) 0).getManager();
				loginHelper = new UserPreferences(this);
				loginId = loginHelper.getUserId();
				// An empty loginId can never make the viewer the owner. The owner sees the owner
				// panel, and the follow icon is hidden.
				if (!StringUtils.isEmpty(loginId) && loginId.equals(createId)) {
					isOwner = true;
					ownerPanel.setVisibility(View.VISIBLE);
					normalPanel.setVisibility(View.GONE);
					attentionImage.setVisibility(View.GONE);
				} else {
					// Only a logged-in non-owner starts actions 4 and 8. For anonymous viewers
					// isAttention and isApplied keep their default false.
					if (!StringUtils.isEmpty(loginId)) {
						loadData(4);
						loadData(8);
					}
				}
				// The rows stay unclickable until a reply handler enables them, so no action can
				// run before its data is loaded.
				finishRow.setClickable(false);
				signUpRow.setClickable(false);
				inviteRow.setClickable(false);
				shelfRow.setClickable(false);
				editRow.setClickable(false);
				deleteRow.setClickable(false);
				final Calendar c = Calendar.getInstance();
				yearNow = c.get(Calendar.YEAR);
				// Calendar months are zero-based, so the date string below adds one.
				monthNow = c.get(Calendar.MONTH);
				dayNow = c.get(Calendar.DAY_OF_MONTH);
				@SuppressWarnings("unused")
				int hour = c.get(Calendar.HOUR_OF_DAY);
				@SuppressWarnings("unused")
				int minute = c.get(Calendar.MINUTE);
				@SuppressWarnings("unused")
				int second = c.get(Calendar.SECOND);
				// Values below 10 get a leading zero. For example, month index 2 becomes "03" and
				// day 7 becomes "07".
				todayDate = yearNow + "-" + ((monthNow + 1) < 10 ? "0" + (monthNow + 1) : (monthNow + 1)) + "-"
						+ ((dayNow) < 10 ? "0" + (dayNow) : dayNow + "");
				loadData(1);
				joinerItems = new ArrayList<User>();
				// Only apply type "2" puts the joiners adapter into its team mode.
				if ("2".equals(applyType)) {
					joinerAdapter = new TeamListAdapter(this, joinerItems, true);
				} else {
					joinerAdapter = new TeamListAdapter(this, joinerItems, false);
				}
				joinersGrid.setAdapter(joinerAdapter);
				reviewItems = new ArrayList<Session>();
				reviewAdapter = new CommentListAdapter(this, reviewItems);
				commentListView.setAdapter(reviewAdapter);
			} catch (Exception e) {
				ExceptionReporter.report(e);
			}
			// 设置元素的点击事件
			try {
				// Every listener is given this activity and works through its fields, so these
				// listeners must be attached after the views above are bound.
				backButton.setOnClickListener(new MovementDetailFinishClickListener(this));
				introLabel.setOnClickListener(new IntroduceClickListener(this));
				joinersTitle.setOnClickListener(new EnrollClickListener(this));
				joinersGrid.setOnItemClickListener(new MemberItemClickListener(this));
				reviewsTitle.setOnClickListener(new GameCommentClickListener(this));
				finishRow.setOnClickListener(new JoinCheckClickListener(this));
				signUpRow.setOnClickListener(new SignUpClickListener(this));
				inviteRow.setOnClickListener(new ActionClickListener(this));
				shareRow.setOnClickListener(new ShowPanelClickListener(this));
				deleteRow.setOnClickListener(new DeleteConfirmClickListener(this));
				editRow.setOnClickListener(new EditMovementClickListener(this));
				shelfRow.setOnClickListener(new PublishToggleClickListener(this));
				popupSubmitButton.setOnClickListener(new ShareClickListener(this));
				rewardRequestButton.setOnClickListener(new MovementRewardRequestClickListener(this));
				popupInput.addTextChangedListener(new ContentLengthWatcher(this));
				attentionImage.setOnClickListener(new AttentionClickListener(this));
				joinPopup.setOnDismissListener(new PopupDismissListenerA(this));
				actionPopup.setOnDismissListener(new PopupDismissListenerB(this));
				reportPopup.setOnDismissListener(new PopupDismissListenerC(this));
				leagueShareButton.setOnClickListener(new LeagueShareClickListener(this));
				leagueTeamShareButton.setOnClickListener(new LeagueTeamShareClickListener(this));
				reportButton.setOnClickListener(new MovementReportClickListener(this));
				reportSubmitButton.setOnClickListener(new MovementReportSubmitClickListener(this));
				reportCancelButton.setOnClickListener(new MovementReportCancelClickListener(this));
			} catch (Exception e) {
				ExceptionReporter.report(e);
			}
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the SDK started in onCreate.
		ShareSDK.stopSDK(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The StatService pause and resume calls are paired across these two lifecycle methods.
		StatService.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onResume(MovementDetailActivity.this);
	}

	/**
	 * Re-checks the login, which may have changed in LoginActivity, and switches the panels to
	 * match.
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		loginId = loginHelper.getUserId();
		if (!StringUtils.isEmpty(loginId) && loginId.equals(createId)) {
			isOwner = true;
			ownerPanel.setVisibility(View.VISIBLE);
			normalPanel.setVisibility(View.GONE);
			attentionImage.setVisibility(View.GONE);
			// The owner reloads the game info. Both lists are cleared because the joiners and
			// comments handlers only append.
			loadData(1);
			if (joinerItems != null) {
				joinerItems.clear();
			}
			if (reviewItems != null) {
				reviewItems.clear();
			}
		} else {
			// A non-owner gets the normal panel and the follow icon back. Logged-in users re-query
			// actions 4 and 8; the game info and lists are left as they are.
			isOwner = false;
			ownerPanel.setVisibility(View.GONE);
			normalPanel.setVisibility(View.VISIBLE);
			attentionImage.setVisibility(View.VISIBLE);
			if (!StringUtils.isEmpty(loginId)) {
				loadData(4);
				loadData(8);
			}
		}
	}
}
