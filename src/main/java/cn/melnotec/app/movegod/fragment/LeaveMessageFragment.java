/*
 * Lists the signed-in user's private messages in a swipeable, pull-to-refresh list, from which a
 * message can be deleted or opened. onCreateView sets up and loads only when UserPreferences
 * returns a non-empty user id. loadMessages submits a worker with a mode: 1 for the first load and
 * for reloads, 2 after onDeleteClick has stored the chosen message's id and state.
 * onMessagesLoaded appends rows from result, while onMessageDeleted reads clearResult, reloads
 * from page 1 on success and lowers the unread count for an unread message. The replying flag lets
 * only one delete run until onMessageDeleted has run.
 */
package cn.melnotec.app.movegod.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.melnotec.app.movegod.MyApplication;
import cn.melnotec.app.movegod.R;
import cn.melnotec.app.movegod.activity.MainActivity;
import cn.melnotec.app.movegod.activity.SessionActivity;
import cn.melnotec.app.movegod.adapter.SwipeAdapter;
import cn.melnotec.app.movegod.adapter.SwipeListener;
import cn.melnotec.app.movegod.model.LeaveMessage;
import cn.melnotec.app.movegod.data.UserPreferences;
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
 * @Description	留言
 *
 */
public class LeaveMessageFragment extends Fragment implements SwipeListener{
	
	private View rootView;
	PullToRefreshListView refreshListView;
	private ListView listView;
	
	List<LeaveMessage> messages;
	SwipeAdapter adapter;
	int pageIndex;
	/**
	 * Response map for the list load; clearResult holds the delete response separately.
	 */
	Map<String, Object> result;
	Map<String, Object> clearResult;
	int total;
	boolean hasMore = false;
	/**
	 * Set by onDeleteClick and cleared only at the start of onMessageDeleted, whatever the
	 * outcome.
	 */
	boolean replying = false;
	
	
	private UserPreferences userStore;
	/**
	 * The user id from preferences; when it is empty no list or adapter is created.
	 */
	String token;
	
	/**
	 * Both are taken by onDeleteClick from the row being deleted; a state of "0" is treated as
	 * unread by onMessageDeleted.
	 */
	String messageId;
	String messageState;
	
	Context context;
	
	Handler handler = new LeaveMessageHandler(this);

/*****************************select message*****************************/
	private void loadMessages(int t) {
		// This class passes 1 for loading and 2 for deleting.
		LeaveMessageRequestThread load_thrd = new LeaveMessageRequestThread(this, t);
	    ThreadPool.getThreadPool().execute(load_thrd);
	}

	/* 处理留言列表加载结果 */
	static void onMessagesLoaded(LeaveMessageFragment fragment) {
		try {
			// Ends the refresh indicator first, so it stops even when a toast or exception
			// follows.
			fragment.refreshListView.onRefreshComplete();
			if (fragment.result != null && !"".equals(fragment.result)) {
				if ("1".equals(fragment.result.get("code"))) {
					Map data = (Map) fragment.result.get("data");
					fragment.total = StringUtils.toInt(data.get("Total"));
					if (fragment.total == 0) {
						ToastUtils.show(fragment.context, R.string.toast_no_personal_messages);
					}
					List rows = (List) data.get("Rows");
					// Rows are appended, so the caller must clear messages first when a fresh list
					// is wanted.
					for (int index = 0; index < rows.size(); index++) {
						Map row = (Map) rows.get(index);
						LeaveMessage message = new LeaveMessage();
						message.setMessageId(String.valueOf(row.get("id")));
						message.setSendId(String.valueOf(row.get("sendid")));
						message.setSendIcon(String.valueOf(row.get("sendusericon")));
						message.setSendNickname(String.valueOf(row.get("sendusername")));
						message.setMessageContent(String.valueOf(row.get("content")));
						message.setMessageTime(String.valueOf(row.get("createtime")));
						message.setMessageState(String.valueOf(row.get("status")));
						message.setFromApp(String.valueOf(row.get("fromapp")));
						fragment.messages.add(message);
					}
					new StringBuilder("\u5f53\u524d\u9875\u6570\u636e\u6761\u6570\uff1a").append(fragment.messages.size());
					// With Total 12 and 10 messages held, hasMore is true; once 12 are held it
					// turns false.
					if (fragment.messages.size() < fragment.total) {
						fragment.hasMore = true;
					} else {
						fragment.hasMore = false;
					}
					fragment.adapter.updateList(fragment.messages);
					return;
				}
				// Reached whenever the code is anything other than "1".
				ToastUtils.show(fragment.context, R.string.toast_load_personal_messages_failed);
			} else {
				ToastUtils.show(fragment.context, R.string.toast_network_no_response);
			}
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}

	/* 处理删除结果，成功后重新加载列表，未读留言则减少未读数 */
	static void onMessageDeleted(LeaveMessageFragment fragment) {
		try {
			// Cleared before any check, so a failed or unreadable response still allows another
			// delete.
			fragment.replying = false;
			if (fragment.clearResult != null && !"".equals(fragment.clearResult)) {
				// A response whose code is not "1" shows no toast and leaves the list as it is.
				if ("1".equals(fragment.clearResult.get("code"))) {
					// Clearing before reloading page 1 keeps the reloaded rows from being appended
					// after the stale ones.
					fragment.messages.clear();
					fragment.pageIndex = 1;
					fragment.loadMessages(1);
					// messageState here is the one stored by onDeleteClick for the deleted row.
					// The cast needs a MyApplication application and the badge a created MainActivity; if
					// either fails, the reload has already been requested.
					if ("0".equals(fragment.messageState)) {
						// With 3 unread messages, deleting an unread one stores 2 and refreshes
						// the main screen's badge.
						int unreadCount = ((MyApplication) fragment.getActivity().getApplication()).getUnreadCount();
						((MyApplication) fragment.getActivity().getApplication()).setUnreadCount(unreadCount - 1);
						MainActivity.unreadBadge.refresh();
					}
				}
			} else {
				ToastUtils.show(fragment.context, R.string.toast_network_no_response);
			}
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}

	/**
	 * Starts a mode 1 load without clearing messages or resetting pageIndex, so the rows that come
	 * back are added to the ones already held.
	 */
	static void reloadMessages(LeaveMessageFragment fragment) {
		fragment.loadMessages(1);
	}
	
/*****************************check message*****************************/
	
	/* 点击删除按钮 */
	@Override
	public final void onDeleteClick(View v) {
		// A second tap while a delete is pending is ignored.
		if (replying) {
			return;
		}
		replying = true;
		
		
		// The row is found from the position of the tapped view inside the ListView.
		int position = listView.getPositionForView(v);
		LeaveMessage message = adapter.getItemAt(position);
		messageId = message.getMessageId();
		messageState = message.getMessageState();
		loadMessages(2);
	}
	
	
	

	/* 点击查看详情 */
	@Override
	public final void onItemClick(View v) {
		// Unlike delete, opening a message has no replying guard.
		int position = listView.getPositionForView(v);
		LeaveMessage message = adapter.getItemAt(position);
		Intent intent = new Intent(context,SessionActivity.class); //将要跳转的界面
		
		// The four values travel to SessionActivity in one Bundle under the extra key
		// "initValues".
		Bundle values = new Bundle();
		values.putString("messageid", message.getMessageId());
		values.putString("sendNickname", message.getSendNickname());
		values.putString("messageState", message.getMessageState());
		values.putString("sendid", message.getSendId());
		
		intent.putExtra("initValues", values);
		startActivity(intent);
		
	}
	
	
	
	

/*****************************OnCreate*****************************/
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_movements, null);
		
		context = getActivity();
		
		
		try {
			refreshListView = (PullToRefreshListView) rootView.findViewById(R.id.pull_refresh_list);
			listView = (ListView) refreshListView.getRefreshableView();
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
		
		try {
			userStore = new UserPreferences(context);
			token = userStore.getUserId();

			// With an empty id, messages and adapter stay null; the null check below then skips
			// the swipe listener, but the refresh listener is still attached.
			if (!StringUtils.isEmpty(token)) {
				messages = new ArrayList<LeaveMessage>();
				adapter = new SwipeAdapter(context, messages);
				listView.setAdapter(adapter);
				
				refreshListView.setRefreshing();
				pageIndex = 1;
				loadMessages(1);
			}
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
		
		
		try {
			if (adapter != null) {
				adapter.setListener(this);
			}
			refreshListView.setOnRefreshListener(new LeaveMessageRefreshListener(this));
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
		
		
		
		return rootView;
	}

	
	
	
	
	
	
	@Override
	public void onResume() {
		 super.onResume();
		 // Paired with StatService.onPause below so the statistics library can time this page.
		 StatService.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		StatService.onPause(this);
	}

}
