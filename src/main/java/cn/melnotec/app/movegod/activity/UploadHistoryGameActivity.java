/*
 * Collects a past match's title, description, sport, date and photo and uploads them for the
 * current user. The photo comes from the camera or the gallery through a popup, then passes
 * through CropImageActivity. onActivityResult chains these steps with request codes 1 for sport
 * selection, 2 for camera, 3 for gallery and 4 for crop. imagePath is the shared slot for the
 * photo file. createImagePath sets it before a capture, the crop result replaces it, and
 * onSaveInstanceState keeps it when the activity is recreated. uploadGame sends the data on the
 * shared ThreadPool, and handleUploadResult reads the result map, finishing the screen on success.
 */
package cn.melnotec.app.movegod.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.melnotec.app.utils.corppicture.CropImageActivity;

import com.baidu.mobstat.StatService;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.movegod.config.StoragePaths;
import cn.melnotec.app.movegod.data.UserPreferences;
import cn.melnotec.app.utils.BitmapSampler;
import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.StorageUtils;
import cn.melnotec.app.utils.StringUtils;
import cn.melnotec.app.utils.ThreadPool;
import cn.melnotec.app.utils.ToastUtils;

/**
 * 上传历史赛事
 */
public class UploadHistoryGameActivity extends Activity {

	Context context;// 上下文对象
	private UserPreferences userSession;// 缓存对象
	Map<String, Object> result;// 结果集
	String userId;// 用户id
	String sportId;// 项目ID
	private String sportName;// 项目名称
	/**
	 * year, month and day are filled from Calendar in onCreate. month is zero-based, as
	 * Calendar.MONTH is.
	 */
	int year;// 获取系统当前年
	int month;// 获取系统当前月
	int day;// 获取系统当前日
	/**
	 * Built in onCreate as year-MM-dd with two-digit month and day.
	 */
	String dateString;// 赛事日期

	String titleText;// 比赛标题
	String descriptionText;// 比赛说明
	String dateText;// 比赛日期
	ImageButton backButton;// 返回按钮
	private Button submitButton;// 保存按钮
	TextView dateView;// 选择日期
	EditText titleEdit;// 比赛标题编辑框
	EditText descriptionEdit;// 比赛说明编辑框
	private TextView sportNameView;// 选择项目

	ProgressDialog progressDialog;// 启动数据加载对话框
	boolean submitting = false;// 是否正在提交
	PopupWindow pickerPopup;// 图片选择照相机、相册popupWindow
	/**
	 * Starts as an empty string. It is set by createImagePath, restored from saved state, and then
	 * replaced by the cropped file's path.
	 */
	String imagePath = "";// 照片路径
	private ImageView photoView;// 图片

	private Button cameraButton;// 照相按钮

	private Button galleryButton;// 相册按钮

	private Button cancelButton;// 取消按钮

	/**
	 * 生成临时文件
	 */
	final String createImagePath() {
		try {
			// The file name is the current time to the second, such as 14 digits followed by
			// ".png". Two calls within the same second produce the same path.
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
			String imageFileName = dateFormat.format(new Date(System.currentTimeMillis()));
			// 如果有外存就这存sdcard外存，没有就存内存, 返回地址
			if (StorageUtils.isExternalStorageMounted()) {
				File sdIconDir = new File(StoragePaths.DATA_DIR);
				if (!sdIconDir.exists()) {
					sdIconDir.mkdirs();
				}
				imagePath = StoragePaths.DATA_DIR + imageFileName + ".png";
			} else {
				File sdIconDir = new File(this.getCacheDir().getAbsolutePath() + "/.melnotec/movegod/");
				if (!sdIconDir.exists()) {
					sdIconDir.mkdirs();
				}
				imagePath = this.getCacheDir().getAbsolutePath() + "/.melnotec/movegod/" + imageFileName + ".png";
			}
		} catch (Exception ex) {
			ExceptionReporter.report(ex);
		}
		// If an exception is thrown, the previous value of imagePath is returned unchanged.
		return imagePath;
	}

	// 比赛日期弹出时间框
	DatePickerDialog.OnDateSetListener dateSetListener = new UploadHistoryDateSetListener(this);

	/**
	 * 处理上传结果
	 */
	static void handleUploadResult(UploadHistoryGameActivity activity) {
		// Message 102 is posted outside the try block, before the submitting flag is cleared and
		// before the result is checked.
		activity.handler.sendEmptyMessage(102);
		try {
			activity.submitting = false;
			if (activity.result != null && !"".equals(activity.result)) {
				if ("1".equals(activity.result.get("code"))) {
					ToastUtils.show(activity.context, R.string.toast_history_uploaded);
					activity.finish();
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
	 * 线程上传历史赛事
	 */
	static void uploadGame(UploadHistoryGameActivity activity) {
		UploadHistorySubmitThread uploadThread = new UploadHistorySubmitThread(activity);
		ThreadPool.getThreadPool().execute(uploadThread);
	}

	/**
	 * 显示图片选择窗口并调暗背景
	 */
	static void showPickerPopup(UploadHistoryGameActivity activity) {
		try {
			if (activity.pickerPopup != null && !activity.pickerPopup.isShowing()) {
				// backButton serves only as the anchor view that gives the popup a window.
				// Gravity.CENTER with zero offsets places it in the middle of the screen.
				activity.pickerPopup.showAtLocation(activity.backButton, Gravity.CENTER, 0, 0);
				WindowManager.LayoutParams params = activity.getWindow().getAttributes();
				// Halving the window alpha dims the activity behind the popup. dismissPickerPopup
				// does not restore the alpha.
				params.alpha = 0.5f;
				activity.getWindow().setAttributes(params);
			}
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}

	/**
	 * 关闭图片选择窗口
	 */
	static void dismissPickerPopup(UploadHistoryGameActivity activity) {
		try {
			// The isShowing check lets this be called when the popup is already closed.
			if (activity.pickerPopup != null && activity.pickerPopup.isShowing()) {
				activity.pickerPopup.dismiss();
			}
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}

	/**
	 * 请求返回处理方法
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Sport selection is accepted whenever data is present, without checking resultCode.
		if (requestCode == 1 && (data != null)) {// 项目查询，请求码为1
			Bundle bundle = data.getBundleExtra("sport");
			// sportId and sportName are overwritten even when the returned id is empty; only the
			// visible label is left alone in that case.
			sportId = bundle.getString("sportpid");
			sportName = bundle.getString("sportname");
			// 检查用户选择的项目
			if (!StringUtils.isEmpty(sportId)) {
				sportNameView.setText(sportName);
			}
		} else if (requestCode == 2 && resultCode == RESULT_OK) {// 照相
			Intent intent = new Intent(UploadHistoryGameActivity.this, CropImageActivity.class);
			// The camera branch crops the file at imagePath, which must have been set by
			// createImagePath before the camera was launched.
			intent.putExtra("path", imagePath);
			intent.putExtra("maintainAspectRatio", false);
			startActivityForResult(intent, 4);
		} else if (requestCode == 3 && resultCode == RESULT_OK) {// 相册
			String path = "";
			if (data != null) {
				Uri uri = data.getData();
				// A URI with an authority is resolved through MediaStore's DATA column to a file
				// path; a URI without one is taken as a plain file path.
				if (!TextUtils.isEmpty(uri.getAuthority())) {
					// 查询选择图片
					Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA},
							null, null, null);
					// 返回 没找到选择图片
					if (null == cursor) {
						ToastUtils.show(context, R.string.get_picture_failed);
						return;
					}
					// 光标移动至开头 获取图片路径
					if (!cursor.moveToFirst()) {
						// The cursor is closed on this early return as well as after reading the
						// path.
						cursor.close();
						ToastUtils.show(context, R.string.get_picture_failed);
						return;
					}
					path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
					cursor.close();
				} else {
					path = uri.getPath();
				}
			}
			Intent intent = new Intent(UploadHistoryGameActivity.this, CropImageActivity.class);
			intent.putExtra("path", path);
			intent.putExtra("maintainAspectRatio", false);
			startActivityForResult(intent, 4);
		} else if (requestCode == 4 && resultCode == RESULT_OK) {
			String path = data.getStringExtra("path");
			if (path != null) {
				imagePath = data.getStringExtra("path");
				// The cropped image is decoded through BitmapSampler with 300 and 150 as the
				// requested size, then shown in photoView.
				Bitmap bitmap = BitmapSampler.decodeSampledBitmap(imagePath, 300, 150);
				photoView.setImageBitmap(bitmap);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.activity_upload_history_game);
			if (savedInstanceState != null) {
				// Restores the photo path saved by onSaveInstanceState, so a camera capture still
				// resolves if the activity was recreated while the camera was open.
				imagePath = savedInstanceState.getString("imagePath");
			}
			try {
				backButton = (ImageButton) findViewById(R.id.back);
				submitButton = (Button) findViewById(R.id.add);
				titleEdit = (EditText) findViewById(R.id.gameTitleEdit);
				descriptionEdit = (EditText) findViewById(R.id.gameDescriptionEdit);
				sportNameView = (TextView) findViewById(R.id.sportname);
				dateView = (TextView) findViewById(R.id.gameDate);
				photoView = (ImageView) findViewById(R.id.gameImage);
				// 公用部分
				LayoutInflater inflater = LayoutInflater.from(this);
				View view = inflater.inflate(R.layout.popupwindow_edit, null);
				cameraButton = (Button) view.findViewById(R.id.popupwindow_edit_camera);
				galleryButton = (Button) view.findViewById(R.id.popupwindow_edit_picture);
				cancelButton = (Button) view.findViewById(R.id.popupwindow_edit_cancel);

				// 自适应手机
				DisplayMetrics dm = new DisplayMetrics();
				getWindowManager().getDefaultDisplay().getMetrics(dm);
				// The popup is the screen width minus 100 pixels, for example 980 pixels on a
				// 1080-pixel-wide display, and wraps its content in height.
				pickerPopup = new PopupWindow(view, dm.widthPixels - 100, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
				// 设置popupWindow的参数
				// 外部点击取消
				pickerPopup.setOutsideTouchable(true);
				pickerPopup.setFocusable(true);
				// 点击窗口外部popupWindow消失
				pickerPopup.setBackgroundDrawable(new BitmapDrawable());

				progressDialog = new ProgressDialog(this);
			} catch (Exception e) {
				ExceptionReporter.report(e);
			}

			try {
				context = this;
				userSession = new UserPreferences(this);
				userId = userSession.getUserId();
				Calendar calendar = Calendar.getInstance();
				year = calendar.get(Calendar.YEAR);
				month = calendar.get(Calendar.MONTH);
				day = calendar.get(Calendar.DAY_OF_MONTH);

				int hour = calendar.get(Calendar.HOUR_OF_DAY);
				int minute = calendar.get(Calendar.MINUTE);
				int second = calendar.get(Calendar.SECOND);

				// For example, month 2 (March) and day 5 give "-03-05" after the year; values of
				// 10 and above are used as they are.
				dateString = year + "-" + ((month + 1) < 10 ? "0" + (month + 1) : (month + 1)) + "-"
						+ (day < 10 ? "0" + day : day);
				progressDialog.setMessage(ToastUtils.getString(this, R.string.submitting_tips));
				// Unlike the notice screen, the submit dialog cannot be dismissed by an outside
				// touch.
				progressDialog.setCanceledOnTouchOutside(false);
			} catch (Exception e) {
				ExceptionReporter.report(e);
			}

			// These calls sit outside an inner try block, so if one throws, the outer catch
			// reports it and the listeners after it are not attached.
			backButton.setOnClickListener(new UploadHistoryBackClickListener(this));
			submitButton.setOnClickListener(new UploadHistorySubmitClickListener(this));
			sportNameView.setOnClickListener(new UploadHistorySelectSportClickListener(this));
			dateView.setOnClickListener(new UploadHistoryDatePickClickListener(this));
			photoView.setOnClickListener(new UploadHistoryHelperClickListener(this));
			cameraButton.setOnClickListener(new UploadHistoryCameraClickListener(this));
			galleryButton.setOnClickListener(new UploadHistoryGalleryClickListener(this));
			cancelButton.setOnClickListener(new UploadHistoryGameClickListener(this));
			pickerPopup.setOnDismissListener(new UploadHistoryPopupDismissListener(this));
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}

	/**
	 * 处理器
	 */
	Handler handler = new UploadHistoryGameHandler(this);

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Pairs with the restore in onCreate; only imagePath is kept, while the other form fields
		// are not saved here.
		outState.putString("imagePath", imagePath);
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onResume(this);
	}

}
