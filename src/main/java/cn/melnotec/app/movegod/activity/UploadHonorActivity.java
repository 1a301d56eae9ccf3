/*
 * Uploads an honor, made of a name and a photo, for the current user. The photo comes from the
 * camera or the gallery and is always cropped through CropImageActivity. onActivityResult chains
 * these steps with request codes 2 for camera, 1 for gallery and 3 for crop. imagePath is set by
 * createImagePath before a capture, replaced by the crop result and kept across recreation by
 * onSaveInstanceState. startUpload sends the data on the shared ThreadPool, and uploadHonor then
 * reads the result map, deleting the local photo and finishing only on success.
 */
package cn.melnotec.app.movegod.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import cn.melnotec.app.utils.corppicture.CropImageActivity;

import com.baidu.mobstat.StatService;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.movegod.config.StoragePaths;
import cn.melnotec.app.movegod.data.UserPreferences;
import cn.melnotec.app.utils.BitmapSampler;
import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.StorageUtils;
import cn.melnotec.app.utils.ThreadPool;
import cn.melnotec.app.utils.ToastUtils;

/**
 * 上传荣誉
 */
public class UploadHonorActivity extends Activity {

	Map<String, Object> result;// 结果集
	String userId; // 用户ID
	/**
	 * Null until createImagePath, a saved state or a crop result sets it, because unlike the
	 * history screen it has no initial value.
	 */
	String imagePath; // 上传图片路径
	String honorName; // 荣誉名
	private UserPreferences userSession;// 用户session
	EditText honorEdit;// 荣誉编辑框
	private ImageView photoView;// 选择照片图片按钮
	private Button pickGalleryButton;// 选择系统图片按钮
	private Button pickCameraButton;// 选择照相机
	ProgressDialog progressDialog;// 启动数据加载对话框
	boolean submitting = false;// 是否正在提交
	private Button backButton;// 返回按钮

	private Button submitButton;// 保存按钮

	/**
	 * 生成临时文件
	 */
	final String createImagePath() {
		try {
			// The file is named from the current time to the second with a ".png" suffix. Two
			// calls within the same second yield the same path.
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
		// If an exception is thrown, whatever imagePath held before is returned.
		return imagePath;
	}

	/**
	 * 线程上传荣誉
	 */
	static void startUpload(UploadHonorActivity activity) {
		UploadHonorSubmitThread uploadThread = new UploadHonorSubmitThread(activity);
		// The upload runs on a pooled thread; its outcome is left in the result field for
		// uploadHonor.
		ThreadPool.getThreadPool().execute(uploadThread);
	}

	/**
	 * 请求返回处理方法
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 2 && resultCode == RESULT_OK) {// 相机
			Intent intent = new Intent(UploadHonorActivity.this, CropImageActivity.class);
			// Cropping the camera shot relies on imagePath having been set before the camera was
			// started.
			intent.putExtra("path", imagePath);
			intent.putExtra("maintainAspectRatio", false);
			startActivityForResult(intent, 3);
		} else if (requestCode == 1 && resultCode == RESULT_OK) {// 相册
			String path = "";
			if (data != null) {
				Uri uri = data.getData();
				// A URI with an authority is looked up through MediaStore's DATA column to get a
				// file path; otherwise the URI's own path is used.
				if (!TextUtils.isEmpty(uri.getAuthority())) {
					// 查询选择图片
					Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null,
							null, null);
					// 返回 没找到选择图片
					if (null == cursor) {
						ToastUtils.show(this, R.string.get_picture_failed);
						return;
					}
					// 光标移动至开头 获取图片路径
					if (!cursor.moveToFirst()) {
						// The cursor is closed on this early return as well as on the normal path.
						cursor.close();
						ToastUtils.show(this, R.string.get_picture_failed);
						return;
					}
					path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
					cursor.close();
				} else {
					path = uri.getPath();
				}
			}
			Intent intent = new Intent(UploadHonorActivity.this, CropImageActivity.class);
			intent.putExtra("path", path);
			intent.putExtra("maintainAspectRatio", false);
			startActivityForResult(intent, 3);
		} else if (requestCode == 3 && resultCode == RESULT_OK) {
			String path = data.getStringExtra("path");
			if (path != null) {
				imagePath = data.getStringExtra("path");
				// The cropped file is decoded through BitmapSampler with 80 and 80 as the
				// requested size for the preview.
				Bitmap bitmap = BitmapSampler.decodeSampledBitmap(imagePath, 80, 80);
				photoView.setImageBitmap(bitmap);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.activity_upload_honor);
			if (savedInstanceState != null) {
				// Restores the pending photo path so a camera result can still be cropped after
				// the activity is recreated.
				imagePath = savedInstanceState.getString("imagePath");
			}

			try {
				// View lookups and session setup share one try block, so a failure here skips the
				// rest of this block.
				backButton = (Button) findViewById(R.id.back);
				pickCameraButton = (Button) findViewById(R.id.pickpicture);
				pickGalleryButton = (Button) findViewById(R.id.pickcamera);
				submitButton = (Button) findViewById(R.id.add);
				honorEdit = (EditText) findViewById(R.id.honorNameEdit);
				photoView = (ImageView) findViewById(R.id.imageview);
				userSession = new UserPreferences(this);
				userId = userSession.getUserId();
				progressDialog = new ProgressDialog(this);
				progressDialog.setMessage(ToastUtils.getString(this, R.string.submitting_tips));
				progressDialog.setCanceledOnTouchOutside(false);
			} catch (Exception e) {
				ExceptionReporter.report(e);
			}

			try {
				// These listeners are wired in their own try block; if one call throws, the ones
				// after it are not attached.
				backButton.setOnClickListener(new UploadHonorBackClickListener(this));
				submitButton.setOnClickListener(new UploadHonorSubmitClickListener(this));
				pickCameraButton.setOnClickListener(new UploadHonorGalleryClickListener(this));
				pickGalleryButton.setOnClickListener(new UploadHonorCameraClickListener(this));
			} catch (Exception e) {
				ExceptionReporter.report(e);
			}
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}

	}

	/**
	 * 处理上传荣誉结果，成功后删除临时图片
	 */
	public final void uploadHonor() {
		// Message 102 is posted before the result is checked, so it goes out on every outcome.
		handler.sendEmptyMessage(102);
		try {
			submitting = false;
			if (result != null && !"".equals(result)) {
				// Success requires "code" to equal the String "1". Only then is the local photo
				// deleted and the screen finished.
				if ("1".equals(result.get("code"))) {
					ToastUtils.show(this, R.string.honor_apply_success);
					File iconfile = new File(imagePath);
					// The exists and isFile checks stop a directory or an already-missing path
					// from being passed to delete.
					if (iconfile.exists() && iconfile.isFile()) {
						iconfile.delete();
					}
					finish();
				} else {
					// A non-success code and a missing result show different toasts, so the user
					// can tell a refused request from no response.
					ToastUtils.show(this, R.string.honor_apply_success_2);
				}
			} else {
				ToastUtils.show(this, R.string.submit_failed);
			}
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}

	/**
	 * 处理器
	 */
	Handler handler = new UploadHonorHandler(this);

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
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
