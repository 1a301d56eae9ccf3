/*
 * Shows a welcome pager built from the children of a MyScrollLayout. It keeps currentPage in range
 * through onPageChanged. Both listener callbacks are registered on that layout in onCreate.
 * enterMainActivity opens MainActivity with flag 0, closes this screen and records in
 * UserPreferences that the first load is done, along with the current app version code.
 */
package cn.melnotec.app.movegod.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.movegod.data.UserPreferences;
import cn.melnotec.app.utils.ToastUtils;
import cn.melnotec.app.view.MyScrollLayout;
import cn.melnotec.app.view.OnScrollFinishListener;
import cn.melnotec.app.view.OnViewChangeListener;

// 欢迎页面（可滑动的图片）
public class FirstInViewImg extends Activity implements OnViewChangeListener,OnScrollFinishListener {
	// 用户信息 资源库
	private UserPreferences userSession;
	// 当前主页索引
	private int currentPage;
	// 页面总数量
	private int pageCount;
	// 可滑动布局
	private MyScrollLayout scrollLayout;

	// 前往主页面
	@Override
	public final void enterMainActivity() {
		// Depends on userSession having been set in onCreate. finish() does not end this method,
		// so the two preference writes below still run.
		Intent k = new Intent();
		k.setClass(FirstInViewImg.this, MainActivity.class);  //前往主页面
		Bundle bundle =  new Bundle();
		bundle.putInt("flag", 0);
		k.putExtra("initValues", bundle);
		startActivity(k);// 进入主页面
		finish();
		userSession.markFirstLoadDone(); // 表明第一次加载
		userSession.setVersionCode(ToastUtils.getAppVersionCode(this)); // 设置应用程序的版本
	}
	
	@Override
	public final void onPageChanged(int page) {
		// Ignores out-of-range and repeated pages. With three pages, only 0 to 2 are accepted.
		if (page >= 0 && page <= pageCount - 1 && currentPage != page) {
			currentPage = page;
		}
	}

	// 布局加载
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_firstinview);
		scrollLayout = (MyScrollLayout) findViewById(R.id.ScrollLayout);
		scrollLayout.setOnViewChangeListener((OnViewChangeListener) this);
		 // 获取显示得页面的数量
		 pageCount = scrollLayout.getChildCount();
		// 设置页面索引
		currentPage = 0;
		scrollLayout.setOnScrollFinishListener((OnScrollFinishListener) this);
		// 获取用户信息
		userSession = new UserPreferences(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		com.baidu.mobstat.StatService.onPause(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		com.baidu.mobstat.StatService.onResume(this);
	}
}
