/*
 * A form that posts text either as an area broadcast or as a team post, chosen by the "type"
 * string in the "initValues" bundle. onCreate binds the views, reads the user id, and sets the
 * header and selector text from the type. If a team was passed in, it shows that team and locks
 * the selector. The selector returns through onActivityResult: code 11 with a "city" bundle fills
 * the area fields, and code 12 with a "team" bundle sets team. Posting is queued on the shared
 * pool through startPublishThread, and handlePublishResult reads the reply from result. The back
 * key and the back button both ask for confirmation.
 */
package cn.melnotec.app.movegod.activity;

import android.app.Activity;
import android.app.AlertDialog;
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

import java.util.Map;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.movegod.data.UserPreferences;
import cn.melnotec.app.movegod.model.Team;
import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.StringUtils;
import cn.melnotec.app.utils.ThreadPool;
import cn.melnotec.app.utils.ToastUtils;

public class PublishBroadcastActivity extends Activity {
	
	private Button backButton,submitButton;
	EditText contentEdit;
	private TextView areaView,headerView;
	String areaText;
	String provinceCode,cityCode;
	private String areaCode;
	private String provinceName,cityName;
	private String areaName;
	ProgressDialog progressDialog;
	String contentText;
	Context context;
	private UserPreferences userSession;
	String userId;
	Map<String,Object> result;
	String type;
	Team team;
	boolean busy = false;
	
	Handler handler = new PublishBroadcastHandler(this);

	/**
	 * Evaluates the server response of the publish request.
	 */
	static void handlePublishResult(PublishBroadcastActivity activity) {
		// Message 102 is sent before the reply is checked, so the handler receives it on every
		// outcome.
		activity.handler.sendEmptyMessage(102);
		try {
			// busy is reset on every path, so a failed post can be submitted again.
			activity.busy = false;
			if(activity.result != null && !"".equals(activity.result)){
				if("1".equals(activity.result.get("code"))){
					// The success toast depends on type: "1" gets the area broadcast text, and any
					// other value, null included, gets the team post text.
					if("1".equals(activity.type)){
						ToastUtils.show(activity.context, R.string.toast_area_broadcast_published);
					}else{
						ToastUtils.show(activity.context, R.string.toast_team_post_published);
					}
					activity.finish();
				}else{
					ToastUtils.show(activity, R.string.toast_operation_failed);
				}
			}else{
				ToastUtils.show(activity, R.string.toast_network_no_response);
			}
		}catch(Exception e){
			ExceptionReporter.report(e);
		}
	}
	
	static void showLoginRequired(PublishBroadcastActivity activity) {
		// Opens login on top of this form without finishing it, and onRestart then refreshes
		// userId.
		try {
			ToastUtils.show(activity, R.string.toast_please_login_first);
			activity.startActivity(new Intent(activity, LoginActivity.class));
		}catch(Exception e){
			ExceptionReporter.report(e);
		}
	}
	
	static void startPublishThread(PublishBroadcastActivity activity) {
		// A new PublishBroadcastPostThread is queued per call, and it gets this activity so it can
		// reach type, team and the other fields.
		PublishBroadcastPostThread publishThread = new PublishBroadcastPostThread(activity);
		ThreadPool.getThreadPool().execute(publishThread);
	}

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        
		// Code 11 parses the area the same way as the activity form. The keys must match the
		// sender exactly, including the lower-case "citycode", "cityname", "areacode" and
		// "areaname".
		if(requestCode == 11 && data != null){
			Bundle bundle = data.getBundleExtra("city");
			int type = bundle.getInt("type");
			provinceCode = bundle.getString("provinceCode");
			provinceName = bundle.getString("provinceName");
			cityCode = bundle.getString("citycode");
			cityName = bundle.getString("cityname");
			areaCode = bundle.getString("areacode");
			areaName = bundle.getString("areaname");
			// Example: type 3 with names "A", "B" and "C" gives "A B C". Type 1 with province code
			// "00" uses a fixed label, and an unknown type keeps the old areaText.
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
			
			if(StringUtils.isEmpty(areaText) == false){
				areaView.setText(areaText);
			}
			
		}else if(requestCode == 12 && data != null){
			
			Bundle bundle = data.getBundleExtra("team");
			team = (Team)bundle.get("team");
			
			if(team != null){
				areaView.setText(team.getTeamName());
			}
			
		}
		
    }
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);
			
			setContentView(R.layout.activity_publish_broadcast);
			
			try {
			
				backButton = (Button)this.findViewById(R.id.backButton);
				submitButton = (Button)this.findViewById(R.id.submitButton);
				contentEdit = (EditText)this.findViewById(R.id.contentEdit);
				areaView = (TextView)this.findViewById(R.id.areaView);
				headerView = (TextView)this.findViewById(R.id.headerView);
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
				
				Intent intent = getIntent();
				Bundle bundle = intent.getBundleExtra("initValues");
				
				// Without a bundle, type and team stay null, and the header and selector keep the
				// text from the layout.
				if(bundle != null){
					
					if(bundle.containsKey("type")){
						type = bundle.getString("type");
					}
					
					if(bundle.containsKey("team")){
						team = (Team)bundle.getSerializable("team");
					}
					
					// Only "1" (area broadcast) gets the broadcast header and area selector, as the
					// selector and the post thread treat it. Any other value, including a missing
					// type, gets the chat header and team selector.
					if("1".equals(type)){
						headerView.setText(R.string.id_publish_broadcast);
						areaView.setText(R.string.id_select_area);
					}else{
						headerView.setText(R.string.id_publish_chat);
						areaView.setText(R.string.id_select_team);
					}
					
					// A preset team overrides the selector label and disables the view. A disabled
					// view does not deliver clicks, so the team cannot be changed here.
					if(team != null){
						areaView.setText(team.getTeamName());
						areaView.setEnabled(false);
					}
					
				}
				
			}catch(Exception e){
				ExceptionReporter.report(e);
			}
			
			// Attached outside the inner try blocks, so a failure finding the views ends in the
			// outer catch before these listeners are set.
			backButton.setOnClickListener(new PublishBroadcastConfirmDialogListener(this));
			
			submitButton.setOnClickListener(new PublishBroadcastSubmitListener(this));
			
			areaView.setOnClickListener(new PublishBroadcastSelectListener(this));
			
		}catch(Exception e){
			ExceptionReporter.report(e);
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the back key, so leaving happens only through the confirm
		// button's listener.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setTitle(R.string.id_title);
			builder.setMessage(R.string.id_publish_message);
			builder.setPositiveButton(R.string.id_confirm, new PublishBroadcastFinishListener(this));
			builder.setNegativeButton(R.string.id_cancel, new PublishBroadcastDismissListener(this));
			builder.create().show();

			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onRestart() {
	    super.onRestart();
	    // Refreshes userId after returning from another screen, such as the login opened by
	    // showLoginRequired.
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
