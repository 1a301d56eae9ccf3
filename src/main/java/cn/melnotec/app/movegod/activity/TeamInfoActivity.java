/*
 * Edits a team's avatar, name and manifesto. onCreate fills the views from the Team in the
 * "initValues" bundle and builds two popups, an avatar menu and a text-input dialog, whose buttons
 * and dismissals go to separate listener objects. In onActivityResult, request 2 crops the file at
 * imagePath and request 1 crops the image behind a returned Uri; both go through CropImageActivity
 * as request 3. The cropped image is shown and sent with updateTeam(4), and name and manifesto
 * edits use types 5 and 6. updateTeam runs TeamInfoUpdateThread on the shared pool, and
 * handleUpdateResult applies a successful change to the matching view.
 */
package cn.melnotec.app.movegod.activity;

import android.app.Activity;
import android.content.ContentResolver;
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
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import lib.image.loader.ImageLoader;
import cn.melnotec.app.movegod.R;
import cn.melnotec.app.movegod.config.StoragePaths;
import cn.melnotec.app.movegod.data.DataManager;
import cn.melnotec.app.movegod.model.Team;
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
 * @Title: 球队信息
 * @Package cn.melnotec.app.movegod.activity
 */
public class TeamInfoActivity extends Activity
{
	private RelativeLayout avatarLayout;
	private RelativeLayout nameLayout;
	private ImageView avatarView;
	private TextView nameView;

	private RelativeLayout introLayout;
	private TextView introView;

	private ImageLoader imageLoader;

	/**
	 * Cleared at the start of handleUpdateResult.
	 */
	boolean loading = false;

	Team team;
	Context context;

	Button backButton;
	PopupWindow avatarPopup;
	PopupWindow editPopup;
	private Button takePhotoButton;
	private Button pickPhotoButton;
	private Button cancelAvatarButton;
	
	int editType;
	TextView editTitle;
	EditText editInput;
	Button confirmButton;
	private Button cancelEditButton;

	/**
	 * Reply map from the update thread, read by handleUpdateResult.
	 */
	Map<String, Object> response;

	/**
	 * Set by newImagePath, replaced by the cropped file's path, and saved across recreation in
	 * onSaveInstanceState.
	 */
	String imagePath;
	String teamName;
	String teamIntro;
	/**
	 * Shown in the name or manifesto view when an update of type 5 or 6 succeeds.
	 */
	String editValue;

	Handler handler = new TeamInfoHandler(this);

	/**
	 * 生成新图片文件路径
	 */
	final String newImagePath()
	{
		try
		{
			// The timestamp only goes down to seconds, so two calls within one second yield the
			// same file path.
			String timeStr = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(System.currentTimeMillis()));
			// Uses the external data directory when storage is mounted and otherwise falls back to
			// a subfolder of the app cache directory.
			if (StorageUtils.isExternalStorageMounted())
			{
				File picDataDir = new File(StoragePaths.DATA_DIR);
				if (!picDataDir.exists())
				{
					picDataDir.mkdirs();
				}
				imagePath = StoragePaths.DATA_DIR + timeStr + ".png";
			} else
			{
				File picDataDir = new File(this.getCacheDir().getAbsolutePath() + "/.melnotec/movegod/");
				if (!picDataDir.exists())
				{
					picDataDir.mkdirs();
				}
				imagePath = this.getCacheDir().getAbsolutePath() + "/.melnotec/movegod/" + timeStr + ".png";
			}
		} catch (Exception e)
		{
			ExceptionReporter.report(e);
		}
		// Returns the field, so if an exception occurs it hands back the previous path, which may
		// be null.
		return imagePath;
	}

	/**
	 * 关闭弹窗
	 */
	static void dismissPopup(PopupWindow window)
	{
		// Static and null-tolerant; does nothing when the window is absent or already hidden.
		try
		{
			if (window != null && window.isShowing())
			{
				window.dismiss();
			}
		} catch (Exception e)
		{
			ExceptionReporter.report(e);
		}
	}

	/**
	 * 居中显示弹窗并使背景变暗
	 */
	void showPopup(PopupWindow window)
	{
		try
		{
			if (window != null && !window.isShowing())
			{
				// backButton only supplies the window token; Gravity.CENTER with zero offsets
				// centres the popup on screen.
				window.showAtLocation(backButton, Gravity.CENTER, 0, 0);
				WindowManager.LayoutParams attributes = getWindow().getAttributes();
				// Dims the whole activity window to half opacity while the popup shows; this
				// method does not restore it.
				attributes.alpha = 0.5F;
				getWindow().setAttributes(attributes);
			}
		} catch (Exception e)
		{
			ExceptionReporter.report(e);
		}
	}

	/**
	 * 更新球队信息
	 */
	public final void updateTeam(int updateType)
	{
		// updateType tells the thread which field to send: 4 is the avatar, 5 the name and 6 the
		// manifesto.
		TeamInfoUpdateThread teamInfoUpdateThread = new TeamInfoUpdateThread(this, updateType);
		ThreadPool.getThreadPool().execute(teamInfoUpdateThread);
	}

	/**
	 * 处理球队信息更新结果
	 */
	public final void handleUpdateResult(int updateType)
	{
		try
		{
			loading = false;
			if (response != null && !"".equals(response))
			{
				if ("1".equals(response.get("code")))
				{
					// A success with any other type code is silent.
					switch (updateType)
					{
					case 4:
						ToastUtils.show(this, R.string.alert_success);
						// Once the upload succeeds, the local cropped file is deleted; the avatar
						// view keeps the bitmap decoded in onActivityResult.
						File file = new File(imagePath);
						if (file.exists() && file.isFile())
						{
							file.delete();
						}
						break;
					case 5:
						ToastUtils.show(this, R.string.alert_success);
						nameView.setText(editValue);
						// The input is cleared so the dialog opens empty the next time.
						editInput.setText("");
						break;
					case 6:
						ToastUtils.show(this, R.string.alert_success);
						introView.setText(editValue);
						editInput.setText("");
						break;
					}
				} else
				{
					ToastUtils.show(this, R.string.alert_failure);
				}
			} else
			{
				ToastUtils.show(this, R.string.toast_no_data);
			}
		} catch (Exception e)
		{
			ExceptionReporter.report(e);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Request 2 crops the file already named by imagePath, so that path must be set before
		// this result arrives.
		if (requestCode == 2 && resultCode == RESULT_OK)
		{
			Intent intent = new Intent(TeamInfoActivity.this, CropImageActivity.class);
			intent.putExtra("path", imagePath);
			startActivityForResult(intent, 3);
		} else if (requestCode == 1 && resultCode == RESULT_OK)
		{
			String path = "";
			// If no Intent comes back, path stays empty and the crop screen is still started with
			// it.
			if (data != null)
			{
				Uri originalUri = data.getData();
				// A Uri with no authority is used as a plain file path; otherwise the file path is
				// read from the MediaStore DATA column.
				if (TextUtils.isEmpty(originalUri.getAuthority()))
				{
					path = originalUri.getPath();
				} else
				{
					String[] proj = { MediaStore.Images.Media.DATA };
					ContentResolver resolver = context.getContentResolver();
					Cursor cursor = resolver.query(originalUri, proj, null, null, null);
					if (cursor == null)
					{
						ToastUtils.show(context, R.string.alert_network_error);
						return;
					}

					int column = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
					// moveToFirst is false for an empty result, and getColumnIndex gives -1 when
					// the column is missing; in both cases the cursor is closed before returning.
					if (!cursor.moveToFirst() || column < 0)
					{
						cursor.close();
						ToastUtils.show(context, R.string.alert_network_error);
						return;
					}
					path = cursor.getString(column);
					cursor.close();
				}
			}
			Intent intent = new Intent(TeamInfoActivity.this, CropImageActivity.class);
			intent.putExtra("path", path);
			startActivityForResult(intent, 3);
		} else if (requestCode == 3 && resultCode == RESULT_OK && data.getStringExtra("path") != null)
		{
			// 获得图片
			imagePath = data.getStringExtra("path");
			// The cropped file is decoded with a target size of 80 by 80, shown at once, and then
			// uploaded as type 4.
			Bitmap photo = BitmapSampler.decodeSampledBitmap(imagePath, 80, 80);
			avatarView.setImageBitmap(photo);
			updateTeam(4);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_team_info);
		// Restores imagePath before anything else, because the activity may be recreated while
		// another screen is in front, and onActivityResult then needs the path.
		if (savedInstanceState != null) {
			imagePath = savedInstanceState.getString("imagePath");
		}
		context = this;

		try
		{
			backButton = (Button) findViewById(R.id.header_left_btn);

			avatarLayout = (RelativeLayout) findViewById(R.id.team_info_avatar_layout);
			nameLayout = (RelativeLayout) findViewById(R.id.team_info_name_layout);
			introLayout = (RelativeLayout) findViewById(R.id.team_info_manifesto_layout);
			nameView = (TextView) findViewById(R.id.team_info_name);
			introView = (TextView) findViewById(R.id.team_info_manifesto);
			avatarView = (ImageView) findViewById(R.id.team_info_avatar);

			DisplayMetrics dm = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(dm);
			View avatarMenu = LayoutInflater.from(this).inflate(R.layout.popuwindow_avatar, null);
			takePhotoButton = (Button) avatarMenu.findViewById(R.id.avatar_take_photo_btn);
			pickPhotoButton = (Button) avatarMenu.findViewById(R.id.avatar_pick_photo_btn);
			cancelAvatarButton = (Button) avatarMenu.findViewById(R.id.avatar_cancel_btn);
			// Width is the screen width minus 100 pixels; on a 1080-pixel screen that gives 980.
			avatarPopup = new PopupWindow(avatarMenu, dm.widthPixels - 100, LayoutParams.WRAP_CONTENT);
			avatarPopup.setOutsideTouchable(true);
			avatarPopup.setFocusable(true);
			// With a background drawable set, the focusable popup closes on back presses and
			// touches outside it.
			avatarPopup.setBackgroundDrawable(new BitmapDrawable());
			
			View editMenu = LayoutInflater.from(this).inflate(R.layout.popuwindow_input, null);
			editPopup = new PopupWindow(editMenu, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			editPopup.setFocusable(true);
			editPopup.setBackgroundDrawable(new BitmapDrawable());
			// Resizes for the soft keyboard, so the input box stays visible while typing.
			editPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
			editTitle = (TextView) editMenu.findViewById(R.id.team_title);
			editInput = (EditText) editMenu.findViewById(R.id.team_content);
			confirmButton = (Button) editMenu.findViewById(R.id.team_submit);
			cancelEditButton = (Button) editMenu.findViewById(R.id.team_cancel);
		} catch (Exception e)
		{
			ExceptionReporter.report(e);
		}
		try
		{
			imageLoader = new DataManager(this).getManager();
			Bundle extras = this.getIntent().getBundleExtra("initValues");
			// Without a "team" extra the views stay empty, and team, teamName and teamIntro stay
			// null.
			if (extras != null && extras.containsKey("team"))
			{
				team = (Team) extras.getSerializable("team");
				// An empty icon URL falls back to the default head drawable instead of calling the
				// image loader.
				if (StringUtils.isEmpty(team.getTeamIcon()))
				{
					avatarView.setImageResource(R.drawable.ic_head);
				} else
				{
					imageLoader.displayImage(avatarView, team.getTeamIcon());
				}
				teamIntro = team.getTeamAutograph();
				teamName = team.getTeamName();
				nameView.setText(teamName);
				introView.setText(teamIntro);
			}
		} catch (Exception e)
		{
			ExceptionReporter.report(e);
		}
		try
		{
			backButton.setOnClickListener(new TeamInfoFinishListener(this));
			avatarLayout.setOnClickListener(new TeamInfoShowPopupListener(this));
			nameLayout.setOnClickListener(new TeamInfoNameEditListener(this));
			introLayout.setOnClickListener(new TeamInfoManifestoEditListener(this));
			takePhotoButton.setOnClickListener(new TeamInfoCameraListener(this));
			pickPhotoButton.setOnClickListener(new TeamInfoPickPhotoListener(this));
			cancelAvatarButton.setOnClickListener(new TeamInfoClearPopupListener(this));
			confirmButton.setOnClickListener(new TeamInfoSubmitListener(this));
			cancelEditButton.setOnClickListener(new TeamInfoClickListener(this));
			editInput.addTextChangedListener(new TeamInfoTextWatcher(this));
			avatarPopup.setOnDismissListener(new TeamInfoDismissListener(this));
			editPopup.setOnDismissListener(new TeamInfoPopupDismissListener(this));
		} catch (Exception e)
		{
			ExceptionReporter.report(e);
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saves the pending image path so onCreate can restore it after the activity is recreated.
		outState.putString("imagePath", imagePath);
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		StatService.onPause(this);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		StatService.onResume(this);
	}

}
