/*
 * Displays one system notice passed in through the start bundle and marks it read if its state is
 * "0". It shows one action button, two buttons or none, depending on the notice type. sendRequest
 * queues a SystemNewsRequestThread on the shared thread pool: type 1 marks the notice read and
 * type 2 sends the button action. The static handle methods read markReadResult and actionResult.
 * The requesting flag is set by startRequesting and cleared by handleActionResult.
 */
package cn.melnotec.app.movegod.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.melnotec.app.movegod.MyApplication;
import cn.melnotec.app.movegod.R;
import cn.melnotec.app.movegod.data.UserPreferences;
import cn.melnotec.app.movegod.model.SystemNews;
import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.StringUtils;
import cn.melnotec.app.utils.ThreadPool;
import cn.melnotec.app.utils.ToastUtils;

import java.util.Map;

public class SystemNewsDetailActivity extends Activity {

	private TextView titleText;
	private TextView contentText;
	private Button backButton;
	private Button actionButton;
	private Button secondButton;
	Context context;
	SystemNews news;
	// 消息参数
	int newsType;
	String newsState = "0";
	/**
	 * Set by startRequesting and cleared by handleActionResult on every outcome.
	 */
	boolean requesting = false;
	Map<String, Object> markReadResult;
	Map<String, Object> actionResult;
	// 登录用户参数
	private UserPreferences userHelper;
	String userToken;
	
	Handler handler = new SystemNewsDetailHandler(this);
	
	final void sendRequest(int requestType) {
		SystemNewsRequestThread requestThread = new SystemNewsRequestThread(this, requestType);
		ThreadPool.getThreadPool().execute(requestThread);
	}
	
	/**
	 * 处理标记已读的结果，成功时未读数减一
	 */
	static void handleMarkReadResult(SystemNewsDetailActivity activity) {
		try {
			if (activity.markReadResult != null && !"".equals(activity.markReadResult)) {
				if ("1".equals(activity.markReadResult.get("code"))) {
					// Success lowers the application-wide unread count by one, for example 3
					// becomes 2. Other codes change nothing and show no toast.
					int count = ((MyApplication) activity.getApplication()).getUnreadCount() - 1;
					((MyApplication) activity.getApplication()).setUnreadCount(count);
				}
			}
			else {
				ToastUtils.show(activity.context, R.string.toast_network_no_response);
			}
		}
		catch (Exception ex) {
			ExceptionReporter.report(ex);
		}
	}
	
	/**
	 * 处理按钮操作请求的结果
	 */
	static void handleActionResult(SystemNewsDetailActivity activity) {
		try {
			activity.requesting = false;
			if (activity.actionResult != null && !"".equals(activity.actionResult)) {
				if ("1".equals(activity.actionResult.get("code"))) {
					ToastUtils.show(activity.context, R.string.toast_sysmsg_action_success);
				}
				else if ("Error_7".equals(String.valueOf(activity.actionResult.get("data")))) {
					ToastUtils.show(activity.context, R.string.toast_sysmsg_action_rejected);
				}
				else {
					ToastUtils.show(activity.context, R.string.toast_operation_failed);
				}
			}
			else {
				ToastUtils.show(activity.context, R.string.toast_network_no_response);
			}
		}
		catch (Exception ex) {
			ExceptionReporter.report(ex);
		}
	}
	
	/**
	 * handleActionResult is the only method here that resets this flag.
	 */
	static void startRequesting(SystemNewsDetailActivity activity) {
		activity.requesting = true;
	}
	
	/**
	 * Type 2 is the action request; type 1 is used only by onCreate for mark-read.
	 */
	static void sendActionRequest(SystemNewsDetailActivity activity) {
		activity.sendRequest(2);
	}
	
	/** 
	 * 进入页面时候调用的方法 
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try {
		    super.onCreate(savedInstanceState);
		    setContentView(R.layout.activity_systemnews_detail);
		    try {
		    	titleText = (TextView)findViewById(R.id.textview_title);
		    	contentText = (TextView)findViewById(R.id.textview_content);
		    	backButton = (Button)findViewById(R.id.imagebutton_close);
		    	actionButton = (Button)findViewById(R.id.button_action);
		    	secondButton = (Button)findViewById(R.id.button_second);
		    }
		    catch (Exception ex) {
		    	ExceptionReporter.report(ex);
		    }
		    try {
		    	// 上下文
		    	context = this;
		    	// 摄取参数
		    	Bundle bundle = getIntent().getBundleExtra("initValues");
		    	if (bundle != null) {
		    		// The notice arrives serialized under "systemNew" inside the "initValues"
		    		// bundle.
		    		if (bundle.containsKey("systemNew")) {
		    			// 消息
		    			news = (SystemNews)bundle.getSerializable("systemNew");
		    			news.toString();
		    		}
		    	}
		    	// Reading news here assumes the bundle supplied it; otherwise the exception is
		    	// reported and the rest of this stage is skipped.
		    	if ("0".equals(news.getNewState())) {
		    		// 标记消息已读
		    		sendRequest(1);
		    	}
		    	// Type 0 hides both buttons; type 1 relabels the action button and hides the
		    	// second one. Any other value leaves both buttons as defined in the layout.
		    	newsType = StringUtils.toInt(news.getObjType());
		    	titleText.setText(news.getNewContent());
		    	// The content view shows the notice time formatted relative to now, not a body
		    	// text.
		    	contentText.setText(StringUtils.formatTimeAgo(news.getNewTime()));
		    	if (newsType == 0) {
		    		actionButton.setVisibility(View.GONE);
		    		secondButton.setVisibility(View.GONE);
		    	}
		    	else if (newsType == 1) {
		    		actionButton.setText(R.string.text_systemnews_activity);
		    		secondButton.setVisibility(View.GONE);
		    	}
		    	// 用户助手
		    	userHelper = new UserPreferences(this);
		    	userToken = userHelper.getUserId();
		    }
		    catch (Exception ex) {
		    	ExceptionReporter.report(ex);
		    }
		    try {
		    	// 返回按钮事件
		    	backButton.setOnClickListener(new SystemNewsDetailCloseListener(this));
		    	// 处理按钮事件
		    	actionButton.setOnClickListener(new SystemNewsDetailActionListener(this));
		    	// The second button gets its own listener, separate from the action button.
		    	secondButton.setOnClickListener(new SystemNewsDetailMarkListener(this));
		    }
		    catch (Exception ex) {
		    	ExceptionReporter.report(ex);
		    }
		}
		catch (Exception ex) {
			ExceptionReporter.report(ex);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The statistics service calls in onPause and onResume are kept as a pair.
		com.baidu.mobstat.StatService.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		com.baidu.mobstat.StatService.onResume(this);
	}
	
}
