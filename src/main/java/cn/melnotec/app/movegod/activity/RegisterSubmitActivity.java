/*
 * Shows the last step of sign-up, where the user picks a region and a sport in other screens and
 * the request runs on a background pool. onCreate binds the views and copies values from the
 * "initValues" intent bundle. It also reads stored values from UserPreferences and attaches click
 * listeners. onActivityResult fills the region and sport fields from the picker replies. runTask
 * hands a RegisterSubmitThread a task type: requestRegister starts type 4, and a successful
 * registration reply in handleRegisterResult starts type 5. Both result handlers read the
 * responseData field, which must be filled before they run.
 */
package cn.melnotec.app.movegod.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.movegod.data.UserPreferences;
import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.StringUtils;
import cn.melnotec.app.utils.ThreadPool;
import cn.melnotec.app.utils.ToastUtils;

import java.util.List;
import java.util.Map;

/**
 * 注册提交信息
 */
public class RegisterSubmitActivity extends Activity {
	private ImageButton backButton;
	private Button cityButton;
	private Button sportButton;
	private Button loginButton;
	LinearLayout protocolLayout;
	TextView emailHintView;
	TextView passwordHintView;
	private TextView protocolView;
	CheckBox agreeCheckBox;

	String email;
	String password;
	String userKey;
	String iconUrl;
	String nickname;

	String provinceCode;
	private String provinceName;
	String cityCode;
	private String cityName;
	String areaCode;
	private String areaName;
	String regionText;

	String sportId;
	String sportName;

	UserPreferences userStore;
	String userId;
	String storedUsername;
	String storedKey;

	/**
	 * handleRegisterResult sets loading back to false whenever a registration reply is processed,
	 * whatever the outcome.
	 */
	int pageNo = 1;
	boolean loading = false;
	ProgressDialog progressDialog;
	Map<String, Object> responseData;
	/**
	 * The handler is created during field initialization, so it is bound to this instance before
	 * onCreate runs.
	 */
	Handler handler = new RegisterSubmitHandler(this);
	int loginFrom;

	/**
	 * Each call submits a new RegisterSubmitThread, carrying this activity and the task type, to
	 * the pool from ThreadPool.getThreadPool(). The call returns at once and the work finishes
	 * later on a pool thread.
	 */
	final void runTask(int type) {
		RegisterSubmitThread submitThread = new RegisterSubmitThread(RegisterSubmitActivity.this, type);
		java.util.concurrent.ExecutorService pool = ThreadPool.getThreadPool();
		pool.execute(submitThread);
	}

	// 处理注册请求返回的数据，成功后继续执行任务 5
	static void handleRegisterResult(RegisterSubmitActivity activity) {
		try {
			activity.loading = false;
			// Message 102 is sent before the reply is inspected, so it goes out on every path,
			// including the no-response toast.
			activity.handler.sendEmptyMessage(102);
			if (activity.responseData != null && !"".equals(activity.responseData)) {
				// Only the first entry of data.Rows is read, and its "userid" must be a String.
				// Otherwise the cast throws, the exception is reported and task 5 is never
				// started.
				if ("1".equals(activity.responseData.get("code"))) {
					ToastUtils.show(activity, R.string.toast_register_success);
					activity.userId = (String) ((Map) ((List) ((Map) activity.responseData.get("data")).get("Rows")).get(0))
							.get("userid");
					activity.runTask(5);
				} else if ("Error_8".equals(String.valueOf(activity.responseData.get("data")))) {
					ToastUtils.show(activity, R.string.toast_register_rejected);
				} else {
					ToastUtils.show(activity, R.string.toast_register_failed);
				}
			} else {
				ToastUtils.show(activity, R.string.toast_network_no_response);
			}
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}

	// 处理登录请求返回的数据：保存用户信息、设置推送别名并关闭页面
	static void handleLoginResult(RegisterSubmitActivity activity) {
		try {
			if (activity.responseData != null && !"".equals(activity.responseData)) {
				// Any code other than "1" ends without a toast and leaves the page open.
				if ("1".equals(activity.responseData.get("code"))) {
					// String.valueOf accepts an id that arrives as a number, unlike the plain
					// String cast used for "userid" in handleRegisterResult.
					activity.userId = String.valueOf(((Map) ((List) ((Map) activity.responseData.get("data")).get("Rows")).get(0))
							.get("id"));
					if (!StringUtils.isEmpty(activity.userId)) {
						activity.userStore.setUserId(activity.userId);
						// The push alias is "movegod" followed by the id, so id 42 gives
						// "movegod42". Tags are passed as null.
						JPushInterface.setAliasAndTags(activity, "movegod" + activity.userId, null, null);
						if (!StringUtils.isEmpty(activity.email)) {
							activity.userStore.setEmail(activity.email);
						}
					}
					// The page closes on any "1" reply, even when the id came back empty and
					// nothing was saved.
					activity.finish();
				}
			} else {
				ToastUtils.show(activity, R.string.toast_network_no_response);
			}
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}

	static void requestRegister(RegisterSubmitActivity activity) {
		activity.runTask(4);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1 carries a "city" bundle and request code 2 a "sports" bundle. Any other
		// code, or a null result intent, changes nothing.
		if (requestCode == 1 && data != null) {
			Bundle extras = data.getBundleExtra("city");
			int selectType = extras.getInt("type");
			provinceCode = extras.getString("provinceCode");
			provinceName = extras.getString("provinceName");
			cityCode = extras.getString("citycode");
			cityName = extras.getString("cityname");
			areaCode = extras.getString("areacode");
			areaName = extras.getString("areaname");
			// The type sets how many levels are joined with single spaces: type 2 with province
			// "A" and city "B" gives "A B". Any other type keeps the previous regionText.
			switch (selectType) {
			case 1:
				regionText = provinceName;
				break;
			case 2:
				regionText = provinceName + " " + cityName;
				break;
			case 3:
				regionText = provinceName + " " + cityName + " " + areaName;
			}
			if (!StringUtils.isEmpty(regionText)) {
				cityButton.setText(regionText);
			}
		} else if (requestCode == 2 && data != null) {
			Bundle extras = data.getBundleExtra("sports");
			sportId = extras.getString("sportid");
			sportName = extras.getString("sportname");
			// The label changes only when a sport id came back, but the name is stored either way.
			if (!StringUtils.isEmpty(sportId)) {
				sportButton.setText(sportName);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The three inner try blocks let a failure in one stage be reported without skipping the
		// next. A view left null by the first stage then makes the listener stage throw and be
		// reported too.
		try {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.register_submit);
			try {
				backButton = (ImageButton) this.findViewById(R.id.btn_back);
				cityButton = (Button) this.findViewById(R.id.registersubmit_btn_selectcity);
				sportButton = (Button) this.findViewById(R.id.registersubmit_btn_selectsport);
				loginButton = (Button) this.findViewById(R.id.btnThridfriendLoginAc);
				protocolLayout = (LinearLayout) this.findViewById(R.id.register_protocol);
				emailHintView = (TextView) this.findViewById(R.id.register_email_hint);
				passwordHintView = (TextView) this.findViewById(R.id.register_password_hint);
				protocolView = (TextView) this.findViewById(R.id.register_protocol_view);
				agreeCheckBox = (CheckBox) this.findViewById(R.id.registerbox_agree);
				progressDialog = new ProgressDialog(RegisterSubmitActivity.this);
				progressDialog.setCanceledOnTouchOutside(false);
			} catch (Exception e) {
				ExceptionReporter.report(e);
			}
			try {
				Intent in = getIntent();
				Bundle extras = in.getBundleExtra("initValues");
				// Each value is copied only when its key is present, so an absent key leaves its
				// field null, or 0 for loginFrom.
				if (extras != null) {
					if (extras.containsKey("email")) {
						email = extras.getString("email");
					}
					if (extras.containsKey("password")) {
						password = extras.getString("password");
					}
					if (extras.containsKey("userkey")) {
						userKey = extras.getString("userkey");
					}
					if (extras.containsKey("iconurl")) {
						iconUrl = extras.getString("iconurl");
					}
					if (extras.containsKey("nickname")) {
						nickname = extras.getString("nickname");
					}
					if (extras.containsKey("loginfrom")) {
						loginFrom = extras.getInt("loginfrom", 0);
					}
				}
				userStore = new UserPreferences(this);
				// storedUsername and storedKey hold what getLng and getLat return from the
				// preferences.
				storedUsername = userStore.getLng();
				storedKey = userStore.getLat();
				progressDialog.setMessage(ToastUtils.getString(this, R.string.progress_loading));
			} catch (Exception e) {
				ExceptionReporter.report(e);
			}
			try {
				backButton.setOnClickListener(new RegisterSubmitBackListener(RegisterSubmitActivity.this));
				cityButton.setOnClickListener(new RegisterSelectCityListener(RegisterSubmitActivity.this));
				sportButton.setOnClickListener(new RegisterSelectSportListener(RegisterSubmitActivity.this));
				protocolLayout.setOnClickListener(new RegisterGenderToggleListener(RegisterSubmitActivity.this));
				loginButton.setOnClickListener(new RegisterSubmitClickListener(RegisterSubmitActivity.this));
				protocolView.setOnClickListener(new RegisterAgreementOpenListener(RegisterSubmitActivity.this));
			} catch (Exception e) {
				ExceptionReporter.report(e);
			}
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		com.baidu.mobstat.StatService.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		com.baidu.mobstat.StatService.onResume(this);
	}
}
