/*
 * Shows the enrollment list for one game in a pull-to-refresh list. onCreate reads gameid,
 * applyobj and applyType from the "initValues" bundle, binds the adapter to enrollList and
 * requests page 1 through requestEnrollList, which runs EnrollListLoadThread on the shared pool.
 * handleEnrollResult then turns the shared response map into Enroll rows appended to enrollList
 * and sets loading to say whether more rows remain. Back, item clicks and refresh are handled by
 * listener classes that hold this activity.
 */
package cn.melnotec.app.movegod.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.ListView;

import com.baidu.mobstat.StatService;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.movegod.adapter.ProfileItemAdapter;
import cn.melnotec.app.movegod.data.UserPreferences;
import cn.melnotec.app.movegod.model.Enroll;
import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.StringUtils;
import cn.melnotec.app.utils.ThreadPool;
import cn.melnotec.app.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class EnrollListveiwActivity extends Activity {
	private Button backButton;
	PullToRefreshListView pullListView;
	private ListView listView;
	
	/**
	 * Shared with listAdapter; rows are appended here and never cleared in this file.
	 */
	List<Enroll> enrollList;
	/**
	 * pageNumber starts at 1; totalCount is the server's "Total".
	 */
	int pageNumber, totalCount;
	ProfileItemAdapter listAdapter;
	
	String userId, gameId, applyObject, applyType;
	Context context;
	private UserPreferences userStore;
	
	Map<String, Object> response;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.activity_enroll_listview);
			
			// 初始化界面
			try {
				backButton = (Button) this.findViewById(R.id.back_button);
				pullListView = (PullToRefreshListView) this.findViewById(R.id.enroll_listview);
				listView = pullListView.getRefreshableView();
			} catch(Exception e) {
				ExceptionReporter.report(e);
			}
			
			// 初始化数据
			try {
				context = this;
				Bundle bundle = this.getIntent().getBundleExtra("initValues");
				if(bundle != null) {
					if(bundle.containsKey("gameid")) gameId = bundle.getString("gameid");
					applyObject = bundle.getString("applyobj");
					applyType = bundle.getString("applyType");
				}
				userStore = new UserPreferences(this);
				userId = userStore.getUserId();
				
				enrollList = new ArrayList<Enroll>();
				listAdapter = new ProfileItemAdapter(this, enrollList);
				listView.setAdapter(listAdapter);
				// The refresh indicator stays visible until handleEnrollResult calls
				// onRefreshComplete.
				pullListView.setRefreshing();
				pageNumber = 1;
				requestEnrollList();
			} catch(Exception e) {
				ExceptionReporter.report(e);
			}
			
			// 注册界面事件
			try {
				backButton.setOnClickListener(new EnrollListCloseClickListener(this));
				listView.setOnItemClickListener(new EnrollListItemClickListener(this));
				pullListView.setOnRefreshListener(new EnrollListRefreshListener(this));
			} catch(Exception e) {
				ExceptionReporter.report(e);
			}
		} catch(Exception e) {
			ExceptionReporter.report(e);
		}
	}

	/**
	 * True while fewer rows are loaded than totalCount.
	 */
	boolean loading = true;
	
	final void requestEnrollList() {
		EnrollListLoadThread loadThread = new EnrollListLoadThread(this);
		ThreadPool.getThreadPool().execute(loadThread);
	}
	
	// 处理报名列表的返回结果
	static void handleEnrollResult(EnrollListveiwActivity activity) {
		try {
			activity.pullListView.onRefreshComplete();
			if(activity.response != null && !"".equals(activity.response)) {
				if("1".equals(activity.response.get("code"))) {
					Map data = (Map) activity.response.get("data");
					activity.totalCount = StringUtils.toInt(data.get("Total"));
					// A total of 0 only adds a toast; "Rows" is still read below.
					if(activity.totalCount == 0) {
						ToastUtils.show(activity, R.string.toast_no_enrolls);
					}
					List rows = (List) data.get("Rows");
					for(int i = 0; i < rows.size(); i++) {
						Map row = (Map) rows.get(i);
						Enroll enroll = new Enroll();
						enroll.setObjId(StringUtils.toSafeString(row.get("objid")));
						enroll.setObjIcon(StringUtils.toSafeString(row.get("icon")));
						enroll.setObjName(StringUtils.toSafeString(row.get("name")));
						enroll.setEnrollTime(StringUtils.toSafeString(row.get("applytime")));
						enroll.setContact(StringUtils.toSafeString(row.get("mobile")));
						// Every row gets the same type, the applyobj value from the intent.
						enroll.setEnrollType(activity.applyObject);
						activity.enrollList.add(enroll);
					}
					new StringBuilder("\u5f53\u524d\u9875\u6761\u6570\uff1a").append(activity.enrollList.size());
					// E.g. 20 rows loaded of 45 keeps loading true; 45 of 45 sets it false.
					activity.loading = activity.enrollList.size() < activity.totalCount;
					activity.listAdapter.updateItems(activity.enrollList);
					// Returning here skips the failure toast below.
					return;
				}
				ToastUtils.show(activity, R.string.toast_load_enrolls_failed);
			} else {
				ToastUtils.show(activity, R.string.toast_network_no_response);
			}
		} catch(Exception e) {
			ExceptionReporter.report(e);
		}
	}
	
	Handler handler = new EnrollListHandler(this);
	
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
