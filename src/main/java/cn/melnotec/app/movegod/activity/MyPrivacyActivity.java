/*
 * Shows the privacy settings page: it finds the back button and the privacy text, then wires the
 * back button to a close listener and the text to a listener built for the blacklist screen.
 * StatService is told when the page pauses and resumes.
 */
package cn.melnotec.app.movegod.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.TextView;

import com.baidu.mobstat.StatService;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.utils.ExceptionReporter;

/**
 * 隐私设置
 */
public class MyPrivacyActivity extends Activity {
	private ImageButton backButton;		// 返回按钮
	private TextView privacyText;
	
	@Override
	protected void onCreate( Bundle savedInstanceState ) {
		try {
			super.onCreate( savedInstanceState );
			setContentView( R.layout.activity_my_privacy );
			try {
				// 控件ID初始化
				backButton = (ImageButton) findViewById( R.id.title_back_button );
				// 控件ID初始化
				privacyText =(TextView) findViewById( R.id.privacy_text );
			} catch ( Exception e ) {
				ExceptionReporter.report(e);
			}
			// If a view was not found above, the call on it throws and is reported here, and any
			// listener after it is skipped.
			try {
				// 返回按钮监听器
				backButton.setOnClickListener( new MyPrivacyCloseListener(this) );	
				// 跳转到黑名单列表
				privacyText.setOnClickListener( new MyPrivacyBlackListClickListener(this) );
			} catch ( Exception e ) {
				ExceptionReporter.report(e);
			}
		} catch( Exception e ) {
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
