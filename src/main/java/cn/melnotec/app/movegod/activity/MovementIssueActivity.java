/*
 * Form for publishing a new event, or editing an existing one when the "initValues" bundle carries
 * an "info" map. onCreate binds the views, builds a photo-source popup, fills the three spinners
 * from array resources and prefills the form in edit mode. Results from the sport picker, city
 * picker, camera, gallery and crop screens come back through onActivityResult as request codes 1
 * to 5, which store codes, names and the image path on fields. The static helpers are called by
 * the listener classes. startSubmitTask runs the submit on a thread pool, and buildSubmitParams
 * turns the shared fields into a parameter map. handleIssueResult or handleUpdateResult then
 * reports the outcome; handler message 101 is sent when building starts and 102 when a result is
 * handled.
 */
package cn.melnotec.app.movegod.activity;

import android.app.Activity;
import android.app.AlertDialog;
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
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Spinner;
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
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class MovementIssueActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.layout_movement_issue);
			// imagePath is restored because the camera result (request 3) relies on the path
			// chosen before the camera opened, and the activity may be recreated in between.
			if (savedInstanceState != null) {
				imagePath = savedInstanceState.getString("imagePath");
			}
			try {
				this.backButton = (ImageButton) this
						.findViewById(R.id.btnBack);
				this.confirmButton = (ImageButton) this
						.findViewById(R.id.btnConfirm);

				this.coverImage = (ImageView) this.findViewById(R.id.imgCover);

				this.sportLayout = (RelativeLayout) this
						.findViewById(R.id.layoutSport);
				this.dateLayout = (RelativeLayout) this
						.findViewById(R.id.layoutTime);
				this.cityLayout = (RelativeLayout) this
						.findViewById(R.id.layoutCity);
				this.sportNameView = (TextView) this
						.findViewById(R.id.txtSport);
				this.cityNameView = (TextView) this.findViewById(R.id.txtCity);
				this.startTimeView = (TextView) this
						.findViewById(R.id.txtStartTime);
				this.beginTimeView = (TextView) this
						.findViewById(R.id.txtSignUpBeginTime);
				this.endTimeView = (TextView) this
						.findViewById(R.id.txtSignUpEndTime);
				this.hintView = (TextView) this.findViewById(R.id.txtHint);
				this.nameEdit = (EditText) this.findViewById(R.id.txtName);
				this.dunNumEdit = (EditText) this.findViewById(R.id.txtDunnum);
				this.venueEdit = (EditText) this.findViewById(R.id.txtVenue);
				this.phoneEdit = (EditText) this.findViewById(R.id.txtPhone);
				this.organizersEdit = (EditText) this
						.findViewById(R.id.txtOrganizers);
				this.introEdit = (EditText) this.findViewById(R.id.txtIntro);
				this.mediaEdit = (EditText) this.findViewById(R.id.txtMedia);
				this.applyObjSpinner = (Spinner) this.findViewById(R.id.spinApplyObj);
				this.ageSpinner = (Spinner) this.findViewById(R.id.spinAge);
				this.priceSpinner = (Spinner) this.findViewById(R.id.spinPrice);
				this.progressDialog = new ProgressDialog(this);
				
				LayoutInflater inflater = LayoutInflater.from(this);
				View view = inflater.inflate(
						R.layout.popup_select_photo_dialog, null);
				cameraButton = (Button) view.findViewById(R.id.btnCamera);
				galleryButton = (Button) view.findViewById(R.id.btnGallery);
				cancelButton = (Button) view.findViewById(R.id.btnCancel);
				DisplayMetrics dm = new DisplayMetrics();
				getWindowManager().getDefaultDisplay().getMetrics(dm);
				// The popup is the screen width minus 100 pixels wide; for example, a
				// 1080-pixel-wide display gives a 980-pixel popup.
				popupWindow = new PopupWindow(view, dm.widthPixels - 100,
						ViewGroup.LayoutParams.WRAP_CONTENT);
				popupWindow.setOutsideTouchable(true);
				popupWindow.setFocusable(true);
				// Gives the popup a background so that the outside-touch and focus settings above
				// can dismiss it.
				popupWindow.setBackgroundDrawable(new BitmapDrawable());
				this.progressDialog = new ProgressDialog(this);
			} catch (Exception ex) {
				ExceptionReporter.report(ex);
			}

			try {
				this.context = this;
				userSession = new UserPreferences(this);
				this.userId = this.userSession.getUserId();
				this.imageLoader = new DataManager(this, (byte) 0).getManager();
				ArrayAdapter<CharSequence> adapterApplyObj = ArrayAdapter
						.createFromResource(
								this,
								R.array.issue_movement_apply_obj,
								R.layout.simple_spinner_item
								);
				adapterApplyObj
						.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				applyObjSpinner.setAdapter(adapterApplyObj);
				
				ArrayAdapter<CharSequence> adapterAge = ArrayAdapter
						.createFromResource(
								this,
								R.array.issue_movement_age,
								R.layout.simple_spinner_item
								);
				adapterAge
						.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				ageSpinner.setAdapter(adapterAge);
				ArrayAdapter<CharSequence> adapterPrice = ArrayAdapter
						.createFromResource(
								this,
								R.array.issue_movement_price,
								R.layout.simple_spinner_item
								);
				adapterPrice
						.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				priceSpinner.setAdapter(adapterPrice);

				Intent intent = getIntent();
				Bundle bundle = intent.getBundleExtra("initValues");
				// Edit mode needs an "info" map in the bundle; "gameid" is read alongside it and
				// later sent as "leagueid".
				if (bundle != null
						&& bundle.containsKey("info")) {
					info =(Map)bundle.getSerializable("info");
					gameId = bundle.getString("gameid");
					editMode = true;
					String icon = StringUtils.toSafeString(info.get("icon"));
					// An empty icon URL shows the bundled default poster instead of loading an
					// image.
					if (StringUtils.isEmpty(icon)) {
						coverImage.setImageResource(R.drawable.poster_default);
					} else {
						imageLoader.displayImage(this.coverImage, icon);
					}

					nameEdit.setText(StringUtils
							.toSafeString(info.get("name")));
					dunNumEdit.setText(StringUtils.toSafeString(info
							.get("dunnum")));

					venueEdit.setText(StringUtils.toSafeString(info
							.get("venue")));
					organizersEdit.setText(StringUtils.toSafeString(info
							.get("organizers")));
					introEdit.setText(StringUtils.toSafeString(info
							.get("intrdution")));
					mediaEdit.setText(StringUtils.toSafeString(info
							.get("media")));
					phoneEdit.setText(StringUtils.toSafeString(info
							.get("phone")));
					beginTimeView.setText(StringUtils.toSafeString(info
							.get("begintime")));
					endTimeView.setText(StringUtils.toSafeString(info
							.get("bendtime")));
					startTimeView.setText(StringUtils.toSafeString(info
							.get("statrtime")));
					// An empty or non-numeric value is read as 0, which is out of range below and
					// so keeps the default.
					applyObjIndex = parseIndex(info.get("applyobj"));
					priceIndex = parseIndex(info.get("price"));
					ageIndex = parseIndex(info.get("age"));
					// Stored values are 1-based while spinner positions are 0-based. For example,
					// a price of "3" sets price to 3 and selects position 2, and a price of "8"
					// exceeds priceValues.length (7) and is ignored.
					if (applyObjIndex > 0
							&& applyObjIndex <= applyObjValues.length) {
						applyObj = applyObjIndex;
						applyObjSpinner.setSelection(applyObjIndex - 1, true);
					}
					if (priceIndex > 0
							&& priceIndex <= priceValues.length) {
						price = priceIndex;
						priceSpinner.setSelection(priceIndex - 1, true);
					}
					if (ageIndex > 0
							&& ageIndex <= ageValues.length) {
						age = ageIndex;
						ageSpinner.setSelection(ageIndex - 1, true);
					}
					sportNameView.setText(StringUtils
							.toSafeString(info.get("sportnames")));

					cityNameView.setText(StringUtils
							.toSafeString(info.get("citynames")));

					venueEdit.setText(StringUtils.toSafeString(info
							.get("venue")));

					organizersEdit.setText(StringUtils.toSafeString(info
							.get("organizers")));

					mediaEdit.setText(StringUtils.toSafeString(info
							.get("media")));

					introEdit.setText(StringUtils.toSafeString(info
							.get("intrdution")));
				}

				Calendar calendar = Calendar.getInstance();
				year = calendar.get(Calendar.YEAR);
				month = calendar.get(Calendar.MONTH);
				day = calendar.get(Calendar.DAY_OF_MONTH);

				int hour = calendar.get(Calendar.HOUR_OF_DAY);
				int minute = calendar.get(Calendar.MINUTE);
				int second = calendar.get(Calendar.SECOND);

				// Builds today's date as year-month-day with two-digit month and day. Calendar
				// months start at 0, so month 2 and day 5 produce "-03-05".
				StringBuffer sb = new StringBuffer();
				sb.append(year)
						.append("-")
						.append(((month + 1) < 10) ? ("0" + (month + 1))
								: (month + 1))
						.append("-")
						.append(((day) < 10) ? ("0" + day) : (day));

				defaultDate = sb.toString();
				progressDialog.setMessage(ToastUtils.getString(this,
						R.string.global_msg_submiting));
				progressDialog.setCanceledOnTouchOutside(false);
			} catch (Exception ex) {
				ExceptionReporter.report(ex);
			}

			// Listeners are attached outside the inner try blocks; if a view lookup failed, the
			// null view throws here and the outer catch only prints the stack trace.
			this.cancelButton
					.setOnClickListener(new IssuePhotoCancelClickListener(
							this));
			this.backButton
					.setOnClickListener(new ExitPromptClickListener(
							this));
			this.confirmButton
					.setOnClickListener(new IssueSubmitClickListener(
							this));

			this.sportLayout
					.setOnClickListener(new SportSelectClickListener(
							this));
			this.beginTimeView
					.setOnClickListener(new StartDatePickerListener(
							this));
			this.endTimeView
					.setOnClickListener(new DatePickClickListener(
							this));
			this.dateLayout
					.setOnClickListener(new EndDatePickerListener(
							this));
			this.cityLayout
					.setOnClickListener(new IssueCitySelectClickListener(
							this));

			// Each spinner gets its own listener class; they presumably update applyObj, age and
			// price, which buildSubmitParams sends.
			this.applyObjSpinner
					.setOnItemSelectedListener(new OptionSpinnerListener(
							this));
			this.ageSpinner
					.setOnItemSelectedListener(new SecondSpinnerListener(
							this));
			this.priceSpinner
					.setOnItemSelectedListener(new SpinnerItemSelectListener(
							this));

			this.coverImage
					.setOnClickListener(new IssueActionClickListener(
							this));
			this.cameraButton
					.setOnClickListener(new CameraCaptureClickListener(
							this));
			this.galleryButton
					.setOnClickListener(new GalleryPickClickListener(
							this));

			this.popupWindow
					.setOnDismissListener(new IssuePhotoPopupDismissListener(
							this));
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 2 is the city picker. Its "type" gives how many levels were chosen, and
		// cityNames is built from them.
		if ((requestCode == 2) && (data != null)) {
			Bundle bundle = data.getBundleExtra("city");
			int cityLevel = bundle.getInt("type");
			this.provinceCode = bundle.getString("provinceCode");
			this.provinceName = bundle.getString("provinceName");
			this.cityCode = bundle.getString("citycode");
			this.cityName = bundle.getString("cityname");
			this.areaCode = bundle.getString("areacode");
			this.areaName = bundle.getString("areaname");

			// For levels 2 and 3 the names are joined by single spaces; for example, province "A",
			// city "B" and area "C" at level 3 give "A B C". Any other level leaves cityNames as
			// it was.
			switch (cityLevel) {
			case 1:
				// A "00" province code at level 1 is cleared so no province is sent.
				if ("00".equals(this.provinceCode)) {
					this.provinceCode = "";
				}
				this.cityNames = this.provinceName;
				break;
			case 2:
				this.cityNames = new StringBuilder(String
						.valueOf(this.provinceName)).append(" ")
						.append(this.cityName).toString();
				break;
			case 3:
				this.cityNames = new StringBuilder(String
						.valueOf(this.provinceName)).append(" ")
						.append(this.cityName).append(" ").append(this.areaName)
						.toString();
			}

			// The label changes only when a non-empty name was built, so an unknown level keeps
			// the earlier text.
			if (!StringUtils.isEmpty(this.cityNames)) {
				this.cityNameView.setText(this.cityNames);
			}
		} else {
			// Request 1 is the sport picker; the parent and child sport codes are kept for
			// submission.
			if ((requestCode == 1) && (data != null)) {
				Bundle bundle = data.getBundleExtra("sport");
				this.sportPid = bundle.getString("sportpid");
				this.sportCid = bundle.getString("sportcid");
				this.sportName = bundle.getString("sportname");
				if (!StringUtils.isEmpty(this.sportName)) {
					this.sportNameView.setText(this.sportName);
				}
			}

			// After the camera, the photo at the previously chosen imagePath is sent to the
			// cropper, whose result arrives as request 5.
			if ((requestCode == 3) && (resultCode == Activity.RESULT_OK)) {// 拍照

				Intent intent = new Intent(this, CropImageActivity.class);
				intent.putExtra("path", imagePath);
				intent.putExtra("maintainAspectRatio", false);
				startActivityForResult(intent, 5);
			} else if ((requestCode == 4) && (resultCode == Activity.RESULT_OK)) {// 从相册中取图片
				// A URI with an authority is resolved through the content resolver to the file
				// path in the DATA column; without one, the URI's own path is used.
				String imgPath = "";
				if (data != null) {
					Uri uri = data.getData();
					if (!TextUtils.isEmpty(uri.getAuthority())) {
						Cursor cursor = context.getContentResolver().query(uri,
								new String[] { MediaStore.Images.Media.DATA },
								null, null, null);

						// A null cursor shows a toast and returns without cropping.
						if (null == cursor) {
							ToastUtils.show(context, R.string.success);
							return;
						}
						// An empty cursor ends the flow quietly after closing it.
						if (!cursor.moveToFirst()) {
							cursor.close();
							return;
						}
						imgPath = cursor.getString(cursor
								.getColumnIndex(MediaStore.Images.Media.DATA));
						cursor.close();
					} else {
						imgPath = uri.getPath();
					}
				}
				Intent intent = new Intent(this, CropImageActivity.class);
				intent.putExtra("path", imgPath);
				intent.putExtra("maintainAspectRatio", false);
				startActivityForResult(intent, 5);
			} else if ((requestCode == 5) && (resultCode == Activity.RESULT_OK)
					&& (data.getStringExtra("path") != null)) {
				this.imagePath = data.getStringExtra("path");
				Bitmap bmp = BitmapSampler.decodeSampledBitmap(imagePath, 300,
						150);
				coverImage.setImageBitmap(bmp);
			}

		}
	}

	/**
	 * Picks a new PNG file path named by the current time (yyyyMMddHHmmss). It goes under
	 * StoragePaths.DATA_DIR when external storage is mounted, otherwise under the app cache
	 * directory. The folder is created if missing. The path is stored in imagePath and returned;
	 * if an exception occurs it is reported and the previous imagePath is returned.
	 */
	final String createImagePath() {
		try {
			SimpleDateFormat dataFormat = new SimpleDateFormat("yyyyMMddHHmmss");
			String timestamp = dataFormat.format(new Date(System.currentTimeMillis()));

			if (StorageUtils.isExternalStorageMounted()) {
				File foder = new File(StoragePaths.DATA_DIR);
				if (!foder.exists()) {
					foder.mkdirs();
				}
				this.imagePath = new StringBuilder(
						String.valueOf(StoragePaths.DATA_DIR)).append(timestamp)
						.append(".png").toString();
			} else {
				File foder = new File(new StringBuilder(String
						.valueOf(getCacheDir().getAbsolutePath()))
						.append("/.melnotec/movegod/").toString());
				if (!foder.exists()) {
					foder.mkdirs();
				}

				this.imagePath = new StringBuilder(
						String.valueOf(getCacheDir().getAbsolutePath()))
						.append("/.melnotec/movegod/").append(timestamp).append(".png")
						.toString();
			}
		} catch (Exception ex) {
			ExceptionReporter.report(ex);
		}
		return imagePath;
	}

	/**
	 * Returns 0 for any text Integer.parseInt rejects, so callers treat 0 as "no stored value";
	 * other exceptions are not caught here.
	 */
	private static int parseIndex(Object value) {
		try {
			return Integer.parseInt(StringUtils.toSafeString(value));
		} catch (NumberFormatException ex) {
			return 0;
		}
	}

	// Shows the photo source popup centered and dims the window behind it
	static void showPhotoPopup(MovementIssueActivity activity) {
		try {
			// The isShowing check stops a second show, which would otherwise dim the window again.
			// backButton serves only as the anchor view supplying the window.
			if (activity.popupWindow != null && !activity.popupWindow.isShowing()) {
				activity.popupWindow.showAtLocation(activity.backButton,
						Gravity.CENTER, 0, 0);
				WindowManager.LayoutParams params = activity.getWindow()
						.getAttributes();
				params.alpha = 0.5F;
				activity.getWindow().setAttributes(params);
			}
		} catch (Exception ex) {
			ExceptionReporter.report(ex);
		}
	}

	/**
	 * Hands the submit to LeagueSubmitThread on the shared pool so the network work stays off the
	 * UI thread; type is passed through unchanged.
	 */
	static void startSubmitTask(MovementIssueActivity activity, int type) {
		LeagueSubmitThread task = new LeagueSubmitThread(activity, type);
		ThreadPool.getThreadPool().execute(task);
	}

	// Collects the form values into the request parameters; "00" codes mean "not selected"
	static Map<String, Object> buildSubmitParams(MovementIssueActivity activity) {
		// Message 101 is sent before any field is read, so the handler learns that a submit has
		// started.
		activity.handler.sendEmptyMessage(101);
		Map<String, Object> params = new HashMap<String, Object>();
		// leagueid is sent only when editing, which lets the same request path serve both create
		// and update.
		if (activity.editMode) {
			params.put("leagueid", activity.gameId);
		}
		params.put("userid", activity.userId);
		activity.name = activity.nameEdit.getText().toString();
		if (!StringUtils.isEmpty(activity.name)) {
			params.put("name", activity.name);
		}
		activity.dunNum = activity.dunNumEdit.getText().toString();
		if (!StringUtils.isEmpty(activity.dunNum)) {
			params.put("dunnum", activity.dunNum);
		}
		// These "00" checks clear the activity's own fields, not just the map, so the cleared
		// codes persist after this call.
		if ("00".equals(activity.provinceCode)) {
			activity.provinceCode = "";
		}
		if ("00".equals(activity.areaCode)) {
			activity.areaCode = "";
		}
		if ("00".equals(activity.cityCode)) {
			activity.cityCode = "";
		}
		if ("00".equals(activity.sportPid)) {
			activity.sportPid = "";
		}
		if ("00".equals(activity.sportCid)) {
			activity.sportCid = "";
		}
		// The display names travel with their codes: sportnames only with sportpid, and citynames
		// only with a province code.
		if (!StringUtils.isEmpty(activity.sportPid)) {
			params.put("sportpid", activity.sportPid);
			params.put("sportnames", activity.sportName);
		}
		if (!StringUtils.isEmpty(activity.sportCid)) {
			params.put("sportcid", activity.sportCid);
		}
		if (!StringUtils.isEmpty(activity.provinceCode)) {
			params.put("citynames", activity.cityNames);
			params.put("province", activity.provinceCode);
		}
		if (!StringUtils.isEmpty(activity.cityCode)) {
			params.put("city", activity.cityCode);
		}
		if (!StringUtils.isEmpty(activity.areaCode)) {
			params.put("area", activity.areaCode);
		}
		activity.venue = activity.venueEdit.getText().toString();
		if (!StringUtils.isEmpty(activity.venue)) {
			params.put("venue", activity.venue);
		}
		// The three times and the phone number are taken from fields, not read from the text
		// views.
		if (!StringUtils.isEmpty(activity.beginTime)) {
			params.put("begintime", activity.beginTime);
		}
		if (!StringUtils.isEmpty(activity.endTime)) {
			params.put("bendtime", activity.endTime);
		}
		if (!StringUtils.isEmpty(activity.startTime)) {
			params.put("statrtime", activity.startTime);
		}
		if (!StringUtils.isEmpty(activity.phone)) {
			params.put("phone", activity.phone);
		}
		// String.valueOf of an int is never empty, so applyobj, age and price are always sent,
		// defaulting to "1".
		if (!StringUtils.isEmpty(new StringBuilder(String.valueOf(activity.applyObj)).toString())) {
			params.put("applyobj", new StringBuilder(String.valueOf(activity.applyObj)).toString());
		}
		if (!StringUtils.isEmpty(new StringBuilder(String.valueOf(activity.age)).toString())) {
			params.put("age", new StringBuilder(String.valueOf(activity.age)).toString());
		}
		if (!StringUtils.isEmpty(new StringBuilder(String.valueOf(activity.price)).toString())) {
			params.put("price", new StringBuilder(String.valueOf(activity.price)).toString());
		}
		activity.media = activity.mediaEdit.getText().toString();
		if (!StringUtils.isEmpty(activity.media)) {
			params.put("media", activity.media);
		}
		activity.organizers = activity.organizersEdit.getText().toString();
		if (!StringUtils.isEmpty(activity.organizers)) {
			params.put("organizers", activity.organizers);
		}
		activity.introduction = activity.introEdit.getText().toString();
		if (!StringUtils.isEmpty(activity.introduction)) {
			params.put("intrdution", activity.introduction);
		}
		// classify and fromapp are sent as fixed values on every submit.
		params.put("classify", "1");
		params.put("fromapp", "1");
		// The image is sent as a local file path, and only after a crop or restore has set one.
		if (!StringUtils.isEmpty(activity.imagePath)) {
			params.put("image", activity.imagePath);
		}
		return params;
	}

	static void handleUpdateResult(MovementIssueActivity activity) {
		// Message 102 goes out before the result is checked, and submitting is cleared so another
		// submit can start.
		activity.handler.sendEmptyMessage(102);
		try {
			activity.submitting = false;
			if (activity.updateResult != null && !"".equals(activity.updateResult)) {
				// A success code with data other than "true" shows nothing and keeps the screen
				// open.
				if ("1".equals(activity.updateResult.get("code"))) {
					if ("true".equals(activity.updateResult.get("data"))) {
						ToastUtils.show(activity.context, R.string.toast_game_updated);
						activity.finish();
					}
				} else {
					// Failure data is matched against three known error keys, each with its own
					// message; any other value gets the generic failure message.
					String error = StringUtils.toSafeString(activity.updateResult.get("data"));
					if ("Error_3".equals(error)) {
						ToastUtils.show(activity.context, R.string.toast_game_edit_error3);
					} else if ("Error_4".equals(error)) {
						ToastUtils.show(activity.context, R.string.toast_game_update_error4);
					} else if ("Error_5".equals(error)) {
						ToastUtils.show(activity.context, R.string.toast_game_update_error5);
					} else {
						ToastUtils.show(activity.context, R.string.toast_game_update_failed);
					}
				}
			} else {
				// A null result means no reply was received.
				ToastUtils.show(activity, R.string.toast_network_no_response);
			}
		} catch (Exception ex) {
			ExceptionReporter.report(ex);
		}
	}

	/**
	 * Same flow as handleUpdateResult for a new event, but every failure code gets one message.
	 */
	static void handleIssueResult(MovementIssueActivity activity) {
		activity.handler.sendEmptyMessage(102);
		try {
			activity.submitting = false;
			if (activity.issueResult != null && !"".equals(activity.issueResult)) {
				if ("1".equals(activity.issueResult.get("code"))) {
					if ("true".equals(activity.issueResult.get("data"))) {
						ToastUtils.show(activity.context, R.string.toast_issue_published);
						activity.finish();
					}
				} else {
					ToastUtils.show(activity, R.string.toast_issue_publish_failed);
				}
			} else {
				ToastUtils.show(activity, R.string.toast_network_no_response);
			}
		} catch (Exception ex) {
			ExceptionReporter.report(ex);
		}
	}

	/**
	 * Checked first so dismissing a hidden popup does nothing.
	 */
	static void dismissPhotoPopup(MovementIssueActivity activity) {
		try {
			if (activity.popupWindow != null && activity.popupWindow.isShowing()) {
				activity.popupWindow.dismiss();
			}
		} catch (Exception ex) {
			ExceptionReporter.report(ex);
		}
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		// Back always shows a confirmation dialog and is consumed; what happens next depends on
		// the dialog listeners.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
			builder.setTitle(R.string.dialog_title)
					.setMessage(R.string.dialog_back_msg)
					.setPositiveButton(R.string.btn_ok,
							new ConfirmFinishDialogListener(this))
					.setNegativeButton(R.string.btn_cancel,
							new CancelDialogListener(this)).create().show();
			handled = true;
		} else {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}

	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Keeps the chosen photo path across recreation; onCreate reads it back.
		outState.putString("imagePath", imagePath);
	}

	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
	}

	protected void onResume() {
		super.onResume();
		StatService.onResume(this);
	}

	/**
	 * Set only in onCreate when "info" is present; it decides whether leagueid is sent.
	 */
	boolean editMode = false;
	private Button cancelButton;
	private Button galleryButton;
	private Button cameraButton;
	PopupWindow popupWindow;
	Spinner applyObjSpinner;
	/**
	 * applyObj, price and age hold 1-based option numbers, default 1; the value arrays only bound
	 * the accepted range in edit mode.
	 */
	int applyObj = 1;
	int[] applyObjValues = new int[] { 1, 2, 3 };
	Spinner priceSpinner;
	int price = 1;
	int[] priceValues = new int[] { 1, 2, 3, 4, 5, 6, 7 };
	Spinner ageSpinner;
	int age = 1;
	int[] ageValues = new int[] { 1, 2, 3, 4, 5 };

	/**
	 * Cleared by both result handlers.
	 */
	boolean submitting = false;
	String imagePath = "";
	/**
	 * Created with the activity so the static helpers can post 101 and 102 through it.
	 */
	Handler handler = new IssueMessageHandler(this);
	ProgressDialog progressDialog;
	ImageButton backButton;
	EditText introEdit;
	EditText mediaEdit;
	EditText organizersEdit;
	EditText phoneEdit;
	EditText venueEdit;
	EditText dunNumEdit;
	EditText nameEdit;
	TextView hintView;
	TextView endTimeView;
	TextView beginTimeView;
	TextView startTimeView;
	private TextView cityNameView;
	private TextView sportNameView;
	private RelativeLayout cityLayout;
	private RelativeLayout dateLayout;
	private RelativeLayout sportLayout;
	private ImageButton confirmButton;
	private ImageView coverImage;
	private UserPreferences userSession;
	int ageIndex;
	int priceIndex;
	int applyObjIndex;
	String userId;
	String name;
	String dunNum;
	String venue;
	String phone;
	String organizers;
	String introduction;
	String media;
	String sportPid;
	String sportCid;
	String sportName;
	String startTime;
	String beginTime;
	String endTime;
	int year;
	int month;
	int day;
	String defaultDate;
	Context context;
	String cityCode;
	private String cityName;
	String cityNames;
	String provinceCode;
	private String provinceName;
	String areaCode;
	private String areaName;
	String gameId;
	private Map<String, Object> info;
	Map<String, Object> issueResult;
	Map<String, Object> updateResult;
	/**
	 * Three date-set listeners, each built with this activity, kept as fields.
	 */
	DatePickerDialog.OnDateSetListener beginDateListener = new ReportDateSetListener(
			this);
	DatePickerDialog.OnDateSetListener endDateListener = new MatchEndDateSetListener(
			this);
	DatePickerDialog.OnDateSetListener startDateListener = new MatchStartDateSetListener(
			this);
	private ImageLoader imageLoader;
}
