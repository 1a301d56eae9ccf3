/*
 * Builds the settings screen: a push switch, several setting rows, login-dependent logout and
 * close buttons, and a grid of recommended apps. onCreate looks up the views, starts
 * SettingsAppCenterThread on the shared thread pool, and attaches a click listener to each row and
 * button. handleAppListResult reads listResult, appends an AppInfo for each returned row to items,
 * and sizes the grid width by the item count. refreshPushSwitch syncs the switch with JPush's
 * stopped state.
 */
package cn.melnotec.app.movegod.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RelativeLayout;

import lib.image.loader.ImageLoader;
import cn.jpush.android.api.JPushInterface;
import cn.melnotec.app.movegod.R;
import cn.melnotec.app.movegod.adapter.BannerListAdapter;
import cn.melnotec.app.movegod.data.DataManager;
import cn.melnotec.app.movegod.data.UserPreferences;
import cn.melnotec.app.movegod.model.AppInfo;
import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.StringUtils;
import cn.melnotec.app.utils.ThreadPool;
import cn.melnotec.app.utils.ToastUtils;
import cn.melnotec.app.view.SlipButton;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SettingsActivity extends Activity {
	/************************************页面参数界**********************************/
	SlipButton pushSwitch;
	private RelativeLayout accountLayout;
	private RelativeLayout cacheLayout;
	private RelativeLayout feedbackLayout;
	private RelativeLayout aboutLayout;
	private RelativeLayout notifyLayout;
	private RelativeLayout updateLayout;
	private RelativeLayout clearLayout;
	private Button logoutButton;
	private Button quitButton;
	/*********************************产品参数*************************************/
	Context context;
	GridView gridView;
	List<AppInfo> items;
	BannerListAdapter gridAdapter;
	/**
	 * Read by handleAppListResult; a null value is reported as no network response.
	 */
	Map<String, Object> listResult;
	/********************************用户参数界**********************************/
	String token;
	UserPreferences userHelper;
	String userName;
	String userEmail;
	/*********************************配置参数*************************************/
	private ImageLoader imageLoader;
	
	Handler handler = new SettingsHandler(this);
	
	/**
	 * The switch is checked exactly when JPush is not stopped. invalidate forces the custom
	 * SlipButton to redraw with the new state.
	 */
	final void refreshPushSwitch() {
		// 获取PUSH设置
		if (JPushInterface.isPushStopped(getApplicationContext())) {
    		// 停止PUSH，要设置为无
    		pushSwitch.setChecked(false);
    		pushSwitch.invalidate();
    	}
    	else {
    		// 启动PUSH，要设置为有
    		pushSwitch.setChecked(true);
    		pushSwitch.invalidate();
    	}
	}
	
	/**
	 * 处理应用中心列表的结果
	 */
	static void handleAppListResult(SettingsActivity activity) {
		try {
			if (activity.listResult != null && !"".equals(activity.listResult)) {
				if ("1".equals(activity.listResult.get("code"))) {
					// Each row maps to one AppInfo. items is never cleared here, so a second
					// result would append to the existing entries.
					List rows = (List) ((Map) activity.listResult.get("data")).get("Rows");
					for (int index = 0; index < rows.size(); index++) {
						Map row = (Map) rows.get(index);
						AppInfo appInfo = new AppInfo();
						appInfo.setAppId(StringUtils.toSafeString(row.get("id")));
						appInfo.setAppIcon(StringUtils.toSafeString(row.get("icon")));
						appInfo.setAppName(StringUtils.toSafeString(row.get("name")));
						appInfo.setAndroidUrl(StringUtils.toSafeString(row.get("azuploadurl")));
						activity.items.add(appInfo);
					}
					activity.gridAdapter.updateItems(activity.items);
					// 按产品数量计算网格宽度
					ViewGroup.LayoutParams layoutParams = activity.gridView.getLayoutParams();
					DisplayMetrics metrics = new DisplayMetrics();
					((Activity) activity.context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
					// Each app gets 70 dp plus 10 dp overall, scaled to pixels by density. For
					// example, 4 apps at density 2.0 give 2.0 * (4 * 70 + 10) = 580 px.
					layoutParams.width = (int) (metrics.density * (activity.items.size() * 70 + 10));
					return;
				}
				// Reached only when code is not "1", because the success branch returns.
				ToastUtils.show(activity, R.string.toast_load_app_center_failed);
			}
			else {
				ToastUtils.show(activity, R.string.toast_network_no_response);
			}
		}
		catch (Exception ex) {
			ExceptionReporter.report(ex);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try {
		    super.onCreate(savedInstanceState);
		    setContentView(R.layout.activity_settings);
		    try {
		    	pushSwitch = (SlipButton)findViewById(R.id.slipbutton_push);
		    	gridView = (GridView)findViewById(R.id.gridivew_products);
		    	accountLayout = (RelativeLayout)findViewById(R.id.relativelayout_account);
		    	cacheLayout = (RelativeLayout)findViewById(R.id.relativelayout_cache);
		    	feedbackLayout = (RelativeLayout)findViewById(R.id.relativelayout_feedback);
		    	aboutLayout = (RelativeLayout)findViewById(R.id.relativelayout_about);
		    	notifyLayout = (RelativeLayout)findViewById(R.id.relativelayout_notify);
		    	updateLayout = (RelativeLayout)findViewById(R.id.relativelayout_update);
		    	clearLayout = (RelativeLayout)findViewById(R.id.relativelayout_clear);
		    	logoutButton = (Button)findViewById(R.id.button_logout);
		    	quitButton = (Button)findViewById(R.id.button_close);
		    }
		    catch (Exception ex) {
		    	ExceptionReporter.report(ex);
		    }
		    try {
		    	// 上下文
		    	context = this;
		    	// 配置管理器
		    	DataManager dataManager = new DataManager(this, (byte) 0);
				// The image loader is obtained from a DataManager built for this activity.
				imageLoader = dataManager.getManager();
		    	// 用户助手
		    	userHelper = new UserPreferences(this);
		    	token = userHelper.getUserId();
		    	userName = userHelper.getLng();
		    	userEmail = userHelper.getLat();
		    	// 加载应用中心列表
		    	SettingsAppCenterThread rankThread = new SettingsAppCenterThread(this);
				ThreadPool.getThreadPool().execute(rankThread);
				// 产品列表
				items = new ArrayList<AppInfo>();
				gridAdapter = new BannerListAdapter(this, items);
				gridView.setAdapter(gridAdapter);
				// 处理切换按钮状态
		    	if (StringUtils.isEmpty(token)) {
		    		// 未登录时隐藏注销按钮
		    		logoutButton.setVisibility(View.GONE);
		    	}
		    	else {
		    		// 已登录时显示注销按钮
		    		logoutButton.setText(R.string.text_settings_logout);
		    	}
		    	// Runs after the views are found so the switch shows the current push state on
		    	// entry.
		    	refreshPushSwitch();
			}
		    catch (Exception ex) {
		    	ExceptionReporter.report(ex);
		    }
		    // 完成按钮事件
		    quitButton.setOnClickListener(new SettingsCloseListener(this));
		    // 推送切换事件
		    pushSwitch.setOnClickListener(new SettingsPushToggleListener(this));
		    accountLayout.setOnClickListener(new SettingsRateClickListener(this));
		    cacheLayout.setOnClickListener(new SettingsShareClickListener(this));
		    feedbackLayout.setOnClickListener(new SettingsClearCacheClickListener(this));
		    // 点击推荐产品事件
		    gridView.setOnItemClickListener(new SettingsGridItemClickListener(this));
		    // 点击关于事件
		    aboutLayout.setOnClickListener(new SettingsAboutClickListener(this));
		    notifyLayout.setOnClickListener(new SettingsHelpClickListener(this));
		    // 点击软件升级事件
		    updateLayout.setOnClickListener(new SettingsUpdateClickListener(this));
		    clearLayout.setOnClickListener(new SettingsFeedbackClickListener(this));
		    // 点击退出事件
		    logoutButton.setOnClickListener(new SettingsLogoutClickListener(this));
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
