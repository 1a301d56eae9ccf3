/*
 * Lists a member's fans in a pull-to-refresh list. onCreate takes memberid from the "initValues"
 * bundle, switches the title to "my fans" when it matches the signed-in user, binds fanAdapter to
 * fanList and requests page 1 via requestFans, which runs FansLoadThread on the shared pool.
 * handleFansResult then turns the shared response map into User rows appended to fanList and sets
 * hasMore when fewer rows than the server's total are loaded. Back, item clicks and refresh go to
 * listener classes that hold this activity.
 */
package cn.melnotec.app.movegod.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.movegod.adapter.RankListAdapter;
import cn.melnotec.app.movegod.data.UserPreferences;
import cn.melnotec.app.movegod.model.User;
import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.StringUtils;
import cn.melnotec.app.utils.ThreadPool;
import cn.melnotec.app.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FansActivity extends Activity {
	private ImageButton backButton;
	PullToRefreshListView pullListView;
	private ListView listView;
	private TextView titleText;

	List<User> fanList;
	int pageNumber, totalCount;
	RankListAdapter fanAdapter;
	
	/**
	 * memberId is whose fans are listed; currentUserId is the signed-in user.
	 */
	String currentUserId, memberId;
	/**
	 * True while fewer fans are loaded than totalCount.
	 */
	boolean hasMore = false;
	
	Context context;
	private UserPreferences userStore;
	Map<String, Object> response;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.activity_fans);
			
			// 界面初始化
			try {
				backButton = (ImageButton) this.findViewById(R.id.back_button);
				titleText = (TextView) this.findViewById(R.id.title_text);
				pullListView = (PullToRefreshListView) this.findViewById(R.id.fan_listview);
				listView = pullListView.getRefreshableView();
			} catch(Exception e) {
				ExceptionReporter.report(e);
			}
			
			// 数据初始化
			try {
				context = this;
				Bundle bundle = this.getIntent().getBundleExtra("initValues");
				// Without a bundle or a memberid key, memberId stays null and the title is left
				// unchanged.
				if(bundle != null)
					if(bundle.containsKey("memberid")) {
						memberId = bundle.getString("memberid");
					}				
				
				userStore = new UserPreferences(this);
				currentUserId = userStore.getUserId();
				// The emptiness check comes first, so a missing user id skips the comparison.
				if(!StringUtils.isEmpty(currentUserId) && currentUserId.equals(memberId)) {
					titleText.setText(R.string.my_fans);
				}
				
				fanList = new ArrayList<User>();
				fanAdapter = new RankListAdapter(this, fanList, false);
				listView.setAdapter(fanAdapter);
				// The refresh indicator stays visible until handleFansResult calls
				// onRefreshComplete.
				pullListView.setRefreshing();
				pageNumber = 1;
				requestFans();
			} catch(Exception e) {
				ExceptionReporter.report(e);
			}
			
			// 注册事件
			try {
				backButton.setOnClickListener(new FansCloseClickListener(this));
				listView.setOnItemClickListener(new FansItemClickListener(this));				
				pullListView.setOnRefreshListener(new FansRefreshListener(this));
			} catch(Exception e) {
				ExceptionReporter.report(e);
			}
		} catch(Exception e) {
			ExceptionReporter.report(e);
		}
	}
	
	Handler handler = new FansHandler(this);
	final void requestFans() {
		FansLoadThread loadThread = new FansLoadThread(this);
		ThreadPool.getThreadPool().execute(loadThread);
	}
	
	// 处理粉丝列表的返回结果
	static void handleFansResult(FansActivity activity) {
		try {
			activity.pullListView.onRefreshComplete();
			if(activity.response != null && !"".equals(activity.response)) {
				if("1".equals(activity.response.get("code"))) {
					Map data = (Map) activity.response.get("data");
					activity.totalCount = StringUtils.toInt(data.get("Total"));
					// A total of 0 only adds a toast; "Rows" is still read below.
					if(activity.totalCount == 0) {
						ToastUtils.show(activity, R.string.toast_member_list_empty);
					}
					List rows = (List) data.get("Rows");
					// Each row map becomes a User, and toSafeString is applied to every field
					// value.
					for(int i = 0; i < rows.size(); i++) {
						Map row = (Map) rows.get(i);
						User user = new User();
						user.setUserId(StringUtils.toSafeString(row.get("id")));
						user.setUserIcon(StringUtils.toSafeString(row.get("icon")));
						user.setUserNickname(StringUtils.toSafeString(row.get("nickname")));
						user.setUserSex(StringUtils.toSafeString(row.get("sex")));
						user.setUserSports(StringUtils.toSafeString(row.get("sportnames")));
						user.setUserAutograph(StringUtils.toSafeString(row.get("signature")));
						activity.fanList.add(user);
					}
					new StringBuilder("\u5f53\u524d\u9875\u6570\u636e\u6761\u6570\uff1a").append(activity.fanList.size());
					// E.g. 20 fans loaded of 45 sets hasMore true; 45 of 45 sets it false.
					if(activity.fanList.size() < activity.totalCount) {
						activity.hasMore = true;
					} else {
						activity.hasMore = false;
					}
					activity.fanAdapter.updateItems(activity.fanList);
					return;
				}
				ToastUtils.show(activity, R.string.toast_load_member_list_failed);
			} else {
				ToastUtils.show(activity, R.string.toast_network_no_response);
			}
		} catch(Exception e) {
			ExceptionReporter.report(e);
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		StatService.onResume(this);	
		
	}
}
