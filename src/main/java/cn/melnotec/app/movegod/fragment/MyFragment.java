/*
 * Shows the signed-in user's profile page. onResume checks the stored user ID and, when there is
 * one, starts background requests through loadData with operation 1 for profile details and 2 for
 * viewing progress; otherwise it shows the empty layout. The static show methods read the result
 * maps userResult and rankResult and fill the views found in onCreateView, so they must run after
 * onCreateView and on the UI thread. Picking a photo sets photoPath and starts operation 6,
 * guarded by the uploading flag; onUploadResult clears that flag, shows the decoded image and
 * deletes the local file. A popup built in onCreateView holds camera, album and cancel buttons and
 * dims the window while it is shown.
 */
package cn.melnotec.app.movegod.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import lib.image.loader.ImageLoader;
import cn.melnotec.app.movegod.MyApplication;
import cn.melnotec.app.movegod.R;
import cn.melnotec.app.movegod.activity.MainActivity;
import cn.melnotec.app.movegod.adapter.ProgressAdapter;
import cn.melnotec.app.movegod.config.StoragePaths;
import cn.melnotec.app.movegod.data.DataManager;
import cn.melnotec.app.movegod.data.UserPreferences;
import cn.melnotec.app.movegod.model.ObjectGrade;
import cn.melnotec.app.utils.BitmapSampler;
import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.StorageUtils;
import cn.melnotec.app.utils.StringUtils;
import cn.melnotec.app.utils.ThreadPool;
import cn.melnotec.app.utils.ToastUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class MyFragment extends Fragment {
	Map<String, Object> userResult; // 用户信息接口返回结果
	Map<String, Object> rankResult; // 个人观赛进度接口返回结果
	/**
	 * Created anew in each onResume from DataManager; showUserInfo uses it for the background and
	 * avatar URLs, so it must exist before that method runs.
	 */
	ImageLoader imageLoader;
	/** 用户存储信息 */
	private UserPreferences userStore;
	/** 用户ID */
	String token;
	/** 用户信息 */
	Map<String, Object> userInfo;
	/** 图片资源绝对路径 */
	public String photoPath;
	/** 用户背景图 */
	String backIconUrl;
	/** 用户头像 */
	String iconUrl;
	/** 上传头像、背景图接口返回结果 */
	Map<String, Object> uploadResult;
	/** 上传的图片类型，1 为背景图，否则为头像 */
	int photoTarget = 0;
	/** 状态标记是否头像上传中 */
	private boolean uploading = false;
	/** 观赛进度条 */
	ListView personRankList;
	/** 观赛进度条集合 */
	List<ObjectGrade> personRanks;
	/** 观赛进度条适配器 */
	ProgressAdapter personRankAdapter;
	
	/**
	 * Built in onCreateView; showPhotoPopup and dismissPhotoPopup check it for null and for its
	 * current visibility, so repeated show or dismiss calls do nothing.
	 */
	PopupWindow popupWindow;
	private Button cameraButton;
	private Button albumButton;
	private Button cancelButton;

	private LinearLayout layoutHeader;
	private LinearLayout layoutAttentions;
	private LinearLayout layoutFans;
	private LinearLayout layoutReservations;
	private LinearLayout layoutWinners;
	private RelativeLayout layoutIdentity;
	private RelativeLayout layoutRanking;
	private RelativeLayout layoutGifts;
	private RelativeLayout layoutGold;
	private RelativeLayout layoutSeekPoint;
	private RelativeLayout layoutTeam;
	private RelativeLayout layoutLeague;
	private RelativeLayout layoutActivity;
	private RelativeLayout layoutReservation;
	private RelativeLayout layoutArenas;

	private TextView nameText;
	/** 排名textview */
	TextView rankText;
	/** 关注人数textview */
	TextView attentionsText;
	/** 粉丝人数textview */
	TextView fansText;
	/** 预约 textview */
	TextView reservationText;
	/** 赛场textview */
	TextView arenasText;
	/** 赢家textview */
	TextView winnerText;
	/** 地区城市textview */
	TextView cityText;
	/** 昵称textview */
	TextView nicknameText;
	/** 个性签名textview */
	TextView signatureText;

	TextView identityText;
	TextView giftsText;
	TextView goldText;
	TextView seekPointText;
	TextView teamText;
	TextView leagueText;
	TextView activityText;

	ImageView backgroundImage;
	ImageView avatarImage;
	Button messageButton;

	private Button settingsButton;
	private Button editButton;
	LinearLayout emptyLayout;
	ScrollView contentScroll;
	/**
	 * Set to getActivity() in onCreateView and cast to MainActivity in several places, so those
	 * casts fail when another activity hosts this fragment.
	 */
	Context context;
	Button popupAnchorButton;
	private View rootView;
	Handler handler;
	/** 关注人 */
	String peopleAttentions;
	/** 关注队 */
	String teamAttentions;
	/** 关注联盟 */
	String leagueAttentions;
	/** 关注竞技场 */
	String arenasAttentions;
	String attentionsPeople;
	
	/**
	 * The handler is created in the constructor with a reference back to this fragment, so it
	 * exists before any view is inflated or any request starts.
	 */
	public MyFragment() {
		handler = new MyFragmentHandler(this);
	}

	/**
	 * 生成图片路径
	 * 
	 * @return
	 */
	final String generatePhotoPath() {
		// Builds a name from a 14-digit yyyyMMddHHmmss timestamp plus .png. It goes under
		// StoragePaths.DATA_DIR when external storage is mounted and under the app cache directory
		// otherwise, and the directory is created first if it is missing. Two calls within the
		// same second give the same name. The path is stored in photoPath as well as returned; if
		// anything throws, the exception is reported and the previous photoPath is returned.
		try {
			// 拍摄照片时间
			SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
			String Date = sdf.format(new Date(System.currentTimeMillis()));
			if (StorageUtils.isExternalStorageMounted()) {
				File file = new File(StoragePaths.DATA_DIR);
				if (!file.exists())
					file.mkdirs();
				photoPath = StoragePaths.DATA_DIR + Date + ".png";
			} else {
				File file = new File(((MainActivity) context).getCacheDir().getAbsolutePath() + "/.appvendor/movegod/");
				if (!file.exists())
					file.mkdirs();
				photoPath = ((MainActivity) context).getCacheDir().getAbsolutePath() + "/.appvendor/movegod/" + Date
						+ ".png";
			}
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
		return photoPath;
	}

	/**
	 * 加载数据
	 * 
	 */
	private void loadData(int operType) {
		// In this class operType 1 requests profile details, 2 requests viewing progress and 6
		// uploads the image at photoPath. The request runs on the shared thread pool, not on the
		// caller's thread.
		MemberRequestThread thread = new MemberRequestThread(this, operType);
		ThreadPool.getThreadPool().execute(thread);
	}

	/**
	 * 显示用户信息
	 */
	@SuppressWarnings("unchecked")
	static void showUserInfo(MyFragment fragment) {
		try {
			// A "1" code fills the views. Any other code only shows a failure toast. A null result
			// hides the content, shows the empty layout and shows a network error toast.
			if (fragment.userResult != null && !"".equals(fragment.userResult)) {
				if ("1".equals(fragment.userResult.get("code"))) {
					// The profile is the first element of data.Rows. An empty or missing list
					// throws; the outer catch reports it and leaves every view as it was.
					fragment.userInfo = (Map<String, Object>) ((List<?>) ((Map<?, ?>) fragment.userResult.get("data"))
							.get("Rows")).get(0);
					fragment.backIconUrl = String.valueOf(fragment.userInfo.get("backicon"));
					if (StringUtils.isEmpty(fragment.backIconUrl)) {
						fragment.backgroundImage.setImageResource(R.drawable.loginout_bg);
					} else {
						fragment.imageLoader.displayImage(fragment.backgroundImage, fragment.backIconUrl);
					}
					fragment.iconUrl = String.valueOf(fragment.userInfo.get("icon"));
					if (StringUtils.isEmpty(fragment.iconUrl)) {
						fragment.avatarImage.setImageResource(R.drawable.ic_default);
					} else {
						fragment.imageLoader.displayImage(fragment.avatarImage, fragment.iconUrl);
					}
					fragment.nicknameText.setText(String.valueOf(fragment.userInfo.get("nickname")));
					fragment.cityText.setText(String.valueOf(fragment.userInfo.get("citynames")));
					fragment.signatureText.setText(String.valueOf(fragment.userInfo.get("signature")));
					fragment.rankText.setText("(" + fragment.userInfo.get("rank") + ")");
					fragment.peopleAttentions = String.valueOf(fragment.userInfo.get("people_attentions"));
					fragment.teamAttentions = String.valueOf(fragment.userInfo.get("team_attentions"));
					fragment.leagueAttentions = String.valueOf(fragment.userInfo.get("league_attentions"));
					fragment.arenasAttentions = String.valueOf(fragment.userInfo.get("arenas_attentions"));
					fragment.attentionsText.setText("(" + fragment.userInfo.get("allattentions") + ")");
					fragment.fansText.setText("(" + fragment.userInfo.get("fans") + ")");
					// Reservation and arena counts are parsed to int so they can be added for the
					// winner ratio: winernum 4, reservationnum 3 and arenasnum 5 give "3次", "5次"
					// and "4/8".
					int reservationNum = StringUtils.toInt(fragment.userInfo.get("reservationnum"));
					fragment.reservationText.setText(reservationNum + "次");
					int arenasNum = StringUtils.toInt(fragment.userInfo.get("arenasnum"));
					fragment.arenasText.setText(arenasNum + "次");
					fragment.winnerText.setText(String.valueOf(fragment.userInfo.get("winernum")) + "/"
							+ (reservationNum + arenasNum));
					// The unread count comes from the application object. A failure here has its
					// own catch, so the fields below are still filled.
					try {
						// 未读消息数
						int count = ((MyApplication) ((MainActivity) fragment.context).getApplication())
								.getUnreadCount();
						// The badge button is hidden for a zero or negative count and shows the
						// number otherwise.
						if (count > 0) {
							fragment.messageButton.setVisibility(View.VISIBLE);
							fragment.messageButton.setText(String.valueOf(count));
						} else {
							fragment.messageButton.setVisibility(View.GONE);
						}
					} catch (Exception e) {
						ExceptionReporter.report(e);
					}
					String identity = "当前已认证" + fragment.userInfo.get("identitys") + "本";
					fragment.identityText.setText(identity);
					String gifts = "当前已收到" + fragment.userInfo.get("gifts") + "个";
					fragment.giftsText.setText(gifts);
					String gold = "当前已有" + fragment.userInfo.get("goldnum") + "运动币";
					fragment.goldText.setText(gold);
					String seekPoint = "当前已加过" + fragment.userInfo.get("seekpointnum") + "次";
					fragment.seekPointText.setText(seekPoint);
					String team = "当前已有" + fragment.userInfo.get("teamnum") + "个";
					fragment.teamText.setText(team);
					String league = "当前已有" + fragment.userInfo.get("leaguenum") + "个";
					fragment.leagueText.setText(league);
					String activity = "当前已有" + fragment.userInfo.get("activitienum") + "个";
					fragment.activityText.setText(activity);
				} else {
					ToastUtils.show(fragment.context, R.string.toast_load_detail_failed);
				}
			} else {
				fragment.contentScroll.setVisibility(View.GONE);
				fragment.emptyLayout.setVisibility(View.VISIBLE);
				ToastUtils.show(fragment.context, R.string.network_error);
			}
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}

	/**
	 * 显示观赛进度
	 */
	static void showRankProgress(MyFragment fragment) {
		try {
			// Rows are appended to personRanks. onResume replaces that list with an empty one
			// before requesting operation 2, so each response fills a fresh list.
			if (fragment.rankResult != null && !"".equals(fragment.rankResult)) {
				if ("1".equals(fragment.rankResult.get("code"))) {
					List<?> list = (List<?>) ((Map<?, ?>) fragment.rankResult.get("data")).get("Rows");
					for (int i = 0; i < list.size(); i++) {
						Map<?, ?> map = (Map<?, ?>) list.get(i);
						ObjectGrade grade = new ObjectGrade();
						grade.setName(String.valueOf(map.get("name")));
						grade.setCurrentGrade(String.valueOf(map.get("level")));
						grade.setCurrentValue(String.valueOf(map.get("num")));
						grade.setNextValue(String.valueOf(map.get("nextnum")));
						fragment.personRanks.add(grade);
					}
					new StringBuilder("当前页数据条数：").append(fragment.personRanks.size());
					fragment.personRankAdapter.updateItems(fragment.personRanks);
					// 列表高度按条目数计算，每条 45dp
					ViewGroup.LayoutParams layoutParams = fragment.personRankList.getLayoutParams();
					DisplayMetrics metrics = new DisplayMetrics();
					((MainActivity) fragment.context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
					// The list height is set to fit every row: 3 rows at density 2.0 give 2.0 × 45
					// × 3 = 270 pixels.
					layoutParams.height = (int) (metrics.density * 45.0F * fragment.personRanks.size());
					// Returning here skips the failure toast below, which is reached only when the
					// code is not "1".
					return;
				}
				ToastUtils.show(fragment.context, R.string.toast_load_sports_failed);
			} else {
				ToastUtils.show(fragment.context, R.string.network_error);
			}
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}

	/**
	 * 显示选择图片弹窗并使背景变暗
	 */
	static void showPhotoPopup(MyFragment fragment) {
		try {
			// Shows the popup only when it is not already showing, centred over the title button.
			// Window alpha 0.5 then dims the whole activity behind it.
			if (fragment.popupWindow != null && !fragment.popupWindow.isShowing()) {
				fragment.popupWindow.showAtLocation(fragment.popupAnchorButton, Gravity.CENTER, 0, 0);
				WindowManager.LayoutParams attributes = ((MainActivity) fragment.context).getWindow().getAttributes();
				attributes.alpha = 0.5F;
				((MainActivity) fragment.context).getWindow().setAttributes(attributes);
			}
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}

	/**
	 * 关闭选择图片弹窗
	 */
	static void dismissPhotoPopup(MyFragment fragment) {
		try {
			if (fragment.popupWindow != null && fragment.popupWindow.isShowing()) {
				fragment.popupWindow.dismiss();
			}
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}

	/**
	 * 上传图片结果
	 * 
	 * @param operType
	 *            操作类型
	 */
	public final void onUploadResult(int operType) {
		try {
			// Cleared before parsing, so a failed or malformed response still allows another
			// upload.
			uploading = false;
			// 解析数据后处理UI
			if (uploadResult != null && !"".equals(uploadResult)) {
				if ("1".equals(uploadResult.get("code"))) {
					// 6 is the photo upload started by onPhotoPicked and 7 only confirms with a
					// toast; any other type does nothing beyond clearing the flag.
					switch (operType) {
					case 6:
						ToastUtils.show(context, R.string.upload_successful);
						// The bitmap must be decoded before the file at photoPath is deleted
						// below. photoTarget 1 targets the background; any other value targets
						// the avatar.
						Bitmap bitmap = BitmapSampler.decodeSampledBitmap(photoPath, 80, 80);
						if (photoTarget == 1) {
							backgroundImage.setImageBitmap(bitmap);
						} else {
							avatarImage.setImageBitmap(bitmap);
						}
						// Only an existing regular file is deleted; a missing path is left alone.
						File tmpfile = new File(photoPath);
						if (tmpfile.exists() && tmpfile.isFile())
							tmpfile.delete();
						break;
					case 7:
						ToastUtils.show(context, R.string.upload_successful);
						break;
					default:
						break;
					}
				} else {
					ToastUtils.show(context, R.string.upload_failure);
				}
			} else {
				ToastUtils.show(context, R.string.network_error);
			}
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}

	/**
	 * 拍照接口
	 * 
	 * @param data
	 *            intent
	 */
	public final void onPhotoPicked(Intent data) {
		// Nothing happens when the path extra is absent. While uploading is true, a second pick is
		// dropped, so this path starts at most one upload at a time.
		if (data.getStringExtra("path") != null) {
			if (uploading)
				return;
			uploading = true;
			photoPath = data.getStringExtra("path");
			loadData(6);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated with a null parent, so layout parameters from a container are not applied to
		// the root.
		rootView = inflater.inflate(R.layout.activity_me, null);
		context = getActivity();
		try {
			popupAnchorButton = (Button) rootView.findViewById(R.id.layout_me_title_btn);
			settingsButton = (Button) rootView.findViewById(R.id.layout_me_title_back);
			messageButton = (Button) rootView.findViewById(R.id.layout_me_title_message);
			contentScroll = (ScrollView) rootView.findViewById(R.id.layout_me_cntscroll);
			emptyLayout = (LinearLayout) rootView.findViewById(R.id.layout_me_layout_empty);
			editButton = (Button) rootView.findViewById(R.id.layout_me_empty_edit);
			backgroundImage = (ImageView) rootView.findViewById(R.id.layout_me_content_background);
			avatarImage = (ImageView) rootView.findViewById(R.id.layout_me_content_avatar);
			layoutHeader = (LinearLayout) rootView.findViewById(R.id.layout_me_layout_header);
			layoutAttentions = (LinearLayout) rootView.findViewById(R.id.layout_me_layout_attentions);
			layoutFans = (LinearLayout) rootView.findViewById(R.id.layout_me_layout_fans);
			layoutReservations = (LinearLayout) rootView.findViewById(R.id.layout_me_layout_reservations);
			layoutWinners = (LinearLayout) rootView.findViewById(R.id.layout_me_layout_winners);
			nameText = (TextView) rootView.findViewById(R.id.layout_me_user_name);
			nicknameText = (TextView) rootView.findViewById(R.id.layout_me_user_nickname);
			cityText = (TextView) rootView.findViewById(R.id.layout_me_user_city);
			signatureText = (TextView) rootView.findViewById(R.id.layout_me_user_signature);
			rankText = (TextView) rootView.findViewById(R.id.layout_me_rank_degree);
			attentionsText = (TextView) rootView.findViewById(R.id.layout_me_rank_attentions);
			fansText = (TextView) rootView.findViewById(R.id.layout_me_rank_fans);
			reservationText = (TextView) rootView.findViewById(R.id.layout_me_rank_reservations);
			arenasText = (TextView) rootView.findViewById(R.id.layout_me_rank_arenas);
			winnerText = (TextView) rootView.findViewById(R.id.layout_me_rank_winners);
			identityText = (TextView) rootView.findViewById(R.id.layout_me_my_identity);
			giftsText = (TextView) rootView.findViewById(R.id.layout_me_my_gifts);
			goldText = (TextView) rootView.findViewById(R.id.layout_me_my_gold);
			seekPointText = (TextView) rootView.findViewById(R.id.layout_me_my_seek_point);
			teamText = (TextView) rootView.findViewById(R.id.layout_me_my_team);
			leagueText = (TextView) rootView.findViewById(R.id.layout_me_my_league);
			activityText = (TextView) rootView.findViewById(R.id.layout_me_my_activity);
			layoutReservation = (RelativeLayout) rootView.findViewById(R.id.layout_me_layout_reservation);
			layoutArenas = (RelativeLayout) rootView.findViewById(R.id.layout_me_layout_arenas);
			layoutTeam = (RelativeLayout) rootView.findViewById(R.id.layout_me_layout_team);
			layoutLeague = (RelativeLayout) rootView.findViewById(R.id.layout_me_layout_league);
			layoutActivity = (RelativeLayout) rootView.findViewById(R.id.layout_me_layout_activity);
			layoutGifts = (RelativeLayout) rootView.findViewById(R.id.layout_me_layout_gifts);
			layoutGold = (RelativeLayout) rootView.findViewById(R.id.layout_me_layout_gold);
			layoutSeekPoint = (RelativeLayout) rootView.findViewById(R.id.layout_me_layout_seek_point);
			layoutIdentity = (RelativeLayout) rootView.findViewById(R.id.layout_me_layout_identity);
			layoutRanking = (RelativeLayout) rootView.findViewById(R.id.layout_me_layout_ranking);

			personRankList=(ListView) rootView.findViewById(R.id.layout_me_person_rankinglist);
			
			DisplayMetrics metrics = new DisplayMetrics();
			((MainActivity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
			/** 弹出选择图片界面 */
			View layout = LayoutInflater.from(context).inflate(R.layout.activity_photo, null);
			cameraButton = (Button) layout.findViewById(R.id.layout_photo_select_take);
			albumButton = (Button) layout.findViewById(R.id.layout_photo_select_picpicker);
			cancelButton = (Button) layout.findViewById(R.id.layout_photo_select_cancel);

			// Width is the screen width minus 100 pixels, so 1080 gives 980; height wraps the
			// content.
			popupWindow = new PopupWindow(layout, metrics.widthPixels - 100, ViewGroup.LayoutParams.WRAP_CONTENT);
			// Outside touch, focus and a background drawable together let a tap outside or the
			// back key close the popup; PopupWindow needs a background for outside touches to
			// dismiss it.
			popupWindow.setOutsideTouchable(true);
			popupWindow.setFocusable(true);
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
		// If a lookup above failed and left a view null, the first binding on that view throws.
		// The exception is reported, the bindings after it are skipped, and the root view is still
		// returned.
		try {
			popupAnchorButton.setOnClickListener(new MySettingsClickListener(this));
			settingsButton.setOnClickListener(new SearchClickListener(this));
			editButton.setOnClickListener(new LoginClickListener(this));
			nameText.setOnClickListener(new BackIconSelectListener(this));
			avatarImage.setOnClickListener(new IconSelectListener(this));
			layoutHeader.setOnClickListener(new RankingClickListener(this));
			layoutAttentions.setOnClickListener(new AttentionClickListener(this));
			layoutFans.setOnClickListener(new FansClickListener(this));
			layoutReservations.setOnClickListener(new MyChallengeClickListener(this));
			layoutWinners.setOnClickListener(new MyArenaClickListener(this));
			layoutReservation.setOnClickListener(new MyMessageCenterClickListener(this));
			layoutArenas.setOnClickListener(new MyPersonalInfoClickListener(this));
			layoutTeam.setOnClickListener(new MyHonorClickListener(this));
			layoutLeague.setOnClickListener(new MyGiftClickListener(this));
			layoutActivity.setOnClickListener(new MyGoldClickListener(this));
			layoutGifts.setOnClickListener(new MyAwardedMarksClickListener(this));
			layoutGold.setOnClickListener(new MyTeamClickListener(this));
			layoutSeekPoint.setOnClickListener(new MyGameClickListener(this));
			layoutIdentity.setOnClickListener(new MyActyClickListener(this));
			cameraButton.setOnClickListener(new MyFragmentCameraClickListener(this));
			albumButton.setOnClickListener(new MyFragmentPickImageClickListener(this));
			cancelButton.setOnClickListener(new MyFragmentAccessClickListener(this));
			popupWindow.setOnDismissListener(new MyFragmentPopupDismissListener(this));
			layoutRanking.setOnClickListener(new MyPrivacyClickListener(this));
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		try {
			// Rebuilt on every resume, so the loader and the stored user ID follow the latest
			// sign-in state. An empty ID shows the empty layout and starts no request.
			imageLoader = new DataManager(context, (byte) 0).getManager();
			userStore=new UserPreferences(context);
			token = userStore.getUserId();
			if (!StringUtils.isEmpty(token)) {
				// 如果在登录状态则加载数据，否则显示提示信息
				contentScroll.setVisibility(View.VISIBLE);
				emptyLayout.setVisibility(View.GONE);
				loadData(1);
				//获得观赛进度数据
				personRanks=new ArrayList<ObjectGrade>();
				personRankAdapter=new ProgressAdapter(context, personRanks);
				personRankList.setAdapter(personRankAdapter);
				loadData(2);
			} else {
				contentScroll.setVisibility(View.GONE);
				emptyLayout.setVisibility(View.VISIBLE);
			}
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
		((MainActivity) context).unreadBadge.refresh();
	}
}
