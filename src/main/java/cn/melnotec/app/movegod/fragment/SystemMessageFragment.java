/*
 * Shows the signed-in user's system messages in a pull-to-refresh list and lets the user open or
 * act on each one. onCreateView reads the stored user id and, if one exists, builds the list and
 * adapter and starts the page-1 request. loadPage hands a SystemMessageRequestThread carrying a
 * type to the shared thread pool: type 1 from the list paths and type 2 from onDelete. setResult
 * and setMarkReadResult then consume listResult and markReadResult. Fields such as messageId,
 * messageStatus, pageNo and busy carry state between the adapter callbacks, the requests and these
 * result methods.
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
import cn.melnotec.app.movegod.activity.SystemNewsDetailActivity;
import cn.melnotec.app.movegod.adapter.ItemActionListener;
import cn.melnotec.app.movegod.adapter.MovegodAdapter;
import cn.melnotec.app.movegod.data.UserPreferences;
import cn.melnotec.app.movegod.model.SystemNews;
import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.StringUtils;
import cn.melnotec.app.utils.ThreadPool;
import cn.melnotec.app.utils.ToastUtils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SystemMessageFragment extends Fragment implements ItemActionListener {

	/**
	 * Page number; this class sets it to 1 before each full reload.
	 */
	int pageNo;

	Context activity;
	
	/**
	 * True from onDelete until setMarkReadResult runs, so a second action is ignored while one is
	 * pending.
	 */
	boolean busy = false;

	PullToRefreshListView refreshView;

	private ListView listView;

	/**
	 * Accumulates rows across pages. setResult only appends, so a full reload must clear the list
	 * first, as setMarkReadResult does.
	 */
	List<SystemNews> messages;

	/**
	 * The server-reported total, compared with messages.size() to set hasMore.
	 */
	int total;

	String userId;

	MovegodAdapter adapter;

	/**
	 * State of the message last passed to onDelete; setMarkReadResult checks it to decide whether
	 * to lower the unread count.
	 */
	String messageStatus;

	/**
	 * Id of the message last passed to onDelete, stored before the type-2 request is queued.
	 */
	String messageId;

	Map<String, Object> listResult;

	Map<String, Object> markReadResult;

	private UserPreferences userStore;
	
	private View rootView;

	Handler handler = new SystemMessageHandler(this);

	boolean hasMore = false;

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fg_systemmessage, null);
		activity = this.getActivity();

		try {
			refreshView = (PullToRefreshListView) rootView.findViewById(R.id.pull_refresh_list);
			listView = refreshView.getRefreshableView(); 
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}

		try {
			userStore = new UserPreferences(activity);
			userId = userStore.getUserId();
			// With no stored user id, the list, adapter and first load are skipped and adapter
			// stays null; the null check below then avoids registering the item listener.
			if (!StringUtils.isEmpty(userId)) {
				messages = new ArrayList<SystemNews>();
				adapter = new MovegodAdapter(activity, messages);
				listView.setAdapter(adapter);
				// The refreshing state is shown before the request so that setResult can end it
				// with onRefreshComplete.
				refreshView.setRefreshing();
				pageNo = 1;
				loadPage(1);
			}
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}

		try {
			if (adapter != null) {
				adapter.setOnItemActionListener(this);
			}
			// The refresh listener is registered even when no user is stored.
			refreshView.setOnRefreshListener(new SystemMessageRefreshListener(this));
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}

		return rootView;
	}
	
	/**
	 * 加载页面
	 * 
	 */
	private void loadPage(int type) {
		// Each call queues a new thread, so nothing here stops two requests from running at once.
		SystemMessageRequestThread thread = new SystemMessageRequestThread(this,type);
		ThreadPool.getThreadPool().execute(thread);
	}

	/**
	 * 重新加载列表
	 */
	void loadList() {
		loadPage(1);
	}

	/**
	 * 处理列表请求结果
	 */
	void setResult() {
		try {
			refreshView.onRefreshComplete();
			// Null means no response, which shows the network toast; success requires the code
			// field to be the string 1.
			if (listResult != null && !"".equals(listResult)) {
				if ("1".equals(listResult.get("code"))) {
					Map data = (Map) listResult.get("data");
					total = StringUtils.toInt(data.get("Total"));
					// A total of zero only adds a toast; the rows loop and the adapter update
					// still run.
					if (total == 0) {
						ToastUtils.show(activity, R.string.toast_no_system_messages);
					}
					List rows = (List) data.get("Rows");
					for (int index = 0; index < rows.size(); index++) {
						Map row = (Map) rows.get(index);
						SystemNews news = new SystemNews();
						// Each field is String.valueOf of the raw value, so a missing key becomes
						// the text null instead of a null reference.
						news.setNewId(String.valueOf(row.get("id")));
						news.setNewState(String.valueOf(row.get("status")));
						news.setNewContent(String.valueOf(row.get("content")));
						news.setFromApp(String.valueOf(row.get("fromapp")));
						news.setObjType(String.valueOf(row.get("objtype")));
						news.setObjId(String.valueOf(row.get("optobjid")));
						news.setIsComplete(String.valueOf(row.get("optstatus")));
						news.setNewTime(String.valueOf(row.get("createtime")));
						news.setSendId(String.valueOf(row.get("createid")));
						news.setSendIcon(String.valueOf(row.get("icon")));
						news.setSendName(String.valueOf(row.get("nickname")));
						news.setAppType(String.valueOf(row.get("apptype")));
						messages.add(news);
					}
					new StringBuilder("\u5f53\u524d\u9875\u6570\u636e\u6761\u6570\uff1a").append(messages.size());
					// Example: with Total 45 and 30 messages held, hasMore is true; once 45 are
					// held, 45 is not below 45 and hasMore becomes false.
					if (messages.size() < total) {
						hasMore = true;
					} else {
						hasMore = false;
					}
					adapter.updateItems(messages);
					// The early return skips the failure toast below, which otherwise shows
					// whenever code is not 1.
					return;
				}
				ToastUtils.show(activity, R.string.toast_load_system_messages_failed);
			} else {
				ToastUtils.show(activity, R.string.toast_network_no_response);
			}
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}

	/**
	 * 处理消息操作结果，成功后刷新列表并更新未读数
	 */
	void setMarkReadResult() {
		try {
			// busy is cleared first so that a failed or empty result still allows the next action.
			busy = false;
			if (markReadResult != null && !"".equals(markReadResult)) {
				if ("1".equals(markReadResult.get("code"))) {
					// After a successful action the whole list is cleared and page 1 is fetched
					// again, instead of removing one row.
					messages.clear();
					pageNo = 1;
					loadPage(1);
					// Only when the acted-on message had state 0 does the app-wide unread count
					// drop by one, and the badge in MainActivity then refreshes to show it.
					if ("0".equals(messageStatus)) {
						int unreadCount = ((MyApplication) getActivity().getApplication()).getUnreadCount();
						((MyApplication) getActivity().getApplication()).setUnreadCount(unreadCount - 1);
						MainActivity.unreadBadge.refresh();
					}
				}
			} else {
				ToastUtils.show(activity, R.string.toast_network_no_response);
			}
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}
	
	@Override
	public final void onDelete(View paramView) {
		if(!busy){
			busy = true;
			// The row position comes from the tapped view, then the message is read from the
			// adapter at that position.
			int i = listView.getPositionForView(paramView);
			SystemNews news = adapter.itemAt(i);
			messageId = news.getNewId();
			messageStatus = news.getNewState();
			// messageId and messageStatus are stored before loadPage(2) queues the request, and
			// setMarkReadResult reads messageStatus afterwards.
			loadPage(2);
		}
	}
	
	@Override
	public final void onItemClick(View paramView) {
		int i = listView.getPositionForView(paramView);
		SystemNews news = adapter.itemAt(i);
		Intent myStudyDetail = new Intent(activity, SystemNewsDetailActivity.class);
		Bundle bundle = new Bundle();
		// The whole SystemNews object is passed under systemNew inside the initValues bundle.
		bundle.putSerializable("systemNew", news);
		myStudyDetail.putExtra("initValues", bundle);
		startActivity(myStudyDetail);
	}

	@Override
    public void onResume() {
        super.onResume();
        // StatService page tracking, paired with the call in onPause.
        com.baidu.mobstat.StatService.onResume(this);
    }
    
    @Override
    public void onPause() {
        super.onPause();
        com.baidu.mobstat.StatService.onPause(this);
    }
    
}
