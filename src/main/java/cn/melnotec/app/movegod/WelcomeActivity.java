/*
 * Shows a splash layout for SPLASH_DELAY milliseconds, saves the newest last-known device location
 * into UserPreferences, then moves on. onCreate runs storeLastLocation synchronously and posts
 * WelcomeEnterRunnable on a main-thread handler. After the delay, enter picks the guide screen or
 * MainActivity and finishes the splash.
 */
package cn.melnotec.app.movegod;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;

import cn.melnotec.app.movegod.activity.FirstInViewImg;
import cn.melnotec.app.movegod.activity.MainActivity;
import cn.melnotec.app.movegod.data.UserPreferences;
import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.ToastUtils;

import com.baidu.mobstat.StatService;

/**
 * 启动页面：显示欢迎图，保存设备最近的位置，然后首次启动（或版本更新后）进入引导页，否则进入主页面。
 */
public class WelcomeActivity extends Activity {
	// 欢迎图显示时长（毫秒）
	static final int SPLASH_DELAY = 2000;
	// 用户信息 资源库
	private UserPreferences userSession;
	/**
	 * Created on the main thread, so the posted runnable runs on the UI thread.
	 */
	private Handler handler = new Handler();

	/**
	 * 保存最近一次定位的经纬度；没有可用的定位或没有定位权限时保留原值
	 */
	final void storeLastLocation() {
		try {
			// Without location permission this can throw SecurityException, which the catch below
			// reports so startup continues.
			LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
			Location best = null;
			// getProviders(true) yields only enabled providers, and the fix with the largest
			// getTime wins. A 5-minute-old fix beats a 1-hour-old one from another provider.
			for (String provider : locationManager.getProviders(true)) {
				Location location = locationManager.getLastKnownLocation(provider);
				if (location != null && (best == null || location.getTime() > best.getTime())) {
					best = location;
				}
			}
			// With no fix from any provider, the stored lat/lng stay as they were.
			if (best != null) {
				userSession.setLat(String.valueOf(best.getLatitude()));
				userSession.setLng(String.valueOf(best.getLongitude()));
			}
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}

	/**
	 * 首次启动或版本号变化时前往引导页，否则前往主页面
	 */
	final void enter() {
		Intent intent = new Intent();
		// The guide screen is chosen on first load or when the stored version code differs from
		// the installed one, e.g. stored 3 and installed 4.
		if (userSession.isFirstLoad()
				|| userSession.getVersionCode() != ToastUtils.getAppVersionCode(this)) {
			intent.setClass(WelcomeActivity.this, FirstInViewImg.class);
		} else {
			intent.setClass(WelcomeActivity.this, MainActivity.class);
			Bundle bundle = new Bundle();
			// MainActivity reads flag 0 from the initValues bundle.
			bundle.putInt("flag", 0);
			intent.putExtra("initValues", bundle);
		}
		startActivity(intent);
		// Finishing removes the splash from the back stack, so Back from the next screen does not
		// return here.
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_welcome);
		userSession = new UserPreferences(this);
		storeLastLocation();
		handler.postDelayed(new WelcomeEnterRunnable(this), SPLASH_DELAY);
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
