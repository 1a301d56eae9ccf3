/*
 * Lets the user view and edit a profile in seven rows: avatar, nickname, phone, signature, sex,
 * region and sports. Changes go out through submit as numbered categories, each run as a
 * PersonalInfoUpdateThread on the shared thread pool. updateView then reads resultMap and, on a
 * success code, copies the pending value into the shown text. Nickname, phone and signature share
 * one edit popup, and sex uses a list popup. The avatar goes through camera or gallery, then
 * CropImageActivity, and region and sports come back as result bundles, all through
 * onActivityResult. Pending values wait in the activity's fields between the pick and the server
 * reply.
 */
package cn.melnotec.app.movegod.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import lib.image.loader.ImageLoader;
import cn.melnotec.app.movegod.R;
import cn.melnotec.app.movegod.config.StoragePaths;
import cn.melnotec.app.movegod.data.DataManager;
import cn.melnotec.app.movegod.data.UserPreferences;
import cn.melnotec.app.utils.BitmapSampler;
import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.StorageUtils;
import cn.melnotec.app.utils.StringUtils;
import cn.melnotec.app.utils.ThreadPool;
import cn.melnotec.app.utils.ToastUtils;
import cn.melnotec.app.utils.corppicture.CropImageActivity;

import com.baidu.mobstat.StatService;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

/**
 * 个人资料：头像、昵称、电话、个性签名、性别、地区、运动，逐项修改后提交服务器
 */
public class PersonalInfoActivity extends Activity {
	/************************************界面部分**********************************/
	private Button backButton;
	/**
	 * Each row opens its own editor; the listeners are attached in the last stage of onCreate.
	 */
	private RelativeLayout avatarLayout;
	private RelativeLayout nicknameLayout;
	private RelativeLayout mobileLayout;
	private RelativeLayout signatureLayout;
	private RelativeLayout sexLayout;
	private RelativeLayout cityLayout;
	private RelativeLayout sportsLayout;
	private ImageView avatarView;
	/**
	 * These text views are filled from the loaded profile in onCreate and change afterward only in
	 * updateView, once the server reports success.
	 */
	private TextView nicknameView;
	private TextView mobileView;
	private TextView signatureView;
	private TextView sexView;
	private TextView cityView;
	private TextView sportsView;
	/** 编辑弹窗：昵称、电话、个性签名共用 */
	PopupWindow editPanel;
	TextView titleText;
	EditText editText;
	Button confirmButton;
	private Button cancelEditButton;
	/** 性别选择弹窗 */
	PopupWindow popupPanel;
	private ListView sexList;
	/** 头像选择弹窗：拍照、相册、取消 */
	PopupWindow editorPanel;
	private Button cameraButton;
	private Button galleryButton;
	private Button cancelButton;
	/**
	 * Created in onCreate so that a touch outside does not cancel it.
	 */
	ProgressDialog progressDialog;
	/************************************参数*************************************/
	Context context;
	private ImageLoader imageLoader;
	/**
	 * Loaded from R.array.select_sex; the index is the sex code minus one, so code 1 shows element
	 * 0 and code 2 shows element 1.
	 */
	String[] sexNames;
	String userId;
	/** 1 昵称，2 电话，3 个性签名 */
	int editMode;
	/**
	 * Reset to false at the start of updateView, whether the update succeeded or not.
	 */
	boolean submitting = false;
	/**
	 * Text taken from the edit panel; it becomes nickname, mobile or signature only when
	 * updateView sees a success code for category 10, 11 or 12.
	 */
	String inputText;
	String nickname;
	String mobile;
	String signature;
	int selectedSex;
	String provinceCode;
	String cityCode;
	String areaCode;
	/**
	 * Display text for the region, built in onActivityResult from the picked levels and shown once
	 * the update succeeds.
	 */
	String cityNames;
	String sportIds;
	String sportNames;
	/**
	 * Path of the avatar image: first the camera target from getPhotoPath, then the cropped file
	 * from CropImageActivity. It survives recreation through onSaveInstanceState, and after a
	 * successful avatar update updateView deletes the file it names.
	 */
	String iconPath;
	String oldIconUrl;
	/**
	 * Server reply read by updateView: null means a network error, code "1" means success, and any
	 * other code means failure.
	 */
	Map<String, Object> resultMap;
	Map<String, Object> response;

	Handler handler = new PersonalInfoHandler(this);

	/**
	 * 生成拍照图片路径
	 */
	final String getPhotoPath() {
		try {
			// The file name is the current time to the second, a 14-digit stamp plus .png, so two
			// calls in the same second give the same path.
			String timeStr = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(System.currentTimeMillis()));
			// With external storage mounted the file goes under StoragePaths.DATA_DIR, otherwise
			// under the app's cache directory; either folder is created if absent.
			if (StorageUtils.isExternalStorageMounted()) {
				File picDataDir = new File(StoragePaths.DATA_DIR);
				if (!picDataDir.exists()) {
					picDataDir.mkdirs();
				}
				iconPath = StoragePaths.DATA_DIR + timeStr + ".png";
			} else {
				File picDataDir = new File(getCacheDir().getAbsolutePath() + "/.melnotec/movegod/");
				if (!picDataDir.exists()) {
					picDataDir.mkdirs();
				}
				iconPath = getCacheDir().getAbsolutePath() + "/.melnotec/movegod/" + timeStr + ".png";
			}
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
		// If anything above throws, iconPath keeps its earlier value, which may be null, and that
		// value is returned.
		return iconPath;
	}

	/**
	 * 关闭弹窗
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
	 * 关闭对话框
	 */
	static void dismissDialog(Dialog dialog) {
		try {
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}

	/**
	 * 居中显示弹窗并使背景变暗，弹窗关闭时由其 OnDismissListener 恢复
	 */
	void showPopup(PopupWindow window) {
		try {
			// An already showing window is left alone, so the dim is applied once per show.
			if (window != null && !window.isShowing()) {
				// backButton only supplies the window token; Gravity.CENTER with zero offsets
				// centres the popup on screen.
				window.showAtLocation(backButton, Gravity.CENTER, 0, 0);
				WindowManager.LayoutParams attributes = getWindow().getAttributes();
				// Dims the whole activity window to half opacity behind the popup.
				attributes.alpha = 0.5F;
				getWindow().setAttributes(attributes);
			}
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}

	/**
	 * 提交一项修改，category 见 PersonalInfoUpdateThread
	 */
	final void submit(int category) {
		// Each call queues a fresh update thread on the shared pool; the category tells it which
		// field to send.
		PersonalInfoUpdateThread updateThread = new PersonalInfoUpdateThread(this, category);
		ThreadPool.getThreadPool().execute(updateThread);
	}

	/**
	 * 处理修改结果，成功后显示新的内容
	 */
	final void updateView(int category) {
		try {
			// Cleared before any check, so a failed or empty reply also ends the submitting state.
			submitting = false;
			if (resultMap != null && !"".equals(resultMap)) {
				// Only the string "1" counts as success; a numeric 1 stored in the map would not
				// match.
				if ("1".equals(resultMap.get("code"))) {
					ToastUtils.show(context, R.string.alert_success);
					switch (category) {
					case 4:// 头像
						// After a successful avatar upload the local cropped file is deleted; the
						// view already shows the bitmap set in onActivityResult.
						File file = new File(iconPath);
						if (file.exists() && file.isFile()) {
							file.delete();
						}
						break;
					case 7:// 地区
						cityView.setText(cityNames);
						break;
					case 8:// 运动
						sportsView.setText(sportNames);
						break;
					case 9:// 性别
						sexView.setText(sexNames[selectedSex - 1]);
						break;
					case 10:// 昵称
						// Text edits adopt inputText only here, so a failed request leaves the old
						// value in place.
						nickname = inputText;
						nicknameView.setText(nickname);
						break;
					case 11:// 电话
						mobile = inputText;
						mobileView.setText(mobile);
						break;
					case 12:// 个性签名
						signature = inputText;
						signatureView.setText(signature);
						break;
					}
					// Categories 10 to 12 came from the shared edit panel, so on success its text
					// is cleared and the panel closed; on failure it stays open with the input
					// kept.
					if (category >= 10) {
						editText.setText("");
						dismissPopup(editPanel);
					}
				} else {
					ToastUtils.show(context, R.string.alert_failure);
				}
			} else {
				ToastUtils.show(context, R.string.network_error);
			}
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		try {
			// Request 2 is the camera: the photo was written to iconPath, so that path goes to the
			// cropper, whose result comes back as request 3.
			if (requestCode == 2 && resultCode == RESULT_OK) {// 拍照返回
				Intent intent = new Intent(this, CropImageActivity.class);
				intent.putExtra("path", iconPath);
				startActivityForResult(intent, 3);
			} else if (requestCode == 1 && resultCode == RESULT_OK && data != null) {// 相册返回
				// Request 1 is the gallery: the picked Uri is resolved to a file path, and a path
				// that cannot be resolved shows a failure toast and stops here.
				String path = MainActivity.getImagePath(this, data.getData());
				if (path == null) {
					ToastUtils.show(context, R.string.alert_failure);
					return;
				}
				Intent intent = new Intent(this, CropImageActivity.class);
				intent.putExtra("path", path);
				startActivityForResult(intent, 3);
			} else if (requestCode == 3 && resultCode == RESULT_OK && data != null && data.getStringExtra("path") != null) {// 裁剪返回
				iconPath = data.getStringExtra("path");
				// The cropped image is decoded down-sampled for an 80 by 80 target, shown at once,
				// then uploaded as category 4.
				Bitmap photo = BitmapSampler.decodeSampledBitmap(iconPath, 80, 80);
				avatarView.setImageBitmap(photo);
				submit(4);
			} else if (requestCode == 5 && data != null) {// 地区返回
				Bundle city = data.getBundleExtra("city");
				provinceCode = city.getString("provinceCode");
				cityCode = city.getString("citycode");
				areaCode = city.getString("areacode");
				// 选到哪一级就显示到哪一级
				switch (city.getInt("type")) {
				case 1:
					cityNames = city.getString("provinceName");
					break;
				case 2:
					// For type 2 the text is the province name, one space, then the city name.
					cityNames = city.getString("provinceName") + " " + city.getString("cityname");
					break;
				// Any type other than 1 or 2, not only 3, uses all three names.
				default:
					cityNames = city.getString("provinceName") + " " + city.getString("cityname") + " " + city.getString("areaname");
					break;
				}
				submit(7);
			} else if (requestCode == 6 && data != null) {// 运动返回
				Bundle sports = data.getBundleExtra("sports");
				// Sports ids and names each arrive as a single string, kept as given and submitted
				// as category 8.
				sportIds = sports.getString("sportid");
				sportNames = sports.getString("sportname");
				submit(8);
			}
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal_info);
		context = this;
		// Restores the camera target path, which onActivityResult needs for request 2 if the
		// activity was recreated while the camera was open.
		if (savedInstanceState != null) {
			iconPath = savedInstanceState.getString("iconPath");
		}
		// Setup runs in three separately guarded stages (views and popups, initial data,
		// listeners), so an exception in one is reported and the next stage still runs.
		try {
			backButton = (Button) findViewById(R.id.personal_info_back);
			avatarLayout = (RelativeLayout) findViewById(R.id.personal_info_avatar_layout);
			nicknameLayout = (RelativeLayout) findViewById(R.id.personal_info_nickname_layout);
			mobileLayout = (RelativeLayout) findViewById(R.id.personal_info_mobile_layout);
			signatureLayout = (RelativeLayout) findViewById(R.id.personal_info_signature_layout);
			sexLayout = (RelativeLayout) findViewById(R.id.personal_info_sex_layout);
			cityLayout = (RelativeLayout) findViewById(R.id.personal_info_city_layout);
			sportsLayout = (RelativeLayout) findViewById(R.id.personal_info_sports_layout);
			avatarView = (ImageView) findViewById(R.id.personal_info_avatar);
			nicknameView = (TextView) findViewById(R.id.personal_info_nickname);
			mobileView = (TextView) findViewById(R.id.personal_info_mobile);
			signatureView = (TextView) findViewById(R.id.personal_info_signature);
			sexView = (TextView) findViewById(R.id.personal_info_sex);
			cityView = (TextView) findViewById(R.id.personal_info_city);
			sportsView = (TextView) findViewById(R.id.personal_info_sports);

			// Screen metrics size each of the three popups to the screen width minus 100 pixels.
			DisplayMetrics dm = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(dm);
			// 头像选择弹窗
			View avatarMenu = LayoutInflater.from(this).inflate(R.layout.activity_photo, null);
			cameraButton = (Button) avatarMenu.findViewById(R.id.layout_photo_select_take);
			galleryButton = (Button) avatarMenu.findViewById(R.id.layout_photo_select_picpicker);
			cancelButton = (Button) avatarMenu.findViewById(R.id.layout_photo_select_cancel);
			editorPanel = new PopupWindow(avatarMenu, dm.widthPixels - 100, LayoutParams.WRAP_CONTENT);
			// Outside taps dismiss the avatar and sex popups; the edit panel is not made
			// outside-touchable.
			editorPanel.setOutsideTouchable(true);
			editorPanel.setFocusable(true);
			editorPanel.setBackgroundDrawable(new BitmapDrawable());
			// 编辑弹窗
			View editMenu = LayoutInflater.from(this).inflate(R.layout.popuwindow_input, null);
			titleText = (TextView) editMenu.findViewById(R.id.team_title);
			editText = (EditText) editMenu.findViewById(R.id.team_content);
			confirmButton = (Button) editMenu.findViewById(R.id.team_submit);
			cancelEditButton = (Button) editMenu.findViewById(R.id.team_cancel);
			editPanel = new PopupWindow(editMenu, dm.widthPixels - 100, LayoutParams.WRAP_CONTENT);
			editPanel.setFocusable(true);
			editPanel.setBackgroundDrawable(new BitmapDrawable());
			// The edit panel requests the resize soft-input mode while the keyboard is up.
			editPanel.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
			// 性别弹窗
			sexNames = getResources().getStringArray(R.array.select_sex);
			sexList = new ListView(this);
			sexList.setBackgroundColor(0xFFFFFFFF);
			// The sex list shows sexNames in one-line rows, so a tapped position lines up with the
			// array index.
			sexList.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, sexNames));
			popupPanel = new PopupWindow(sexList, dm.widthPixels - 100, LayoutParams.WRAP_CONTENT);
			popupPanel.setOutsideTouchable(true);
			popupPanel.setFocusable(true);
			popupPanel.setBackgroundDrawable(new BitmapDrawable());

			progressDialog = new ProgressDialog(this);
			progressDialog.setCanceledOnTouchOutside(false);
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
		try {
			imageLoader = new DataManager(this).getManager();
			userId = new UserPreferences(this).getUserId();
			// Initial values come from the "info" map in the "initValues" bundle; without it the
			// rows stay empty and the fields keep their defaults.
			Bundle extras = getIntent().getBundleExtra("initValues");
			if (extras != null && extras.containsKey("info")) {
				Map<String, Object> info = (Map<String, Object>) extras.getSerializable("info");
				oldIconUrl = StringUtils.toSafeString(info.get("icon"));
				nickname = StringUtils.toSafeString(info.get("nickname"));
				mobile = StringUtils.toSafeString(info.get("mobile"));
				signature = StringUtils.toSafeString(info.get("signature"));
				selectedSex = StringUtils.toInt(info.get("sex"));
				provinceCode = StringUtils.toSafeString(info.get("province"));
				cityCode = StringUtils.toSafeString(info.get("city"));
				areaCode = StringUtils.toSafeString(info.get("area"));
				cityNames = StringUtils.toSafeString(info.get("citynames"));
				sportIds = StringUtils.toSafeString(info.get("sportids"));
				sportNames = StringUtils.toSafeString(info.get("sportnames"));
				// An empty icon URL shows the bundled default head image instead of loading one.
				if (StringUtils.isEmpty(oldIconUrl)) {
					avatarView.setImageResource(R.drawable.ic_head);
				} else {
					imageLoader.displayImage(avatarView, oldIconUrl);
				}
				nicknameView.setText(nickname);
				mobileView.setText(mobile);
				signatureView.setText(signature);
				// A sex code other than 1 or 2, including a missing one, leaves the sex row blank.
				if (selectedSex == 1 || selectedSex == 2) {
					sexView.setText(sexNames[selectedSex - 1]);
				}
				cityView.setText(cityNames);
				sportsView.setText(sportNames);
			}
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
		try {
			backButton.setOnClickListener(new PersonalInfoCloseClickListener(this));
			avatarLayout.setOnClickListener(new ShowEditorClickListener(this));
			nicknameLayout.setOnClickListener(new StartEditModeOneClickListener(this));
			mobileLayout.setOnClickListener(new StartEditModeTwoClickListener(this));
			signatureLayout.setOnClickListener(new StartEditModeThreeClickListener(this));
			sexLayout.setOnClickListener(new ShowAddressPickerClickListener(this));
			cityLayout.setOnClickListener(new SelectCityClickListener(this));
			sportsLayout.setOnClickListener(new SelectSportsClickListener(this));
			cameraButton.setOnClickListener(new PersonalInfoCameraClickListener(this));
			galleryButton.setOnClickListener(new PersonalInfoGalleryClickListener(this));
			cancelButton.setOnClickListener(new PersonalInfoClearClickListener(this));
			confirmButton.setOnClickListener(new PersonalInfoSubmitClickListener(this));
			cancelEditButton.setOnClickListener(new ClearInputClickListener(this));
			editText.addTextChangedListener(new InputLengthTextWatcher(this));
			sexList.setOnItemClickListener(new SexSelectItemClickListener(this));
			editPanel.setOnDismissListener(new PersonalInfoDismissAlphaResetListener(this));
			popupPanel.setOnDismissListener(new PersonalInfoDismissAlphaResetListenerB(this));
			editorPanel.setOnDismissListener(new PersonalInfoDismissAlphaResetListenerC(this));
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saves iconPath, the only field that onCreate restores.
		outState.putString("iconPath", iconPath);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Baidu Mobile Stats page tracking is paused here and resumed in onResume.
		StatService.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onResume(this);
	}
}
