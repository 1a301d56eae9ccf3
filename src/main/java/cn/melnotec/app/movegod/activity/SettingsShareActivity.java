/*
 * Shows one switch each for Sina Weibo, Tencent Weibo and QZone through ShareSDK, checked when
 * that platform's stored authorization is valid. onCreate initializes ShareSDK before fetching the
 * three Platform objects. It then calls refreshSwitches and attaches one click listener per
 * switch. onDestroy stops the SDK to match the init.
 */
package cn.melnotec.app.movegod.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageButton;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.tencent.weibo.TencentWeibo;
import cn.melnotec.app.movegod.R;
import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.view.SlipButton;

public class SettingsShareActivity extends Activity {
	/************************************参数*****************************************/
	boolean updating = false;
	Platform sinaWeibo;
	Platform tencentWeibo;
	Platform qzone;
	/*************************************界面部分****************************************/
	private ImageButton backButton;
	SlipButton sinaSwitch;
	SlipButton tencentSwitch;
	SlipButton qzoneSwitch;
	
	Handler handler = new ShareAuthHandler(this);
	
	/**
	 * Each switch mirrors isValid() of its platform. The whole refresh is in one try, so a null
	 * platform aborts the remaining switches after reporting.
	 */
	final void refreshSwitches() {
		try {
			// 更新完成
			updating = false;
			// 处理微博
			if (sinaWeibo.isValid()) {
				sinaSwitch.setChecked(true);
				sinaSwitch.invalidate();
			}
			else {
				sinaSwitch.setChecked(false);
				sinaSwitch.invalidate();
			}
			// 处理腾讯微博
			if (tencentWeibo.isValid()) {
				tencentSwitch.setChecked(true);
				tencentSwitch.invalidate();
			}
			else {
				tencentSwitch.setChecked(false);
				tencentSwitch.invalidate();
			}
			// 处理QQ空间
			if (qzone.isValid()) {
				qzoneSwitch.setChecked(true);
				qzoneSwitch.invalidate();
			}
			else {
				qzoneSwitch.setChecked(false);
				qzoneSwitch.invalidate();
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
		    setContentView(R.layout.activity_settings_share);
		    // 初始化SDK
		    ShareSDK.initSDK(this);
		    try {
		    	backButton = (ImageButton)findViewById(R.id.imagebutton_close);
		    	sinaSwitch = (SlipButton)findViewById(R.id.slipbutton_sina);
		    	tencentSwitch = (SlipButton)findViewById(R.id.slipbutton_tencent);
		    	qzoneSwitch = (SlipButton)findViewById(R.id.slipbutton_qzone);
		    	sinaWeibo = ShareSDK.getPlatform(this, SinaWeibo.NAME);
		    	tencentWeibo = ShareSDK.getPlatform(this, TencentWeibo.NAME);
		    	qzone = ShareSDK.getPlatform(this, QZone.NAME);
		    }
		    catch (Exception ex) {
		    	ExceptionReporter.report(ex);
		    }
		    // 刷新图标
		    refreshSwitches();
		    // 监听事件
		    try {
		    	// 返回事件
		    	backButton.setOnClickListener(new ShareCloseListener(this));
		    	// 新浪微博
		    	sinaSwitch.setOnClickListener(new SharePlatformOneClickListener(this));
		    	// 腾讯微博事件
		    	tencentSwitch.setOnClickListener(new SharePlatformTwoClickListener(this));
		    	// QQ空间事件
		    	qzoneSwitch.setOnClickListener(new SharePlatformThreeClickListener(this));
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
	protected void onDestroy() {
	    super.onDestroy();
	    // 停止SDK
	    ShareSDK.stopSDK(this);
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
