/*
 * Shows one arena: its details, the people attacking it, its comments, whether the viewer follows
 * it, and the viewer's own coins and entries, then decides which actions the viewer may take.
 * loadData queues an ArenaRequestThread for a numeric index on the shared thread pool. Each static
 * show method reads one result map, treating code "1" as success and taking rows from data.Rows,
 * and updates fields and views. State such as isOver, isOwner, myArenaId, challengerId and isBusy
 * links these steps, and startChallenge and uploadResult decide from it. onCreate must create
 * views and adapters before any show method runs, and onRestart refreshes the viewer's
 * login-dependent data.
 */
package cn.melnotec.app.movegod.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.melnotec.app.movegod.R;
import cn.melnotec.app.movegod.adapter.CardListAdapter;
import cn.melnotec.app.movegod.adapter.CommentListAdapter;
import cn.melnotec.app.movegod.data.DataManager;
import cn.melnotec.app.movegod.data.UserPreferences;
import cn.melnotec.app.movegod.model.Session;
import cn.melnotec.app.movegod.model.User;
import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.StringUtils;
import cn.melnotec.app.utils.ThreadPool;
import cn.melnotec.app.utils.ToastUtils;
import lib.image.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** 
 *
 * 类说明：擂台详细 
 */

public class ArenaDetailActivity extends Activity {
	
	Context context;
	private ImageButton backButton;
	TextView titleText;//标题文字
	private TextView typeTagText;//类型标签
	ImageView iconImage;//头像
	TextView nameText;//姓名
	ImageView winnerBadge;//胜者图章
	TextView createTimeText;//发布时间
	TextView remarkText;//详情
	TextView goldText;//悬赏
	TextView cityNamesText;//城市
	TextView sportNamesText;//项目
	TextView attentionText;//人气
	ImageView challengeButtonImage;//挑战按钮
	TextView challengeText;//挑战文字
	TextView attentionButtonText;//关注按钮文字
	TextView attackersTitle;//攻擂标题
	TextView reviewsTitle;//评论标题
	private LinearLayout attentionLayout;//关注布局
	private LinearLayout challengeLayout;//挑战布局
	private LinearLayout ownerLayout;//攻擂按钮布局，擂主本人不显示
	private LinearLayout uploadLayout;//上传布局
	GridView attackerGrid;//挑战的人网格
	private ListView reviewList;//评论列表
	
	private UserPreferences session;//sp存储
	ImageLoader imageLoader;//图片加载
	
	String arenaId;//擂台ID
	String arenaType;//擂台类型
	private String createId;//擂台发布人ID
	String sportIds;//项目ID字符串
	String sportPid;//项目父ID
	String myId;//我的ID
	String myArenaId;//我发布的擂台ID
	
	/**
	 * Set only when the logged-in user id equals the createid passed in the launch bundle; the
	 * owner branches hide the attack layout and choose the owner side of an upload.
	 */
	boolean isOwner=false;//是否为本人的擂
	boolean isAttention=false;//是否已经关注擂台
	/**
	 * Set true when a challenge attempt starts. Every refusal in startChallenge, a cancelled
	 * dialog, showJoinResult, toggleAttention and onRestart clear it; while it is true,
	 * startChallenge does nothing.
	 */
	boolean isBusy=false;//是否有请求正在处理
	
	/**
	 * Stays 0 until showArenaInfo runs: 1 once isOver is not "0", 2 when a winner other than the
	 * owner is recorded, 3 when the owner won.
	 */
	int challengeState=0;//挑战状态
	int myGold;//我的运动币
	int propsGold;//悬赏多少运动币
	
	/**
	 * Copied as text from the arena row with String.valueOf, so an absent key becomes "null" and
	 * fails every "0", "1" or "2" comparison. For isOver, "0" accepts challenges, "1" allows
	 * result upload, and "2" with a winnerId shows the badge.
	 */
	String isUpload;//是否已上传
	String isOver;//是否结束
	String winnerId;//胜者ID
	String ownerId;//擂主ID
	String challengerId;//挑战人ID
	String attentionCount;//关注人数
	String propsId;//道具ID
	String createUploadNum;//擂主上传数
	String challengeUploadNum;//挑战者上传数

	/**
	 * Raw responses, one per request kind; each show method checks that its "code" entry is "1"
	 * before reading data.Rows.
	 */
	Map<String,Object> arenaResult;
	Map<String,Object> memberListResult;
	Map<String,Object> reviewListResult;
	Map<String,Object> attentionResult;
	Map<String,Object> quitResult;
	Map<String,Object> creatorResult;
	Map<String,Object> sportResult;//项目ID查询结果
	Map<String,Object> goldResult;
	Map<String,Object> joinResult;
	
	/**
	 * Row 0 of the arena response, kept so uploadResult can read the owner's icon later.
	 */
	Map<String,Object> arenaInfo;//擂台信息
	
	/**
	 * The same list instance is handed to attackerAdapter, and it is cleared before each index 2
	 * request so that new rows are appended to an empty list.
	 */
	List<User> attackers;//参与挑战的人
	List<Session> reviews;//评论列表
	
	CardListAdapter attackerAdapter;//攻擂人适配器
	CommentListAdapter reviewAdapter;//评论适配器

	
	
	//Handler
	Handler handler = new ArenaDetailHandler(this);
	
	//提示登录并跳转到登录页
	static void showLoginRequired(ArenaDetailActivity activity) {
		// Failures while showing the toast or starting the login screen are reported, not thrown.
		try {
			ToastUtils.show(activity, R.string.toast_please_login_first);
			activity.startActivity(new Intent(activity, LoginActivity.class));
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}
	
	//检查挑战条件，满足时弹出确认对话框
	static void startChallenge(ArenaDetailActivity activity) {
		// Re-entry guard: a tap while a check or dialog is still pending is ignored.
		if (!activity.isBusy) {
			activity.isBusy = true;
			// Any isOver other than "0" counts as closed, including "null" from a missing field.
			// isBusy is reset on each refusal so the next tap is checked again.
			if (!"0".equals(activity.isOver)) {
				ToastUtils.show(activity.context, R.string.toast_arena_closed);
				activity.isBusy = false;
			} else if ("1".equals(activity.arenaType)) {
				if (!StringUtils.containsItem(activity.sportIds, activity.sportPid)) {
					ToastUtils.show(activity.context, R.string.toast_arena_sport_not_yours);
					activity.isBusy = false;
				} else {
					// isBusy stays true while the dialog is open.
					activity.showChallengeConfirm();
				}
			} else if (StringUtils.isEmpty(activity.myArenaId)) {
				ToastUtils.show(activity.context, R.string.toast_arena_no_team);
				activity.isBusy = false;
			} else {
				activity.showChallengeConfirm();
			}
		}
	}
	
	//上传挑战结果
	static void uploadResult(ArenaDetailActivity activity) {
		// Uploads proceed only when isOver is "1"; "0" and "2" each get their own refusal toast,
		// and any other value does nothing.
		if ("0".equals(activity.isOver)) {
			ToastUtils.show(activity.context, R.string.toast_upload_refused_open);
		} else if ("2".equals(activity.isOver)) {
			ToastUtils.show(activity.context, R.string.toast_upload_refused_decided);
		} else if ("1".equals(activity.isOver)) {
			// isUpload other than "0" blocks both sides. Otherwise createUploadNum or
			// challengeUploadNum stops a side from uploading a second time.
			if (!"0".equals(activity.isUpload)) {
				ToastUtils.show(activity.context, R.string.toast_result_already_uploaded);
			} else if (activity.isOwner) {
				if (!"0".equals(activity.createUploadNum)) {
					ToastUtils.show(activity.context, R.string.toast_you_already_uploaded);
				} else {
					Intent intent = new Intent(activity.context, ChallengeUploadResultActivity.class);
					Bundle bundle = new Bundle();
					bundle.putInt("flag", 1);
					bundle.putString("id", activity.arenaId);
					bundle.putString("myid", activity.ownerId);
					bundle.putString("myicon", String.valueOf(activity.arenaInfo.get("icon")));
					bundle.putString("hisid", activity.challengerId);
					bundle.putString("hisicon", activity.attackerAdapter.itemAt(0).getUserIcon());
					intent.putExtra("initValues", bundle);
					activity.startActivityForResult(intent, 2);
				}
			} else if (activity.challengerId.equals(activity.myId) || activity.challengerId.equals(activity.myArenaId)) {
				if (!"0".equals(activity.challengeUploadNum)) {
					ToastUtils.show(activity.context, R.string.toast_you_already_uploaded);
				} else {
					Intent intent = new Intent(activity.context, ChallengeUploadResultActivity.class);
					Bundle bundle = new Bundle();
					bundle.putInt("flag", 1);
					bundle.putString("id", activity.arenaId);
					bundle.putString("myid", activity.challengerId);
					bundle.putString("myicon", activity.attackerAdapter.itemAt(0).getUserIcon());
					bundle.putString("hisid", activity.ownerId);
					bundle.putString("hisicon", String.valueOf(activity.arenaInfo.get("icon")));
					intent.putExtra("initValues", bundle);
					activity.startActivityForResult(intent, 2);
				}
			}
		}
	}
	
	//加载数据
	void loadData(int index) {
		// The index picks the request. Index 1 is issued at start and after a flagged upload
		// result. Index 2 always follows attackers.clear() and index 3 follows reviews.clear().
		// Indexes 4, 7, 8 and 9 are issued only for a logged-in viewer who is not the owner.
		ArenaRequestThread arenaRequest = new ArenaRequestThread(this,index);
		ThreadPool.getThreadPool().execute(arenaRequest);
	}
	
	//显示挑战确认对话框
	void showChallengeConfirm(){
		
		// Back key or a touch outside the dialog cancels it and frees isBusy; the buttons use
		// their own listener classes.
		DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				isBusy = false;
			}
		};
		
		//小于悬赏数量
		if(myGold < propsGold){
			AlertDialog.Builder builder=new AlertDialog.Builder(context);
			builder.setTitle(R.string.msg_challenge_confirm);
			builder.setMessage(R.string.tip_challenge_confirm);
			builder.setNegativeButton(R.string.cancel, new ArenaCancelListener(this));
			builder.setPositiveButton(R.string.go_buy, new ArenaPayDialogListener(this));
			builder.setOnCancelListener(cancelListener);
			builder.create().show();
		}else{
			AlertDialog.Builder builder=new AlertDialog.Builder(context);
			builder.setTitle(R.string.msg_challenge_confirm);
			// The message states that the stake equals the bounty, is lost on defeat, is doubled
			// on victory, and is returned if the owner does not choose this challenger.
			builder.setMessage("本擂台悬赏"+propsGold+"运动币，想要攻打此擂台，您需要付出同样价值的赏金，如果不幸失败，那么你将失去这些赏金，如果您最终获胜，您将获得双倍赏金，如果您未被擂主选中，赏金将原数返还给您。");
			builder.setNegativeButton(R.string.cancel, new ArenaDismissListener(this));
			builder.setPositiveButton(R.string.start, new ArenaChallengeDialogListener(this));
			builder.setOnCancelListener(cancelListener);
			builder.create().show();
		}
		
	}
	
	//显示擂台信息
	static void showArenaInfo(ArenaDetailActivity activity) {
		try {
			// A response whose code is not "1" shows the load-failed toast; a null map shows the
			// no-response toast.
			if (activity.arenaResult != null && !"".equals(activity.arenaResult)) {
				if ("1".equals(activity.arenaResult.get("code"))) {
					// Only the first row is used. A missing data or Rows entry, or an empty list,
					// throws; the exception is reported below and the screen is left partly
					// filled.
					activity.arenaInfo = (Map) ((List) ((Map) activity.arenaResult.get("data")).get("Rows")).get(0);
					activity.titleText.setText(String.valueOf(activity.arenaInfo.get("title")));
					String icon = String.valueOf(activity.arenaInfo.get("icon"));
					if (StringUtils.isEmpty(icon)) {
						activity.iconImage.setImageResource(R.drawable.ic_default);
					} else {
						activity.imageLoader.displayImage(activity.iconImage, icon);
					}
					activity.nameText.setText(String.valueOf(activity.arenaInfo.get("name")));
					activity.createTimeText.setText(StringUtils.formatTimeAgo(String.valueOf(activity.arenaInfo.get("createtime"))));
					activity.remarkText.setText(String.valueOf(activity.arenaInfo.get("remark")));
					// Later compared with myGold in showChallengeConfirm.
					activity.propsGold = StringUtils.toInt(activity.arenaInfo.get("propsgold"));
					activity.goldText.setText(activity.propsGold + "运动币");
					activity.cityNamesText.setText(String.valueOf(activity.arenaInfo.get("citynames")));
					activity.sportNamesText.setText(String.valueOf(activity.arenaInfo.get("sportnames")));
					activity.attentionCount = String.valueOf(activity.arenaInfo.get("attentions"));
					activity.attentionText.setText(activity.attentionCount + "人关注");
					String arenasNum = String.valueOf(activity.arenaInfo.get("arenasnum"));
					activity.attackersTitle.setText("攻擂的人(" + arenasNum + ")");
					// Attackers and comments are fetched only when their counts are not "0"; a
					// "null" count still triggers a request.
					if (!"0".equals(arenasNum)) {
						activity.attackers.clear();
						activity.loadData(2);
					}
					String reviewsNum = String.valueOf(activity.arenaInfo.get("reviews"));
					activity.reviewsTitle.setText("评论的人(" + reviewsNum + ")");
					if (!"0".equals(reviewsNum)) {
						activity.reviews.clear();
						activity.loadData(3);
					}
					// These fields feed startChallenge and uploadResult and are overwritten on
					// every arena load.
					activity.isOver = String.valueOf(activity.arenaInfo.get("isover"));
					activity.isUpload = String.valueOf(activity.arenaInfo.get("isupload"));
					activity.ownerId = String.valueOf(activity.arenaInfo.get("objid"));
					activity.challengerId = String.valueOf(activity.arenaInfo.get("challengeid"));
					activity.createUploadNum = String.valueOf(activity.arenaInfo.get("createuploadnum"));
					activity.challengeUploadNum = String.valueOf(activity.arenaInfo.get("challengeuploadnum"));
					activity.winnerId = String.valueOf(activity.arenaInfo.get("winid"));
					activity.propsId = String.valueOf(activity.arenaInfo.get("propsid"));
					// Switches to the upload button for a logged-in challenger once the arena is
					// no longer open. myArenaId may still be unset here; showCreatorState repeats
					// the test, so the button changes whichever response arrives second.
					if (!StringUtils.isEmpty(activity.myId) && !"0".equals(activity.isOver)
							&& (activity.challengerId.equals(activity.myId) || activity.challengerId.equals(activity.myArenaId))) {
						activity.challengeButtonImage.setBackgroundResource(R.drawable.btn_upload);
						activity.challengeText.setText(R.string.arena_btn_upload_result);
					}
					// Highlights the first attacker, whom uploadResult treats as the challenger.
					if (!"0".equals(activity.isOver)) {
						activity.attackerAdapter.enableFirstHighlight();
						activity.challengeState = 1;
					}
					// When the owner won, this shows icon_win with badge mode 2 and state 3;
					// otherwise icon_fail with mode 1 and state 2. With isOver "2" and an empty
					// winid, the badge stays hidden.
					if ("2".equals(activity.isOver) && !StringUtils.isEmpty(activity.winnerId)) {
						activity.winnerBadge.setVisibility(View.VISIBLE);
						//擂主获胜
						if (activity.winnerId.equals(activity.ownerId)) {
							activity.winnerBadge.setBackgroundResource(R.drawable.icon_win);
							activity.attackerAdapter.setBadgeMode(2);
							activity.challengeState = 3;
						} else {
							activity.winnerBadge.setBackgroundResource(R.drawable.icon_fail);
							activity.attackerAdapter.setBadgeMode(1);
							activity.challengeState = 2;
						}
					}
				} else {
					ToastUtils.show(activity, R.string.toast_load_detail_failed);
				}
			} else {
				ToastUtils.show(activity, R.string.toast_network_no_response);
			}
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}
	
	//显示攻擂的人
	static void showAttackers(ArenaDetailActivity activity) {
		try {
			if (activity.memberListResult != null && !"".equals(activity.memberListResult)) {
				if ("1".equals(activity.memberListResult.get("code"))) {
					List list = (List) ((Map) activity.memberListResult.get("data")).get("Rows");
					int size = list.size();
					// Type "1" rows take nickname and signature. Other types take name,
					// sportnames, createid and manifesto, and the latter use String.valueOf for
					// sports and scope, so a missing value there becomes "null".
					for (int i = 0; i < list.size(); i++) {
						Map map = (Map) list.get(i);
						User user = new User();
						user.setUserId(StringUtils.toSafeString(map.get("objid")));
						user.setUserIcon(StringUtils.toSafeString(map.get("icon")));
						if ("1".equals(activity.arenaType)) {
							user.setUserNickname(StringUtils.toSafeString(map.get("nickname")));
							user.setUserAutograph(StringUtils.toSafeString(map.get("signature")));
						} else {
							user.setUserNickname(StringUtils.toSafeString(map.get("name")));
							user.setUserSports(String.valueOf(map.get("sportnames")));
							user.setUserScope(String.valueOf(map.get("createid")));
							user.setUserAutograph(StringUtils.toSafeString(map.get("manifesto")));
						}
						activity.attackers.add(user);
					}
					new StringBuilder("当前页数据条数：").append(activity.attackers.size());
					activity.attackerAdapter.updateItems(activity.attackers);
					ViewGroup.LayoutParams layoutParams = activity.attackerGrid.getLayoutParams();
					DisplayMetrics metrics = new DisplayMetrics();
					((Activity) activity.context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
					// Converts 430 dp to pixels, for example density 2.0 gives 860 px; the width
					// is written into the existing params object.
					layoutParams.width = (int) (metrics.density * 430.0F);
					// The title is recounted from the rows in this response and replaces the count
					// taken from the arena info.
					activity.attackersTitle.setText("攻擂的人(" + size + ")");
					return;
				}
				ToastUtils.show(activity, R.string.toast_load_member_list_failed);
			} else {
				ToastUtils.show(activity, R.string.toast_network_no_response);
			}
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}
	
	//显示评论列表
	static void showReviews(ArenaDetailActivity activity) {
		try {
			if (activity.reviewListResult != null && !"".equals(activity.reviewListResult)) {
				if ("1".equals(activity.reviewListResult.get("code"))) {
					List list = (List) ((Map) activity.reviewListResult.get("data")).get("Rows");
					list.size();
					// Comments are appended to reviews, and then the adapter receives the whole
					// list.
					for (int i = 0; i < list.size(); i++) {
						Map map = (Map) list.get(i);
						Session review = new Session();
						review.setSendId(StringUtils.toSafeString(map.get("memberid")));
						review.setSendIcon(StringUtils.toSafeString(map.get("icon")));
						review.setSendNickname(StringUtils.toSafeString(map.get("nickname")));
						review.setTime(StringUtils.toSafeString(map.get("createtime")));
						review.setContent(StringUtils.toSafeString(map.get("content")));
						activity.reviews.add(review);
					}
					new StringBuilder("当前页数据条数：").append(activity.reviews.size());
					activity.reviewAdapter.updateItems(activity.reviews);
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
	
	//显示是否已关注
	static void showAttentionState(ArenaDetailActivity activity) {
		try {
			if (activity.attentionResult != null && !"".equals(activity.attentionResult)) {
				if ("1".equals(activity.attentionResult.get("code"))) {
					// isattention "1" means followed. A code other than "1" leaves the button and
					// isAttention unchanged, with no message.
					if ("1".equals(StringUtils.toSafeString(((Map) ((List) ((Map) activity.attentionResult.get("data")).get("Rows"))
							.get(0)).get("isattention")))) {
						activity.isAttention = true;
						activity.attentionButtonText.setText(R.string.follow_btn_followed);
					} else {
						activity.isAttention = false;
						activity.attentionButtonText.setText(R.string.follow_btn_follow);
					}
				}
			} else {
				ToastUtils.show(activity, R.string.toast_network_no_response);
			}
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}
	
	//关注或取消关注后更新关注人数
	static void toggleAttention(ArenaDetailActivity activity) {
		try {
			// Cleared before anything can throw, so the follow button is freed on every path.
			activity.isBusy = false;
			if (activity.attentionResult != null && !"".equals(activity.attentionResult)) {
				if ("1".equals(activity.attentionResult.get("code"))) {
					// Flips local state instead of reloading: a count of "12" becomes "13" after
					// following and "11" after unfollowing. A success code is taken to mean the
					// opposite state now holds.
					activity.isAttention = !activity.isAttention;
					if (activity.isAttention) {
						activity.attentionButtonText.setText(R.string.follow_btn_followed);
						activity.attentionCount = String.valueOf(StringUtils.toInt(activity.attentionCount) + 1);
						activity.attentionText.setText(activity.attentionCount + "人关注");
					} else {
						activity.attentionButtonText.setText(R.string.follow_btn_follow);
						activity.attentionCount = String.valueOf(StringUtils.toInt(activity.attentionCount) - 1);
						activity.attentionText.setText(activity.attentionCount + "人关注");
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
	
	//读取我发布的擂台ID
	static void showCreatorState(ArenaDetailActivity activity) {
		try {
			if (activity.creatorResult != null && !"".equals(activity.creatorResult)) {
				if ("1".equals(activity.creatorResult.get("code"))) {
					Map map = (Map) ((List) ((Map) activity.creatorResult.get("data")).get("Rows")).get(0);
					// When iscreate is "0", myArenaId stays unset, and startChallenge then refuses
					// non-type-"1" challenges.
					if (!"0".equals(String.valueOf(map.get("iscreate")))) {
						activity.myArenaId = String.valueOf(map.get("id"));
						// Mirrors the check in showArenaInfo.
						if (!StringUtils.isEmpty(activity.myArenaId) && !"0".equals(activity.isOver)
								&& activity.myArenaId.equals(activity.challengerId)) {
							activity.challengeButtonImage.setBackgroundResource(R.drawable.btn_upload);
							activity.challengeText.setText(R.string.arena_btn_upload_result);
						}
					}
				}
			} else {
				ToastUtils.show(activity, R.string.toast_network_no_response);
			}
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}
	
	//读取我的项目ID
	static void showSportIds(ArenaDetailActivity activity) {
		try {
			if (activity.sportResult != null && !"".equals(activity.sportResult)) {
				if ("1".equals(activity.sportResult.get("code"))) {
					// Kept as a single string from row 0; a code other than "1" leaves sportIds
					// unset.
					activity.sportIds = String.valueOf(((Map) ((List) ((Map) activity.sportResult.get("data")).get("Rows")).get(0))
							.get("sportids"));
				}
			} else {
				ToastUtils.show(activity, R.string.toast_network_no_response);
			}
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}
	
	//读取我的运动币
	static void showGold(ArenaDetailActivity activity) {
		try {
			if (activity.goldResult != null && !"".equals(activity.goldResult)) {
				if ("1".equals(activity.goldResult.get("code"))) {
					// goldnum from row 0 becomes the balance compared with propsGold.
					activity.myGold = StringUtils.toInt(((Map) ((List) ((Map) activity.goldResult.get("data")).get("Rows"))
							.get(0)).get("goldnum"));
				}
			} else {
				ToastUtils.show(activity, R.string.toast_network_no_response);
			}
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}
	
	//显示攻擂结果
	static void showJoinResult(ArenaDetailActivity activity) {
		try {
			// Cleared first, so a challenge can be retried after any outcome.
			activity.isBusy = false;
			if (activity.joinResult != null && !"".equals(activity.joinResult)) {
				// On success the attacker list is rebuilt from empty. Error_5 and Error_7 in data
				// get their own toasts; any other failure gets a generic one.
				if ("1".equals(activity.joinResult.get("code"))) {
					ToastUtils.show(activity.context, R.string.toast_challenge_submitted);
					activity.attackers.clear();
					activity.loadData(2);
				} else {
					String error = String.valueOf(activity.joinResult.get("data"));
					if ("Error_5".equals(error)) {
						ToastUtils.show(activity.context, R.string.toast_challenge_error5);
					} else if ("Error_7".equals(error)) {
						ToastUtils.show(activity.context, R.string.toast_challenge_error7);
					} else {
						ToastUtils.show(activity.context, R.string.toast_challenge_failed);
					}
				}
			} else {
				ToastUtils.show(activity, R.string.toast_network_no_response);
			}
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}
	
	//Activity结果返回
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 3 returns a "total" that replaces the comment count, and the comments are
		// then reloaded from empty.
		if(requestCode == 3 && data != null){
			Bundle bundle = data.getBundleExtra("initValues");
			String commentCount = bundle.getString("total");
			reviewsTitle.setText("评论的人("+commentCount+")");
			reviews.clear();
			loadData(3);
		}else if(requestCode == 2
				&& data != null){
			Bundle bundle = data.getBundleExtra("initValues");
			// Request code 2 comes from uploadResult. A true flag reloads the arena through index
			// 1.
			boolean flag = bundle.getBoolean("flag", false);
			if(flag){
				loadData(1);
			}
		}
		
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Nested try blocks: a failed view lookup is reported and setup still continues; failures
		// in the listener wiring are caught by the outer block.
		try {
			super.onCreate(savedInstanceState);
			
			setContentView(R.layout.common_arena_detail);
			
			// Paired with stopSDK in onDestroy.
			ShareSDK.initSDK(this);
			
			try {
				backButton = (ImageButton) findViewById(R.id.back);
				titleText = (TextView) findViewById(R.id.title_text);
				nameText = (TextView) findViewById(R.id.name_text);
				createTimeText = (TextView) findViewById(R.id.create_time_text);
				remarkText = (TextView) findViewById(R.id.remark_text);
				goldText = (TextView)findViewById(R.id.gold_text);
				cityNamesText = (TextView) findViewById(R.id.city_names_text);
				sportNamesText = (TextView) findViewById(R.id.sport_names_text);
				attentionText = (TextView) findViewById(R.id.attention_text);
				attackersTitle = (TextView) findViewById(R.id.attackers_title);
				reviewsTitle = (TextView) findViewById(R.id.review_title);
				challengeText = (TextView)findViewById(R.id.challenge_text);
				attentionButtonText = (TextView)findViewById(R.id.attention_button_text);
				typeTagText = (TextView) findViewById(R.id.type_tag_text);
				iconImage = (ImageView) findViewById(R.id.icon_image);
				winnerBadge = (ImageView) findViewById(R.id.winner_badge);
				challengeButtonImage = (ImageView) findViewById(R.id.challenge_btn_img);
				attentionLayout = (LinearLayout)findViewById(R.id.attention_layout);
				challengeLayout = (LinearLayout)findViewById(R.id.challenge_layout);
				ownerLayout = (LinearLayout)findViewById(R.id.owner_layout);
				uploadLayout = (LinearLayout)findViewById(R.id.upload_layout);
				attackerGrid = (GridView) findViewById(R.id.challenge_item_gridview);
				reviewList = (ListView) findViewById(R.id.review_list);
				
			} catch (Exception e) {
				ExceptionReporter.report(e);
			}
			
			try {
				
				context = this;
				DataManager dataManager = new DataManager(context, (byte) 0);
				imageLoader = dataManager.getManager();
				
				session = new UserPreferences(this);
				myId = session.getUserId();
				
				// The initValues keys arenaid, arenatype, createid and sportpid are each optional
				// and stay null when absent. A null createId means no viewer counts as owner.
				Bundle bundle = getIntent().getBundleExtra("initValues");
				if(bundle != null){
					if(bundle.containsKey("arenaid")){
						arenaId = bundle.getString("arenaid");
					}
					if(bundle.containsKey("arenatype")){
						arenaType = bundle.getString("arenatype");
					}
					if(bundle.containsKey("createid")){
						createId = bundle.getString("createid");
					}
					if(bundle.containsKey("sportpid")){
						sportPid = bundle.getString("sportpid");
					}
				}
				
				// Three viewer cases. The owner gets a relabelled button and a hidden attack
				// layout, with no extra loads. Another logged-in viewer loads 4 and 9, plus 8 for
				// type "1" or 7 otherwise. A logged-out viewer loads nothing extra. Every case
				// loads index 1.
				if(!StringUtils.isEmpty(myId) && myId.equals(createId)){
					isOwner = true;
					ownerLayout.setVisibility(View.GONE);
					challengeButtonImage.setBackgroundResource(R.drawable.btn_bonus_bg);
					challengeText.setText(R.string.alter);
				}else if(!StringUtils.isEmpty(myId)){
					loadData(4);
					loadData(9);
					
					if("1".equals(arenaType)){
						loadData(8);
					}else{
						loadData(7);
					}
				}
				
				//加载
				loadData(1);
				
				// The lists and adapters must exist before any show method runs, because
				// showArenaInfo and showAttackers clear lists and call adapter methods.
				attackers = new ArrayList<User>();
				boolean showTag = false;
				// Only type "2" shows the type tag and passes showTag to the card adapter.
				if("2".equals(arenaType)){
					typeTagText.setVisibility(View.VISIBLE);
					showTag = true;
				}
				
				attackerAdapter = new CardListAdapter(this, attackers,showTag);
				attackerGrid.setAdapter(attackerAdapter);
				
				reviews = new ArrayList<Session>();
				reviewAdapter = new CommentListAdapter(this,reviews);
				reviewList.setAdapter(reviewAdapter);
			
			} catch (Exception e) {
				ExceptionReporter.report(e);
			}
			
			// Each listener holds the activity. If a view lookup failed, the null view throws here
			// and the remaining listeners are skipped.
			backButton.setOnClickListener(new ArenaCloseListener(this));
			iconImage.setOnClickListener(new ArenaOwnerClickListener(this));
			attackersTitle.setOnClickListener(new ArenaChallengerClickListener(this));
			reviewsTitle.setOnClickListener(new ArenaCommentClickListener(this));
			attentionLayout.setOnClickListener(new ArenaChallengeButtonListener(this));
			challengeLayout.setOnClickListener(new ArenaResultClickListener(this));
			ownerLayout.setOnClickListener(new ArenaAttackClickListener(this));
			uploadLayout.setOnClickListener(new ArenaShareClickListener(this));
			attackerGrid.setOnItemClickListener(new ArenaItemClickListener(this));
			
		} catch (Exception e) {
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
		
		// Statistics pause, paired with the resume call in onResume.
		com.baidu.mobstat.StatService.onPause(this);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		
		// Frees the challenge guard when the screen returns, for example from the LoginActivity
		// opened by showLoginRequired.
		isBusy = false;
    	
		// Re-reads the login, so a user who logged in meanwhile gets the owner state or the extra
		// loads; the arena itself is not reloaded here.
		myId = session.getUserId();
		if(!StringUtils.isEmpty(myId) && myId.equals(createId)){
			isOwner = true;
			ownerLayout.setVisibility(View.GONE);
			challengeButtonImage.setBackgroundResource(R.drawable.btn_bonus_bg);
			challengeText.setText(R.string.alter);
		}else if(!StringUtils.isEmpty(myId)){
			loadData(4);
			loadData(9);
			
			if("1".equals(arenaType)){
				loadData(8);
			}else{
				loadData(7);
			}
		}
	}

	@Override
	protected void onResume() {
		
		super.onResume();
		
		// Statistics resume, paired with onPause.
		com.baidu.mobstat.StatService.onResume(this);
	}
	
}
