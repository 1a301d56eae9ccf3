/*
 * The first registration step. It asks the server whether an e-mail is already registered, then
 * checks the input and passes the e-mail and password to RegisterSubmitActivity. The next button's
 * listener and startEmailCheckThread run the check on the shared pool, and handleEmailCheckResult
 * reads the reply from response. The busy flag is cleared on the branches that leave the user on
 * this screen. On the success branch it is not cleared, because the activity finishes.
 */
package cn.melnotec.app.movegod.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.baidu.mobstat.StatService;

import java.util.List;
import java.util.Map;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.StringUtils;
import cn.melnotec.app.utils.ThreadPool;
import cn.melnotec.app.utils.ToastUtils;

public class RegisterActivity extends Activity {
	
	private ImageButton backButton;
	private Button nextButton;
	EditText emailEdit,passwordEdit;
	String email,password;
	Map<String,Object> userRow;
	Map<String,Object> response;
	boolean busy = false;
	Context context;
	
	Handler handler = new RegisterEmailCheckHandler(this);
	
	/**
	 * Evaluates the e-mail check response and moves on to the submit page.
	 */
	static void handleEmailCheckResult(RegisterActivity activity) {
		try {
			if(activity.response != null && !"".equals(activity.response)){
				if("1".equals(activity.response.get("code"))){
					// The expected shape is response.data as a map holding a "Rows" list, and only
					// the first row is used. An empty list shows the request-failed toast.
					List list = (List)((Map)activity.response.get("data")).get("Rows");
					if(list.size() > 0){
						activity.userRow = (Map)list.get(0);
						// A first row whose status reads "1" stops registration with the
						// already-registered toast. Any other status lets the input checks run.
						if("1".equals(StringUtils.toSafeString(activity.userRow.get("status")))){
							activity.busy = false;
							ToastUtils.show(activity.context, "\u6b64\u90ae\u7bb1\u5df2\u88ab\u6ce8\u518c\u8fc7");
						}else if(!StringUtils.isEmail(activity.email)){
							ToastUtils.show(activity, R.string.toast_register_email_invalid);
							activity.busy = false;
						}else{
							// The password is read from the field at this point, so text typed
							// while the check was running is what gets sent on.
							activity.password = activity.passwordEdit.getText().toString();
							if(StringUtils.isEmpty(activity.password)){
								ToastUtils.show(activity, R.string.toast_register_password_empty);
								activity.busy = false;
							}else if(activity.password.length() >= 6 && activity.password.length() <= 16){
								Intent intent = new Intent(activity, RegisterSubmitActivity.class);
								Bundle bundle = new Bundle();
								bundle.putString("email", activity.email);
								bundle.putString("password", activity.password);
								intent.putExtra("initValues", bundle);
								activity.startActivity(intent);
								// finish() removes this step from the back stack, so back from the
								// submit page does not return here.
								activity.finish();
							}else{
								ToastUtils.show(activity, R.string.toast_register_password_length);
								activity.busy = false;
							}
						}
					}else{
						activity.busy = false;
						ToastUtils.show(activity, R.string.toast_request_failed);
					}
				}else if("Error_1".equals(activity.response.get("data"))){
					ToastUtils.show(activity, "\u90ae\u7bb1\u4e3a\u7a7a");
				}else{
					ToastUtils.show(activity, R.string.toast_request_failed);
				}
			}else{
				ToastUtils.show(activity, R.string.toast_network_no_response);
			}
		}catch(Exception e){
			ExceptionReporter.report(e);
		}
	}
	
	static void startEmailCheckThread(RegisterActivity activity) {
		// A new RegisterEmailCheckThread is queued per call, and it gets this activity so it can
		// reach email and response.
		RegisterEmailCheckThread emailCheckThread = new RegisterEmailCheckThread(activity);
		ThreadPool.getThreadPool().execute(emailCheckThread);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);
			
			setContentView(R.layout.activity_register);
			
			try {
				
				context = this;
				backButton = (ImageButton)this.findViewById(R.id.backButton);
				emailEdit = (EditText)this.findViewById(R.id.emailEdit);
				passwordEdit = (EditText)this.findViewById(R.id.passwordEdit);
				nextButton = (Button)this.findViewById(R.id.nextButton);
				
			}catch(Exception e){
				ExceptionReporter.report(e);
			}
			
			try {
			
				// Listener wiring has its own try, so a failure here is reported separately from a
				// failure finding the views.
				backButton.setOnClickListener(new RegisterBackListener(this));
				
				nextButton.setOnClickListener(new RegisterNextListener(this));
				
			}catch(Exception e){
				ExceptionReporter.report(e);
			}	
			
		}catch(Exception e){
			ExceptionReporter.report(e);
		}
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
