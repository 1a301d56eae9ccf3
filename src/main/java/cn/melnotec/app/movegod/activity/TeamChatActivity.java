/*
 * Runs a team's group chat in a pull-to-refresh list with an input box. onCreate reads the team id
 * and, only when it is non-empty, reads the user id from UserPreferences, builds the message list
 * and adapter, and requests page one through TeamChatRequestThread. handleMessagesResult appends
 * the rows left in response and scrolls to the newest message on page one. handleSendResult reads
 * sendResponse and, on success, empties the list and reloads page one. The package-visible fields
 * are shared state for the helper thread, handler and listener classes.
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

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.movegod.adapter.UserListAdapter;
import cn.melnotec.app.movegod.data.UserPreferences;
import cn.melnotec.app.movegod.model.Session;
import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.StringUtils;
import cn.melnotec.app.utils.ThreadPool;
import cn.melnotec.app.utils.ToastUtils;

import com.baidu.mobstat.StatService;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * @Title: 球队群聊
 * @Package cn.melnotec.app.movegod.activity
 */
public class TeamChatActivity extends Activity
{
	Context context;
	/**
	 * Cleared in handleSendResult once a send reply has been handled.
	 */
	boolean loading = false;
	boolean hasMore = false;
	private TextView titleView;
	private ImageButton backButton;
	private Button sendButton;
	PullToRefreshListView refreshList;
	ListView listView;
	EditText inputEdit;

	/**
	 * Reply for a message-list load, read by handleMessagesResult.
	 */
	Map<String, Object> response;
	/**
	 * Reply for a send, kept apart from response so a send result does not overwrite a list
	 * result.
	 */
	Map<String, Object> sendResponse;

	/**
	 * The adapter wraps this list; it stays null when no team id arrives.
	 */
	List<Session> messages;
	UserListAdapter messageAdapter;

	int currentPage;
	int total;
	String teamId;
	String chatTitle;

	String userId;
	private UserPreferences dataHelper;

	Handler handler = new TeamChatHandler(this);

	/**
	 * 加载球队群聊
	 */
	final void loadMessages(int requestType)
	{
		// requestType is passed through to the thread; both calls in this class pass 1.
		TeamChatRequestThread teamChatRequestThread = new TeamChatRequestThread(this, requestType);
		ThreadPool.getThreadPool().execute(teamChatRequestThread);
	}

	/**
	 * 处理群聊消息加载结果
	 */
	void handleMessagesResult()
	{
		try
		{
			// Ends the refresh spinner first, so it stops on every outcome.
			refreshList.onRefreshComplete();
			if (response != null && !"".equals(response))
			{
				if ("1".equals(response.get("code")))
				{
					Map data = (Map) response.get("data");
					// The server's count across all pages, used below to set hasMore.
					total = StringUtils.toInt(data.get("Total"));
					if (total == 0)
					{
						ToastUtils.show(context, R.string.toast_no_chat_records);
					}
					List rows = (List) data.get("Rows");
					// Messages are appended in the order the server returns them, so a reload
					// needs the list cleared first.
					for (int i = 0; i < rows.size(); i++)
					{
						Map row = (Map) rows.get(i);
						Session message = new Session();
						// String.valueOf turns a missing key into the text "null".
						message.setSendId(String.valueOf(row.get("userid")));
						message.setSendIcon(String.valueOf(row.get("icon")));
						message.setSendNickname(String.valueOf(row.get("nickname")));
						message.setContent(String.valueOf(row.get("content")));
						message.setTime(String.valueOf(row.get("createtime")));
						messages.add(message);
					}
					new StringBuilder("\u5f53\u524d\u9875\u6570\u636e\u6761\u6570\uff1a").append(messages.size());
					// For example, 20 messages held of a Total of 35 leaves hasMore true.
					if (messages.size() < total)
					{
						hasMore = true;
					} else
					{
						hasMore = false;
					}
					messageAdapter.updateItems(messages);
					// 第一页时滚动到最新消息
					if (currentPage == 1)
					{
						// Selects the last row; with 20 messages this is position 19.
						listView.setSelection(messages.size() - 1);
					}
					return;
				}
				ToastUtils.show(context, R.string.toast_load_chat_records_failed);
			} else
			{
				ToastUtils.show(context, R.string.toast_no_data);
			}
		} catch (Exception e)
		{
			ExceptionReporter.report(e);
		}
	}

	/**
	 * 处理发送消息结果
	 */
	void handleSendResult()
	{
		try
		{
			// Reset before the reply is inspected, so it is false after every path, including an
			// exception.
			loading = false;
			if (sendResponse != null && !"".equals(sendResponse))
			{
				// A code other than "1" shows nothing and leaves the list as it was.
				if ("1".equals(sendResponse.get("code")))
				{
					// The list and adapter are emptied before the reload because
					// handleMessagesResult appends; setting currentPage to 1 also makes the reload
					// scroll to the newest message.
					messages.clear();
					messageAdapter.updateItems(messages);
					currentPage = 1;
					loadMessages(1);
				}
			} else
			{
				ToastUtils.show(context, R.string.toast_no_data);
			}
		} catch (Exception e)
		{
			ExceptionReporter.report(e);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chat);
		context = this;

		try
		{
			backButton = (ImageButton) findViewById(R.id.header_left_btn);
			titleView = (TextView) findViewById(R.id.header_text);
			refreshList = (PullToRefreshListView) findViewById(R.id.chat_listview);
			listView = refreshList.getRefreshableView();
			sendButton = (Button) findViewById(R.id.chat_send_btn);
			inputEdit = (EditText) findViewById(R.id.chat_input);
		} catch (Exception e)
		{
			ExceptionReporter.report(e);
		}
		try
		{
			titleView.setText(R.string.text_challenge_chat);
			Bundle extras = getIntent().getBundleExtra("initValues");
			if (extras != null && extras.containsKey("teamid"))
			{
				teamId = extras.getString("teamid");
			}
			// Without a team id nothing is loaded and messages and messageAdapter stay null.
			if (!StringUtils.isEmpty(teamId))
			{
				dataHelper = new UserPreferences(this);
				userId = dataHelper.getUserId();
				messages = new ArrayList<Session>();
				messageAdapter = new UserListAdapter(context, messages);
				listView.setAdapter(messageAdapter);
				// Shows the refresh indicator, which handleMessagesResult ends.
				refreshList.setRefreshing();
				currentPage = 1;
				loadMessages(1);
			}
		} catch (Exception e)
		{
			ExceptionReporter.report(e);
		}
		try
		{
			backButton.setOnClickListener(new TeamChatBackListener(this));
			sendButton.setOnClickListener(new TeamChatSendClickListener(this));
			refreshList.setOnRefreshListener(new TeamChatRefreshListener(this));
		} catch (Exception e)
		{
			ExceptionReporter.report(e);
		}
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		// Paired with StatService.onResume for page statistics.
		StatService.onPause(this);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		StatService.onResume(this);
	}
}
