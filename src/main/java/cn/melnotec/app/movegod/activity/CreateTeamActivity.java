/*
 * Screen for creating a new team (圈子): the user enters a name and intro, picks a sport and sets a
 * picture, either taken with the camera or chosen from the album, then cropped. onCreate wires the
 * views and a photo-choice popup to listener classes that each receive this activity. Picture
 * results arrive in onActivityResult: camera and album results go on to the crop screen (request
 * code 5), and the crop result sets imagePath and the preview. startSubmit runs CreateTeamThread
 * on the shared thread pool, and handleSubmitResult then reads the shared response map and reports
 * the outcome.
 */
package cn.melnotec.app.movegod.activity;

import android.app.Activity;
import android.app.AlertDialog;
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
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.movegod.config.StoragePaths;
import cn.melnotec.app.movegod.data.UserPreferences;
import cn.melnotec.app.utils.BitmapSampler;
import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.StorageUtils;
import cn.melnotec.app.utils.StringUtils;
import cn.melnotec.app.utils.ThreadPool;
import cn.melnotec.app.utils.ToastUtils;
import cn.melnotec.app.utils.corppicture.CropImageActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

/**
 * Fields not marked private can be read and set by the listener, watcher, handler and thread
 * classes in this package, which all hold this activity.
 */
public class CreateTeamActivity extends Activity {
	Button backButton;
	private Button submitButton, cameraButton, albumButton, cancelButton;
	private ImageView teamImageView;
	private RelativeLayout sportLayout;
	private TextView sportText;
	EditText nameEdit, introEdit;
	
	ProgressDialog progressDialog;
	private UserPreferences userStore;
	
	Context context;
	PopupWindow photoPopup;
	
	/**
	 * imagePath holds the camera target before capture and the cropped file afterwards; sportId
	 * and sportName come from the sport picker result.
	 */
	String userId, teamIntro, sportId, sportName, imagePath;
	/**
	 * Cleared by handleSubmitResult once a submit response has been handled.
	 */
	boolean submitting = false;
	
	/**
	 * Result of the create request, read by handleSubmitResult; a "code" of "1" means success.
	 */
	Map<String, Object> response;
	
	/**
	 * 添加新圈主体*/
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_create_team);
		// The camera result (request code 4) passes imagePath to the crop screen, so the path must
		// survive the activity being recreated while the camera is open.
		if (savedInstanceState != null) {
			imagePath = savedInstanceState.getString("imagePath");
		}
		context = this;
		
		// 界面初始化
		try {
			backButton = (Button) this.findViewById(R.id.back_button);
			submitButton = (Button) this.findViewById(R.id.submit_button);
			teamImageView = (ImageView) this.findViewById(R.id.team_img);
			nameEdit = (EditText) this.findViewById(R.id.team_edit);
			introEdit = (EditText) this.findViewById(R.id.intro_edit);
			sportText = (TextView) this.findViewById(R.id.teamsport_edit);
			sportLayout = (RelativeLayout) this.findViewById(R.id.teamsport_panel);
			progressDialog = new ProgressDialog(this);
			
			// The screen width sets the popup width.
			DisplayMetrics metrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(metrics);
			
			LayoutInflater inflater = LayoutInflater.from(this);
			View photoPanel = inflater.inflate(R.layout.choose_photo, null);
			cameraButton = (Button)photoPanel.findViewById(R.id.take_picture_button);
			albumButton = (Button)photoPanel.findViewById(R.id.photo_album_button);
			cancelButton = (Button)photoPanel.findViewById(R.id.cancel_photo_button);
			// The popup is 100 px narrower than the screen, e.g. 1080 px gives 980 px, and as tall
			// as its content.
			photoPopup = new PopupWindow(photoPanel, metrics.widthPixels - 100, ViewGroup.LayoutParams.WRAP_CONTENT);
			photoPopup.setOutsideTouchable(true);
			photoPopup.setFocusable(true);
			// A background drawable is needed for outside touches to dismiss a PopupWindow on
			// older Android versions.
			photoPopup.setBackgroundDrawable(new BitmapDrawable());
		} catch(Exception e) {
			ExceptionReporter.report(e);
		}
		
		// 数据初始化
		try {
			userStore = new UserPreferences(this);
			userId = userStore.getUserId();
			progressDialog.setMessage(ToastUtils.getString(this, R.string.task_processing));
			progressDialog.setCanceledOnTouchOutside(false);
		} catch(Exception e) {
			ExceptionReporter.report(e);
		}
		
		// 注册界面事件
		try {
			// Each listener gets this activity so it can reach the fields and static helpers
			// below.
			backButton.setOnClickListener(new CreateTeamSubmitListener(this));
			submitButton.setOnClickListener(new CreateTeamSubmitClickListener(this));
			sportLayout.setOnClickListener(new CreateTeamSportClickListener(this));
			teamImageView.setOnClickListener(new CreateTeamAvatarClickListener(this));
			
			// 选择圈子头像弹出窗
			cameraButton.setOnClickListener(new CreateTeamCameraClickListener(this));
			albumButton.setOnClickListener(new CreateTeamGalleryClickListener(this));
			cancelButton.setOnClickListener(new CreateTeamPhotoPermissionClickListener(this));
			photoPopup.setOnDismissListener(new CreateTeamPopupDismissListener(this));

			// 圈子名称、简介输入变更事件
			nameEdit.addTextChangedListener(new CreateTeamNameWatcher(this));
			introEdit.addTextChangedListener(new CreateTeamDescWatcher(this));
			
		} catch(Exception e) {
			ExceptionReporter.report(e);
		}
	}
	String pendingText;
	
	/**
	 * Back shows a confirm-to-give-up dialog instead of leaving, and returning true consumes the
	 * key; every other key gets the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean back;
		if(keyCode == KeyEvent.KEYCODE_BACK) {			
			AlertDialog.Builder dialog = new AlertDialog.Builder(context);
			dialog.setTitle(R.string.remind);
			dialog.setMessage(R.string.give_up_task);
			dialog.setPositiveButton(R.string.ok, new CreateTeamExitListener(this));
			dialog.setNegativeButton(R.string.cancel, new CreateTeamCancelListener(this));
			AlertDialog alert = dialog.create();
			alert.show();
			back = true;
		} else {
			back = super.onKeyDown(keyCode, event);
		}
		return back;
	}
	
	/**
	 * handleSubmitResult posts message 102 to this handler.
	 */
	Handler handler = new CreateTeamHandler(this);
	
	/**
	 * Builds a .png path named by the current time in "yyyyMMddHHmmss" form (14 digits). It goes
	 * in StoragePaths.DATA_DIR when external storage is mounted, otherwise in a folder under the
	 * app cache, and the folder is created if missing. The result is stored in imagePath and
	 * returned; on an exception the previous imagePath is returned. Two calls in the same second
	 * give the same name.
	 */
	final String createImagePath() {
		String name;
		try {			
			SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
			Date date = new Date(System.currentTimeMillis());
			name = sdf.format(date);
			if(StorageUtils.isExternalStorageMounted()) {
				File dir = new File(StoragePaths.DATA_DIR);			
				if(!dir.exists()) dir.mkdirs();				
				imagePath = new StringBuilder(String.valueOf(StoragePaths.DATA_DIR)).append(name).append(".png").toString();
			} else {
				File dir = new File(new StringBuilder(getCacheDir().getAbsolutePath()).append("/.acme/movegod/").toString());
				if(!dir.exists()) dir.mkdirs();
				imagePath = new StringBuilder(getCacheDir().getAbsolutePath()).append("/.acme/movegod/").append(name).append(".png").toString();
			}			
		} catch(Exception e) {
			ExceptionReporter.report(e);
		}		
		return imagePath;
	}
	
	/**
	 * Dismisses only a popup that is showing, so null or already closed popups are ignored.
	 */
	static void dismissPopup(PopupWindow popup) {
		try {
			if(popup != null && popup.isShowing()) {
				popup.dismiss();
			}
		} catch(Exception e) {
			ExceptionReporter.report(e);
		}
	}
	
	// 居中显示弹出窗并调暗背景
	static void showPopup(CreateTeamActivity activity, PopupWindow popup) {
		try {
			if(popup != null && !popup.isShowing()) {
				popup.showAtLocation(activity.backButton, Gravity.CENTER, 0, 0);
				WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
				attributes.alpha = 0.5F;
				activity.getWindow().setAttributes(attributes);
			}
		} catch(Exception e) {
			ExceptionReporter.report(e);
		}
	}
	
	// 处理创建圈子的返回结果
	static void handleSubmitResult(CreateTeamActivity activity) {
		try {
			activity.handler.sendEmptyMessage(102);
			activity.submitting = false;
			if(activity.response != null && !"".equals(activity.response)) {
				if("1".equals(activity.response.get("code"))) {
					ToastUtils.show(activity.context, R.string.toast_team_created);
					activity.finish();
				} else if("Error_4".equals(activity.response.get("data"))) {
					ToastUtils.show(activity, R.string.toast_team_create_error4);
				} else {
					ToastUtils.show(activity, R.string.toast_team_create_failed);
				}
			} else {
				ToastUtils.show(activity, R.string.toast_network_no_response);
			}
		} catch(Exception e) {
			ExceptionReporter.report(e);
		}
	}
	
	/**
	 * Runs the submit off the UI thread on the shared pool; the thread's result reaches
	 * handleSubmitResult.
	 */
	static void startSubmit(CreateTeamActivity activity) {
		CreateTeamThread submitThread = new CreateTeamThread(activity);
		ThreadPool.getThreadPool().execute(submitThread);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Camera result: crop the file the camera wrote at imagePath.
		if(requestCode == 4 && resultCode == RESULT_OK) {	// 拍照返回	
			Intent intent = new Intent(this, CropImageActivity.class);
			intent.putExtra("path", imagePath);
			startActivityForResult(intent, 5);				
		} else if(requestCode == 3 && resultCode == RESULT_OK) {	// 相册返回
			// Album result: resolve the picked URI to a file path. If data is null, the crop
			// screen is still started with an empty path.
			String  originImagePath = "";            	
        	if(data != null) {   
        		Uri uri = data.getData();
            	// A URI with an authority is queried for its DATA column; a URI without one is
            	// used as a file path directly.
            	if(!TextUtils.isEmpty(uri.getAuthority())) {   
                    // 查询选择图片   
                    Cursor cursor = context.getContentResolver().query(uri,
                            new String[] { MediaStore.Images.Media.DATA },
                            null, null, null);   
                    // 返回 没找到选择图片  
                    if (null == cursor) {
                    	ToastUtils.show(context, R.string.task_fail);
                        return;   
                    }   
                    // 光标移动至开头 获取图片路径   
                    int column = cursor.moveToFirst() ? cursor.getColumnIndex(MediaStore.Images.Media.DATA) : -1;
                    if (column < 0) {
                    	cursor.close();
                    	ToastUtils.show(context, R.string.task_fail);
                        return;
                    }
                    originImagePath = cursor.getString(column);
                    cursor.close();   
                } else {
                	originImagePath = uri.getPath();
                }       		
        	}
        	// 圈子图片裁剪 
            Intent intent = new Intent(this, CropImageActivity.class);
            intent.putExtra("path", originImagePath);
            startActivityForResult(intent, 5);
		} else if(requestCode == 5 && resultCode == RESULT_OK) {	// 裁剪圈子图片返回
			// The cropped file replaces imagePath, and the preview is decoded sampled for 80x80 to
			// keep the bitmap small.
			if(data.getStringExtra("path") != null) {
				imagePath = data.getStringExtra("path");
				Bitmap bitmap = BitmapSampler.decodeSampledBitmap(imagePath, 80, 80);
				teamImageView.setImageBitmap(bitmap);				
			}
		} else if(requestCode == 1 && data != null) {
			Bundle initValues = data.getBundleExtra("sport");
			sportId = initValues.getString("sportpid");
			sportName = initValues.getString("sportname");
			if(!StringUtils.isEmpty(sportId)) sportText.setText(sportName);
		}
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Pairs with the restore in onCreate.
		outState.putString("imagePath", imagePath);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// StatService pause and resume calls are paired so page time is recorded.
		StatService.onPause(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		StatService.onResume(this);	
		
	}
}
