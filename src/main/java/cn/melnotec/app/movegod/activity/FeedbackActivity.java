/*
 * Feedback form: the user types text, and the submit button's listener starts FeedbackSubmitThread
 * on the shared pool through startSubmit. handleSubmitResult then reads the shared response map,
 * clears submitting, posts message 102 to the handler and reports the outcome. A text watcher
 * holding this activity sees each edit to feedbackEdit and can reach counterText.
 */
package cn.melnotec.app.movegod.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.baidu.mobstat.StatService;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.ThreadPool;
import cn.melnotec.app.utils.ToastUtils;

import java.util.Map;

public class FeedbackActivity extends Activity {
	private ImageButton backButton, submitButton;
	EditText feedbackEdit;
	TextView counterText;
	ProgressDialog progressDialog;
	/**
	 * Cleared by handleSubmitResult once a submit response has been handled.
	 */
	boolean submitting = false;
	
	Map<String, Object> response;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.activity_feedback);
			
			// 界面初始化
			try {
				backButton = (ImageButton) this.findViewById(R.id.back_button);
				submitButton = (ImageButton) this.findViewById(R.id.submit_button);
				
				feedbackEdit = (EditText) this.findViewById(R.id.feedback_edit);
				counterText = (TextView) this.findViewById(R.id.counter_text);
				progressDialog = new ProgressDialog(this);
				// Unlike the team screen, this progress dialog can be dismissed by touching
				// outside it.
				progressDialog.setCanceledOnTouchOutside(true);
			} catch(Exception e) {
				ExceptionReporter.report(e);
			}
			
			// 处理提示文字
			try {
				progressDialog.setMessage(ToastUtils.getString(this, R.string.task_processing));
			} catch(Exception e) {
				ExceptionReporter.report(e);
			}
			
			// 注册界面事件
			try {
				backButton.setOnClickListener(new FeedbackCloseClickListener(this));
				submitButton.setOnClickListener(new FeedbackSubmitClickListener(this));
				feedbackEdit.addTextChangedListener(new FeedbackTextWatcher(this));
			} catch(Exception e) {
				ExceptionReporter.report(e);
			}
		} catch(Exception e) {
			ExceptionReporter.report(e);
		}
	}
	/**
	 * handleSubmitResult posts message 102 to this handler.
	 */
	Handler handler = new FeedbackHandler(this);
	
	// 处理提交反馈的返回结果
	static void handleSubmitResult(FeedbackActivity activity) {
		try {
			activity.submitting = false;
			activity.handler.sendEmptyMessage(102);
			if(activity.response != null && !"".equals(activity.response)) {
				if("1".equals(activity.response.get("code"))) {
					ToastUtils.show(activity, R.string.toast_feedback_sent);
					activity.feedbackEdit.setText("");
					activity.finish();
				} else if("Error_3".equals(activity.response.get("data"))) {
					ToastUtils.show(activity, "app\u7248\u672c\u53f7\u4e3a\u7a7a");
				} else if("Error_5".equals(activity.response.get("data"))) {
					ToastUtils.show(activity, "\u53cd\u9988\u5185\u5bb9\u4e3a\u7a7a");
				} else {
					ToastUtils.show(activity, R.string.toast_feedback_failed);
				}
			} else {
				ToastUtils.show(activity, R.string.toast_network_no_response);
			}
		} catch(Exception e) {
			ExceptionReporter.report(e);
		}
	}
	
	/**
	 * Runs the submit off the UI thread; its result reaches handleSubmitResult.
	 */
	static void startSubmit(FeedbackActivity activity) {
		FeedbackSubmitThread submitThread = new FeedbackSubmitThread(activity);
		ThreadPool.getThreadPool().execute(submitThread);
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
