/*
 * Shows a chat session with one sender as a pull-to-refresh list and lets the user send replies.
 * Network work stays off the UI thread: loadMessages hands a SessionRequestThread with a request
 * type to the shared thread pool. The static handle methods then read the outcome from listResult,
 * readResult or blockResult and update this activity. Type 1 marks the opening message read and
 * type 2 loads records into the shared messages list that the adapter displays. After a successful
 * send, the list is emptied and page 1 is requested again.
 */
package cn.melnotec.app.movegod.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import cn.melnotec.app.movegod.MyApplication;
import cn.melnotec.app.movegod.R;
import cn.melnotec.app.movegod.adapter.UserListAdapter;
import cn.melnotec.app.movegod.data.UserPreferences;
import cn.melnotec.app.movegod.model.Session;
import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.StringUtils;
import cn.melnotec.app.utils.ThreadPool;
import cn.melnotec.app.utils.ToastUtils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SessionActivity extends Activity {
	/*********************************消息参数*************************************/
	PullToRefreshListView pullListView;
	ListView listView;
	List<Session> messages;
	UserListAdapter adapter;
	Context context;
	/**
	 * Set by handleListResult: true while fewer records are loaded than the server's Total.
	 */
	boolean hasMore = false;
	/**
	 * Cleared by handleSendResult on every outcome, success or failure.
	 */
	boolean loading = false;
	// 请求数据
	int pageIndex;
	Map<String, Object> listResult;
	Map<String, Object> readResult;
	Map<String, Object> blockResult;
	int totalCount;
	// 页面参数
	String messageId;
	String sendId;
	String sessionKey;
	// 用户参数
	private UserPreferences userHelper;
	String userToken;
	/*********************************界面参数*************************************/
	private ImageButton backButton;
	private TextView titleText;
	private Button sendButton;
	EditText inputEdit;
	
	/**
	 * Created during field initialization, so it belongs to the thread that constructs the
	 * activity.
	 */
	Handler handler = new SessionHandler(this);
	
	/**
	 * Each call queues a new thread. requestType 1 is used for mark-read and 2 for the message
	 * list; the same pattern is used after a send.
	 */
	final void loadMessages(int requestType) {
		SessionRequestThread requestThread = new SessionRequestThread(this, requestType);
		ThreadPool.getThreadPool().execute(requestThread);
	}
	
	/**
	 * 处理标记已读的结果，成功时未读数减一
	 */
	static void handleReadResult(SessionActivity activity) {
		try {
			if (activity.readResult != null && !"".equals(activity.readResult)) {
				if ("1".equals(activity.readResult.get("code"))) {
					// Success lowers the application-wide unread count by one, for example 5
					// becomes 4. Any other code is ignored without a toast.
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
	 * 处理消息列表的结果
	 */
	static void handleListResult(SessionActivity activity) {
		try {
			// Called first so the refresh indicator stops on every path, including failures and
			// exceptions.
			activity.pullListView.onRefreshComplete();
			if (activity.listResult != null && !"".equals(activity.listResult)) {
				if ("1".equals(activity.listResult.get("code"))) {
					Map data = (Map) activity.listResult.get("data");
					// Total is the server-side record count, not the size of this page.
					activity.totalCount = StringUtils.toInt(data.get("Total"));
					if (activity.totalCount == 0) {
						ToastUtils.show(activity.context, R.string.toast_no_chat_records);
					}
					List rows = (List) data.get("Rows");
					// Rows are appended, not replacing earlier pages, so callers must clear
					// messages before reloading from page 1. String.valueOf turns a missing key
					// into the text "null".
					for (int index = 0; index < rows.size(); index++) {
						Map row = (Map) rows.get(index);
						Session session = new Session();
						session.setSendId(String.valueOf(row.get("sendid")));
						session.setSendIcon(String.valueOf(row.get("sendusericon")));
						session.setSendNickname(String.valueOf(row.get("sendusername")));
						session.setContent(String.valueOf(row.get("content")));
						session.setTime(String.valueOf(row.get("createtime")));
						activity.messages.add(session);
					}
					new StringBuilder("\u5f53\u524d\u9875\u6570\u636e\u6761\u6570\uff1a").append(activity.messages.size());
					// For example, 20 records loaded with Total 45 leaves hasMore true; 45 of 45
					// sets it false.
					if (activity.messages.size() < activity.totalCount) {
						activity.hasMore = true;
					}
					else {
						activity.hasMore = false;
					}
					activity.adapter.updateItems(activity.messages);
					if (activity.pageIndex == 1) {
						// On the first page the list jumps to its last row.
						activity.listView.setSelection(activity.messages.size() - 1);
					}
					return;
				}
				// Reached only when code is not "1", because the success branch returns.
				ToastUtils.show(activity.context, R.string.toast_load_chat_records_failed);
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
	 * 处理发送消息的结果，成功时重新加载第一页
	 */
	static void handleSendResult(SessionActivity activity) {
		try {
			activity.loading = false;
			if (activity.blockResult != null && !"".equals(activity.blockResult)) {
				if ("1".equals(activity.blockResult.get("code"))) {
					// Clearing is required because handleListResult appends; without it, the
					// reloaded page would be duplicated after the old rows.
					activity.messages.clear();
					activity.pageIndex = 1;
					activity.loadMessages(2);
				}
				else if ("Error_6".equals((String) activity.blockResult.get("data"))) {
					ToastUtils.show(activity, "\u60a8\u5df2\u7ecf\u88ab\u8be5\u7528\u6237\u62c9\u9ed1\uff01");
				}
				else {
					ToastUtils.show(activity, R.string.toast_operation_failed);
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
	 * 进入页面时候调用的方法 
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try {
		    super.onCreate(savedInstanceState);
		    setContentView(R.layout.activity_session);
		    // Each stage has its own try, so an exception in one is reported and the next stage
		    // still runs.
		    try {
		    	backButton = (ImageButton)findViewById(R.id.imagebutton_close);
		    	titleText = (TextView)findViewById(R.id.textview_nickname);
		    	pullListView = (PullToRefreshListView)findViewById(R.id.pulllistview_message);
		    	listView = pullListView.getRefreshableView();
		    	sendButton = (Button)findViewById(R.id.button_send);
		    	inputEdit = (EditText)findViewById(R.id.edittext_input);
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
		    		if (bundle.containsKey("messageid")) {
		    			// 消息编号
		    			messageId = bundle.getString("messageid");
		    		}
		    		if (bundle.containsKey("sendNickname")) {
		    			// 发送人昵称
		    			String sendNickname = bundle.getString("sendNickname");
		    			titleText.setText(sendNickname);
		    		}
		    		// Only an unread message (state "0") triggers the type 1 request.
		    		// handleReadResult does not touch messages, so it may run before the list
		    		// exists.
		    		if (bundle.containsKey("messageState") && "0".equals(bundle.getString("messageState"))) {
		    			// 标记消息已读取
		    			loadMessages(1);
		    		}
		    		if (bundle.containsKey("sendid")) {
		    			// 发送人编号
		    			sendId = bundle.getString("sendid");
		    		}
		    	}
		    	// 用户助手
		    	userHelper = new UserPreferences(this);
		    	userToken = userHelper.getUserId();
		    	// 消息列表
		    	messages = new ArrayList<Session>();
		    	// 消息配接器
		    	adapter = new UserListAdapter(context, messages);
		    	// messages and the adapter must exist before loadMessages(2), because
		    	// handleListResult appends to that same list.
		    	listView.setAdapter(adapter);
		    	// Shows the indicator now; handleListResult ends it with onRefreshComplete.
		    	pullListView.setRefreshing();
	    		pageIndex = 1;
	    		// 加载消息
	    		loadMessages(2);
		    }
		    catch (Exception ex) {
		    	ExceptionReporter.report(ex);
		    }
		    try {
		    	// 返回按钮事件
		    	backButton.setOnClickListener(new SessionCloseListener(this));
		    	// 发送按钮事件
		    	sendButton.setOnClickListener(new SessionSendClickListener(this));
		    	// 刷新事件
		    	pullListView.setOnRefreshListener(new SessionRefreshListener(this));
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
