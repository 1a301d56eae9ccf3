/*
 * Lists the users on the current account's blacklist in a pull-to-refresh list and lets the user
 * remove an entry. onCreate builds an empty list and adapter, shows the refresh spinner and queues
 * load request 10 on the thread pool. showBlackList appends the returned rows to blackList and
 * works out hasMore. Tapping an item stores its position and, for a logged-in user, asks for
 * confirmation through a dialog. showRemoveResult then drops the stored position from the list and
 * re-sets the adapter, so removePosition must hold the tapped index until the remove result is
 * handled.
 */
package cn.melnotec.app.movegod.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageButton;
import android.widget.ListView;

import com.baidu.mobstat.StatService;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.movegod.adapter.FollowClickCallback;
import cn.melnotec.app.movegod.adapter.FollowListAdapter;
import cn.melnotec.app.movegod.data.UserPreferences;
import cn.melnotec.app.movegod.model.User;
import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.StringUtils;
import cn.melnotec.app.utils.ThreadPool;
import cn.melnotec.app.utils.ToastUtils;

/**
 * 我的黑名单
 */
public class MyBlackListActivity extends Activity implements FollowClickCallback{
	private ImageButton backButton;				// 返回按钮
	private ListView listView;					// 列表view
	PullToRefreshListView refreshListView;		// 刷新类
	
	List<User> blackList;						// 黑名单列表
	private UserPreferences userAccount;		// 用户配置信息
	String loginToken;							// 登录Token
	Context context;							// 上下文
	FollowListAdapter blackListAdapter;			// 黑名单列表适配器
	/**
	 * Set to 1 before the first load and again after each successful removal.
	 */
	int pageIndex;								// 当前加载第几页
	Map<String,Object> listResult;				// 用户黑名单列表
	Map<String,Object> removeResult;			// 移除黑名单结果
	/**
	 * Written on every tap, before the login check, and read later by showRemoveResult.
	 */
	int removePosition;							// 移除项的索引
	/**
	 * Recomputed from Total after each page is loaded.
	 */
	boolean hasMore = true;						// 是否还有更多		
	
	// 异步数据处理
	final void loadBlackList( final int requestType ){
		MyBlackListLoadThread myBlackListLoadThread = new MyBlackListLoadThread( this , requestType );
		ThreadPool.getThreadPool().execute( myBlackListLoadThread ); 
	}
	
	Handler handler = new MyBlackListHandler(this);	// 消息处理
	
	// 处理黑名单列表结果
	static void showBlackList( MyBlackListActivity activity ) {
		try {
			// Stopped first, so the spinner ends in every outcome, including failure and an
			// exception further down.
			activity.refreshListView.onRefreshComplete();
			if( activity.listResult != null && !"".equals(activity.listResult) ) {
				if( "1".equals(activity.listResult.get("code")) ) {
					Map data = (Map) activity.listResult.get("data");
					int total = StringUtils.toInt(data.get("Total"));
					// An empty blacklist only shows a toast; the code goes on and still updates
					// the adapter with whatever list it holds.
					if( total == 0 ) {
						ToastUtils.show(activity.context, R.string.toast_blacklist_empty);
					}
					List rows = (List) data.get("Rows");
					// Rows are appended, not replaced, so successive pages add up in blackList.
					for( int i = 0; i < rows.size(); i++ ) {
						Map row = (Map) rows.get(i);
						User user = new User();
						user.setUserId(StringUtils.toSafeString(row.get("userid")));
						user.setUserIcon(StringUtils.toSafeString(row.get("icon")));
						user.setUserSex(StringUtils.toSafeString(row.get("sex")));
						user.setUserNickname(StringUtils.toSafeString(row.get("nickname")));
						user.setUserAutograph(StringUtils.toSafeString(row.get("signature")));
						user.setUserSports(StringUtils.toSafeString(row.get("sportnames")));
						activity.blackList.add(user);
					}
					new StringBuilder("当前页攻略条数：").append(activity.blackList.size());
					// For example, with Total 25 and a first page of 10 rows, 10 < 25 sets hasMore
					// to true; once 25 users are held, it becomes false.
					if( activity.blackList.size() < total ) {
						activity.hasMore = true;
					} else {
						activity.hasMore = false;
					}
					activity.blackListAdapter.updateItems(activity.blackList);
					// Returning here keeps the failure toast below from showing after a successful
					// load.
					return;
				}
				ToastUtils.show(activity.context, "加载黑名单失败！");
			} else {
				ToastUtils.show(activity.context, R.string.toast_network_no_response);
			}
		} catch ( Exception e ) {
			ExceptionReporter.report(e);
		}
	}
	
	// 处理移除黑名单结果
	static void showRemoveResult( MyBlackListActivity activity ) {
		try {
			if( activity.removeResult != null && !"".equals(activity.removeResult) ) {
				if( "1".equals(activity.removeResult.get("code")) ) {
					activity.pageIndex = 1;
					// Removes by the index stored at tap time; an out-of-range index throws and is
					// reported by the catch.
					activity.blackList.remove(activity.removePosition);
					activity.blackListAdapter.updateItems(activity.blackList);
				} else {
					ToastUtils.show(activity, R.string.toast_operation_failed);
				}
			} else {
				ToastUtils.show(activity, R.string.toast_network_no_response);
			}
		} catch ( Exception e ) {
			ExceptionReporter.report(e);
		}
	}
	
	@Override
	protected void onCreate( Bundle savedInstanceState ) {
		try {
			super.onCreate( savedInstanceState );
			setContentView( R.layout.activity_my_black_list );
			
			this.context = this;
			try {
				backButton = (ImageButton) findViewById( R.id.title_back_button );
				refreshListView = (PullToRefreshListView) findViewById( R.id.blacklist_listview );
				listView = (ListView) refreshListView.getRefreshableView();
			} catch ( Exception e ) {
				ExceptionReporter.report(e);
			}
			try {
				// 判断是否登录
				userAccount = new UserPreferences( context );
				loginToken = userAccount.getUserId();
				// The list must exist before the adapter, which is built with it and later given
				// it again through updateItems.
				blackList = new ArrayList<User>();
				blackListAdapter = new FollowListAdapter(context,blackList);
				blackListAdapter.setOnItemClickListener(this);
				listView.setAdapter(blackListAdapter);
				// The spinner is shown before the load is queued, and showBlackList ends it.
				refreshListView.setRefreshing();
				// pageIndex is set before the request is queued.
				pageIndex = 1;
				// 加载黑名单列表
				loadBlackList( 10 );
			} catch ( Exception e ) {
				ExceptionReporter.report(e);
			}
			try {
				// 返回按钮监听器
				backButton.setOnClickListener( new MyBlackListCloseListener(this) );
				// 刷新listView
				refreshListView.setOnRefreshListener( new MyBlackListRefreshListener( this ) );
			} catch ( Exception e ) {
				ExceptionReporter.report(e);
			}
		} catch( Exception e ) {
			ExceptionReporter.report(e);
		}
	}
	
	
	/**
	 * 移除黑名单
	 * @param position
	 */
	@Override
	public final void onItemClick(int position) {
		removePosition = position;
		// 判断是否登录
		if( StringUtils.isEmpty(loginToken) ) {
			try {
				ToastUtils.show(this, R.string.toast_please_login_first);
				startActivity( new Intent(this,LoginActivity.class) );
			} catch ( Exception e ) {
				ExceptionReporter.report(e);
			}
		} else {
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			// 提醒标题
			builder.setTitle(R.string.dialog_title_remove_blacklist); 
			// 提醒内容
			builder.setMessage(R.string.dialog_msg_remove_blacklist); 
			builder.setPositiveButton( R.string.dialog_ok, new MyBlackListCancelConfirmListener( this ) );
			builder.setNegativeButton( R.string.dialog_cancel, new MyBlackListDismissListener(this) );
			builder.create().show();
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
