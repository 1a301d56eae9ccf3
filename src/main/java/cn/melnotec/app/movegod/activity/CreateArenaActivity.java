/*
 * Builds the form for a new arena match: title, description, sport, team, date, place and prop.
 * Choices made in pickers come back through onActivityResult, keyed by request code, and update
 * the matching fields and labels. All network work goes through startRequest, which runs
 * CreateArenaRequestThread with a type code on the thread pool. Type 4 is started after a sport
 * with a non-empty pid is chosen, and type 5 through startCreateRequest. handleCheckResult reads
 * checkResult and may force personal mode and disable the team button. handleCreateResult reads
 * createResult and closes the screen on success, and the back key asks for confirmation first.
 */
package cn.melnotec.app.movegod.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;

import lib.image.loader.ImageLoader;
import cn.melnotec.app.movegod.R;
import cn.melnotec.app.movegod.data.DataManager;
import cn.melnotec.app.movegod.data.UserPreferences;
import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.StringUtils;
import cn.melnotec.app.utils.ThreadPool;
import cn.melnotec.app.utils.ToastUtils;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * 约战
 * 
 */
public class CreateArenaActivity extends Activity {
	Context context;
	private ImageButton backButton;// 返回上一页
	private Button okButton;// 提交
	private RelativeLayout sportLayout;// 选择运动
	private RelativeLayout teamLayout;// 选择队伍
	private RelativeLayout dateLayout;// 日期选择
	private RelativeLayout cityLayout;// 城市选择
	private TextView sportText;// 运动文本框
	EditText titleEdit;// 标题编辑框
	EditText descEdit;// 描述编辑框
	TextView dateText;// 日期文本框
	private TextView cityText;// 城市文本框
	private TextView propText;// 道具名称文本框
	private TextView goldText;// 运动币文本框
	private ImageView propIconView;// 道具图片
	Button personalButton;
	Button teamButton;
	private UserPreferences prefs;
	ProgressDialog progressDialog;

	String userId;
	/**
	 * 1 selects a personal match and 2 a team match; onCreate sets 2 when initValues has "isTeam",
	 * and handleCheckResult can set it back to 1.
	 */
	int mode = 1;// 约战方式标示(1.个人约战，2.团队约战)

	String teamId;// 团队id
	String sportPid;
	String sportCid;
	String sportName;
	String provinceCode;
	private String provinceName;
	String cityCode;
	private String cityName;
	String areaCode;
	private String areaName;
	/**
	 * Today's date split into parts, with month zero-based as returned by Calendar.
	 */
	int year;
	int month;
	int day;
	String date;
	String address;
	String titleText;
	String descText;
	String endDate;

	String propId;
	private String propIconUrl;
	private String propName;
	String gold;
	private ImageLoader imageLoader;

	boolean creating = false;
	boolean isTeam = false;

	Handler handler = new CreateArenaHandler(this);

	/**
	 * 处理团队检查的返回结果
	 */
	void handleCheckResult() {
		try {
			if (checkResult != null && !"".equals(checkResult)) {
				if ("1".equals(checkResult.get("code"))) {
					// The first row of data.Rows decides the team state; an empty Rows list throws
					// here, and the catch below reports it.
					Map map = (Map) ((List) ((Map) checkResult.get("data")).get("Rows")).get(0);
					// An "iscreate" of "0" disables the team button. If team mode was already
					// selected, the form falls back to personal mode and swaps the button
					// backgrounds first.
					if ("0".equals(String.valueOf(map.get("iscreate")))) {
						if (mode == 2) {
							ToastUtils.show(context, R.string.toast_no_team_personal_arena);
							mode = 1;
							personalButton
									.setBackgroundResource(R.drawable.create_arena_activity_first_rightbtn_background);
							teamButton
									.setBackgroundResource(R.drawable.public_uncheck_bg);
						}
						teamButton.setEnabled(false);
					} else {
						// For any other "iscreate" value the row's id replaces teamId, including
						// one passed in through initValues.
						teamId = String.valueOf(map.get("id"));
					}
				}
			} else {
				ToastUtils.show(this, R.string.toast_network_no_response);
			}
		} catch (Exception ex) {
			ExceptionReporter.report(ex);
		}
	}

	/**
	 * 处理创建约战的返回结果
	 */
	void handleCreateResult() {
		// Message 102 is sent before creating is cleared and before the result is examined, so it
		// goes out on every path.
		handler.sendEmptyMessage(102);
		try {
			creating = false;
			if (createResult != null && !"".equals(createResult)) {
				if ("1".equals(createResult.get("code"))) {
					ToastUtils.show(context, R.string.toast_arena_created);
					finish();
				} else {
					ToastUtils.show(this, R.string.toast_arena_create_failed);
				}
			} else {
				ToastUtils.show(this, R.string.toast_network_no_response);
			}
		} catch (Exception ex) {
			ExceptionReporter.report(ex);
		}
	}

	void startCreateRequest() {
		startRequest(5);
	}

	/** 选择完后返回的结果 **/
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if ((requestCode == 2) && (data != null)) {
			Bundle bundle = data.getBundleExtra("city");
			// type picks how much of the place is used. Type 1 gives the province only, type 2
			// gives "province city", and type 3 gives "province city area"; any other type keeps
			// the previous address.
			int type = bundle.getInt("type");
			provinceCode = bundle.getString("provinceCode");
			provinceName = bundle.getString("provinceName");
			cityCode = bundle.getString("citycode");
			cityName = bundle.getString("cityname");
			areaCode = bundle.getString("areacode");
			areaName = bundle.getString("areaname");
			switch (type) {
			case 1:
				address = provinceName;
				break;
			case 2:
				address = provinceName + " " + cityName;
				break;
			case 3:
				address = provinceName + " " + cityName + " " + areaName;
				break;
			default:
				break;
			}
			if (!StringUtils.isEmpty(address))
				cityText.setText(address);
		} else if ((requestCode == 1) && (data != null)) {
			Bundle bundle = data.getBundleExtra("sport");
			sportPid = bundle.getString("sportpid");
			sportCid = bundle.getString("sportcid");
			sportName = bundle.getString("sportname");
			if (!StringUtils.isEmpty(sportName))
				sportText.setText(sportName);
			// A new sport with a non-empty pid starts a type 4 request; an empty pid only updates
			// the label.
			if (!StringUtils.isEmpty(sportPid))
				startRequest(4);
		} else if ((requestCode == 3) && (data != null)) {
			Bundle bundle = data.getBundleExtra("prop");
			propId = bundle.getString("propid");
			propIconUrl = bundle.getString("propicon");
			propName = bundle.getString("propname");
			gold = bundle.getString("gold");
			if (!StringUtils.isEmpty(propName))
				propText.setText(propName);
			if (!StringUtils.isEmpty(gold)) {
				// The amount is shown with a fixed suffix, e.g. a gold value of "50" is displayed
				// as "50运动币".
				goldText.setText(gold + "运动币");
			}
			if (!StringUtils.isEmpty(propIconUrl))
				imageLoader.displayImage(propIconView, propIconUrl);
		}
	}

	protected void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.create_arena_activity);
			try {
				backButton = (ImageButton) findViewById(R.id.activity_title_back);
				okButton = (Button) findViewById(R.id.activity_title_finish);
				titleEdit = (EditText) findViewById(R.id.create_arena_activity_first_title);
				descEdit = (EditText) findViewById(R.id.create_arena_activity_first_description);
				sportLayout = (RelativeLayout) findViewById(R.id.create_arena_activity_first_sports);
				teamLayout = (RelativeLayout) findViewById(R.id.create_arena_activity_first_team);
				dateLayout = (RelativeLayout) findViewById(R.id.create_arena_activity_first_date);
				cityLayout = (RelativeLayout) findViewById(R.id.create_arena_activity_first_address);
				sportText = (TextView) findViewById(R.id.create_arena_activity_first_sports_second_txt);
				dateText = (TextView) findViewById(R.id.create_arena_activity_first_date_second_txt);
				cityText = (TextView) findViewById(R.id.create_arena_activity_first_address_second_txt);
				propText = (TextView) findViewById(R.id.create_arena_activity_prop_second_txt);
				goldText = (TextView) findViewById(R.id.create_arena_activity_prop_third_txt);
				propIconView = (ImageView) findViewById(R.id.create_arena_activity_prop_icon);
				personalButton = (Button) findViewById(R.id.create_arena_activity_first_leftbtn);
				teamButton = (Button) findViewById(R.id.create_arena_activity_first_rightbtn);
				progressDialog = new ProgressDialog(this);
			} catch (Exception ex) {
				ExceptionReporter.report(ex);
			}
			try {
				context = this;
				prefs = new UserPreferences(this);
				userId = prefs.getUserId();
				imageLoader = new DataManager(this, (byte) 0).getManager();
				Bundle bundle = getIntent().getBundleExtra("initValues");
				if (bundle != null) {
					if (bundle.containsKey("isTeam")) {
						// Any presence of the key switches to team mode and disables the personal
						// button, even when the stored boolean is false.
						isTeam = bundle.getBoolean("isTeam", false);

						mode = 2;
						personalButton
								.setBackgroundResource(R.drawable.public_uncheck_bg);
						teamButton
								.setBackgroundResource(R.drawable.create_arena_activity_first_rightbtn_background);
						personalButton.setEnabled(false);
					}
					if (bundle.containsKey("teamid")) {
						teamId = bundle.getString("teamid");
					}
					if (bundle.containsKey("sportpid")) {
						sportPid = bundle.getString("sportpid");
					}
					if (bundle.containsKey("sportname")) {
						sportName = bundle.getString("sportname");
						sportText.setText(sportName);
					}
				}
				Calendar calendar = Calendar.getInstance();
				year = calendar.get(Calendar.YEAR);
				month = calendar.get(Calendar.MONTH);
				day = calendar.get(Calendar.DAY_OF_MONTH);
				int hour = calendar.get(Calendar.HOUR_OF_DAY);
				int minute = calendar.get(Calendar.MINUTE);
				int second = calendar.get(Calendar.SECOND);
				// Month is shifted by one and both parts are zero-padded, e.g. month index 2 and
				// day 5 give the suffix "-03-05".
				date = String.valueOf(year)
						+ "-"
						+ (month + 1 < 10 ? "0" + (month + 1)
								: (month + 1) + "")
						+ "-"
						+ (day < 10 ? "0" + day : day + "");
				progressDialog.setMessage(ToastUtils.getString(this,
						R.string.dialog_common_msg));
				progressDialog.setCanceledOnTouchOutside(false);
			} catch (Exception ex) {
				ExceptionReporter.report(ex);
			}
			// These calls are not wrapped in their own try, so a missing view here skips the
			// remaining bindings and lands in the outer catch.
			backButton.setOnClickListener(new CreateArenaSubmitClickListener(this));
			okButton.setOnClickListener(new CreateArenaSubmitListener(this));
			sportLayout.setOnClickListener(new CreateArenaSportPickListener(this));
			personalButton.setOnClickListener(new CreateArenaTypeOneListener(this));
			teamButton.setOnClickListener(new CreateArenaTypeTwoListener(this));
			teamLayout.setOnClickListener(new CreateArenaDatePickListener(this));
			dateLayout.setOnClickListener(new CreateArenaCityPickListener(this));
			cityLayout.setOnClickListener(new CreateArenaSportClickListener(this));
		} catch (Exception ex) {
			ExceptionReporter.report(ex);
		}
	}

	Map<String, Object> checkResult;
	Map<String, Object> createResult;

	/**
	 * Each call builds a fresh CreateArenaRequestThread for the given type, so repeated calls can
	 * run at the same time on the pool.
	 */
	final void startRequest(int type) {
		CreateArenaRequestThread requestThread = new CreateArenaRequestThread(
				this, type);
		ThreadPool.getThreadPool().execute(requestThread);
	}

	/**
	 * Listener for the date picker, built around this activity like the click listeners.
	 */
	DatePickerDialog.OnDateSetListener dateListener = new CreateArenaDateSetListener(this);

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = true;
		// The back key is consumed and returns true, so the activity is not closed directly and
		// the dialog's buttons decide what happens; other keys go to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setTitle(R.string.dialog_common_title);
			builder.setMessage(R.string.activity_common_close_prompt);
			builder.setPositiveButton(R.string.dialog_common_positive_btn,
					new CreateArenaExitListener(this));
			builder.setNegativeButton(R.string.dialog_common_negative_btn,
					new CreateArenaCancelListener(this));
			builder.create().show();
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}

	protected void onResume() {
		super.onResume();
		StatService.onResume(this);
	}

	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
	}
}
