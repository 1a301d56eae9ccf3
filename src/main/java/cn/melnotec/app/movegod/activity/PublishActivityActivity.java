/*
 * A form for publishing an activity with a title, content, an area and a time. onCreate binds the
 * views, reads the user id from UserPreferences, and prepares a progress dialog that a touch
 * outside it cannot cancel. It also formats the current date and time into strings, then gives
 * each click to a small listener object that receives this activity. Fields such as busy, result,
 * the area codes and the date values are package-visible so those helpers can read and set them.
 * Publishing is queued on the shared pool through startPublishThread, and handlePublishResult
 * reads the reply from result. The area comes back through onActivityResult with request code 11.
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
import android.widget.TextView;

import com.baidu.mobstat.StatService;

import java.util.Calendar;
import java.util.Map;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.movegod.data.UserPreferences;
import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.StringUtils;
import cn.melnotec.app.utils.ThreadPool;
import cn.melnotec.app.utils.ToastUtils;

public class PublishActivityActivity extends Activity {
	
	private Button backButton,submitButton;
	EditText titleEdit,contentEdit;
	private TextView areaView;
	String areaText;
	TextView timeView;
	String provinceCode,cityCode,areaCode;
	private String provinceName,cityName,areaName;
	ProgressDialog progressDialog;
	int year,month,day;
	String contentText,titleText;
	String dateString,timeString;
	String startTime,pickedDate;
	Context context;
	private UserPreferences userSession;
	String userId;
	Map<String,Object> result;
	boolean busy = false;
	
	Handler handler = new PublishActivityHandler(this);
	DatePickerDialog.OnDateSetListener dateSetListener = new PublishDateSetListener(this);

	/**
	 * Evaluates the server response of the publish request.
	 */
	static void handlePublishResult(PublishActivityActivity activity) {
		// Message 102 goes out before the reply is checked, so the handler gets it on success, on
		// failure and when the reply is missing.
		activity.handler.sendEmptyMessage(102);
		try {
			// busy is cleared on every path, so the user can submit again after a failed or
			// missing reply.
			activity.busy = false;
			if(activity.result != null && !"".equals(activity.result)){
				// Only a "code" equal to the string "1" counts as success; a numeric 1 or any
				// other value shows the failure toast.
				if("1".equals(activity.result.get("code"))){
					ToastUtils.show(activity.context, R.string.toast_activity_published);
					activity.finish();
				}else{
					ToastUtils.show(activity, R.string.toast_activity_publish_failed);
				}
			}else{
				ToastUtils.show(activity, R.string.toast_network_no_response);
			}
		}catch(Exception e){
			ExceptionReporter.report(e);
		}
	}
	
	static void showLoginRequired(PublishActivityActivity activity) {
		// Opens LoginActivity without finishing this one, so the form and its typed text stay
		// beneath the login screen. onRestart re-reads the user id when the user returns.
		try {
			ToastUtils.show(activity, R.string.toast_please_login_first);
			activity.startActivity(new Intent(activity, LoginActivity.class));
		}catch(Exception e){
			ExceptionReporter.report(e);
		}
	}
	
	static void startPublishThread(PublishActivityActivity activity) {
		// Each call queues a new PublishActivityPostThread and returns at once. The thread gets
		// this activity, so it works on the activity's fields.
		PublishActivityPostThread publishThread = new PublishActivityPostThread(activity);
		ThreadPool.getThreadPool().execute(publishThread);
	}

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        
		// Only code 11 with non-null data is handled. A null data, as when the picker returns
		// nothing, leaves every area field unchanged.
		if(requestCode == 11 && data != null){
			Bundle bundle = data.getBundleExtra("city");
			// The keys mix casing: "provinceCode" and "provinceName", but "citycode", "cityname",
			// "areacode" and "areaname". Each must match the sender exactly.
			int type = bundle.getInt("type");
			provinceCode = bundle.getString("provinceCode");
			provinceName = bundle.getString("provinceName");
			cityCode = bundle.getString("citycode");
			cityName = bundle.getString("cityname");
			areaCode = bundle.getString("areacode");
			areaName = bundle.getString("areaname");
			// type is how many levels were picked. For example, type 2 with provinceName "A" and
			// cityName "B" gives "A B". String.valueOf writes a missing name as "null". Type 1
			// with province code "00" gets a fixed label, and any other type keeps the previous
			// areaText.
			switch(type){
			case 1 :
				areaText = provinceName;
				if("00".equals(provinceCode)){
					areaText = "不限";
				}
				break;
			case 2 : areaText = String.valueOf(provinceName) + " " + String.valueOf(cityName);
			break;
			case 3 : areaText = String.valueOf(provinceName) + " " + String.valueOf(cityName) + " " + String.valueOf(areaName);
			break;
			}
			
			// An empty areaText leaves the label that was already shown.
			if(StringUtils.isEmpty(areaText) == false){
				areaView.setText(areaText);
			}
			
		}
		
    }
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);
			
			setContentView(R.layout.activity_publish_activity);
			
			try {
			
				backButton = (Button)this.findViewById(R.id.backButton);
				submitButton = (Button)this.findViewById(R.id.submitButton);
				titleEdit = (EditText)this.findViewById(R.id.titleEdit);
				contentEdit = (EditText)this.findViewById(R.id.contentEdit);
				timeView = (TextView)this.findViewById(R.id.timeView);
				areaView = (TextView)this.findViewById(R.id.areaView);
				progressDialog = new ProgressDialog(this);
				
			}catch(Exception e){
				ExceptionReporter.report(e);
			}
			
			try {
				
				context = this;
				
				userSession = new UserPreferences(this);
				userId = userSession.getUserId();
				
				progressDialog.setMessage(ToastUtils.getString(this,R.string.message_progressbar_label));
				progressDialog.setCanceledOnTouchOutside(false);
				
	            // Calendar.MONTH is zero-based, so month + 1 is what goes into dateString, while
	            // year, month and day keep the raw Calendar values.
	            Calendar c = Calendar.getInstance();
	            year = c.get(Calendar.YEAR);
	            month = c.get(Calendar.MONTH);
	            day = c.get(Calendar.DAY_OF_MONTH);
	            
	            int hour = c.get(Calendar.HOUR_OF_DAY);
	            int minute = c.get(Calendar.MINUTE);
	            int second = c.get(Calendar.SECOND);
	            
	            // Month and day are padded to two digits: month 2 and day 7 give "-03-07" after
	            // the year.
	            dateString = new StringBuilder().append(year).append("-")
	            	.append((month + 1) < 10 ? "0" + (month + 1) : (month + 1)).append("-")
	            	.append((day < 10) ? "0" + day : day).toString();
	            
	            // Each part is padded to two digits, so hour 9, minute 5 and second 30 give
	            // "09:05:30".
	            timeString = new StringBuilder().append((hour < 10) ? "0" + hour : hour).append(":").append((minute < 10) ? "0" + minute : minute)
	            	.append(":").append((second < 10) ? "0" + second : second).toString();
	            
			}catch(Exception e){
				ExceptionReporter.report(e);
			}
			
			// The listeners are attached outside the inner try blocks, so a failure here ends in
			// the outer catch, and any listeners after the failing one are not set.
			backButton.setOnClickListener(new PublishExitDialogClickListener(this));
			
			submitButton.setOnClickListener(new PublishSubmitClickListener(this));
			
			areaView.setOnClickListener(new PublishSelectCityClickListener(this));
			
			timeView.setOnClickListener(new PublishDatePickerClickListener(this));
			
		}catch(Exception e){
			ExceptionReporter.report(e);
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed by returning true, and leaving happens only through the confirm
		// button's listener. Other keys fall through to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setTitle(R.string.id_title);
			builder.setMessage(R.string.id_publish_message);
			builder.setPositiveButton(R.string.id_confirm, new PublishActivityFinishListener(this));
			builder.setNegativeButton(R.string.id_cancel, new PublishActivityDismissListener(this));
			builder.create().show();

			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onRestart() {
	    super.onRestart();
	    // The user id is read again on restart, so a login done in LoginActivity is seen when the
	    // user comes back to the form.
	    userSession = new UserPreferences(this);
	    userId = userSession.getUserId();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	    StatService.onResume(this);//移动统计
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	    StatService.onPause(this);//移动统计
	}
	
}
