/*
 * Shows a static description of the activities: it finds the back button and text view, fills the
 * text from a string resource and wires the back button to a close listener. StatService is told
 * when the page pauses and resumes.
 */
package cn.melnotec.app.movegod.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.widget.ImageButton;
import android.widget.TextView;

import com.baidu.mobstat.StatService;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.ToastUtils;

/**
 * 活动说明
 */
public class MovementsDescribeActivity extends Activity {
	private ImageButton backButton;		// 返回按钮
	private TextView descriptionView;	// 描述内容
	
	@Override
	protected void onCreate( Bundle savedInstanceState ) {
		try {
			super.onCreate( savedInstanceState );
			setContentView( R.layout.activity_movements_describe );
			try {
				// 获取View对象
				backButton = (ImageButton) findViewById( R.id.title_back_button );
				descriptionView = (TextView) findViewById( R.id.describe_text );
			} catch ( Exception e ) {
				ExceptionReporter.report(e);
			}
			try {
				// 显示活动描述
				descriptionView.setText("\u3000\u3000" + ToastUtils.getString(this, R.string.movements_description_text));
			} catch ( Exception e ) {
				ExceptionReporter.report(e);
			}
			try {
				// 返回按钮监听器
				backButton.setOnClickListener( new DescribeCloseClickListener(this) );
			} catch ( Exception e ) {
				ExceptionReporter.report(e);
			}
		} catch( Exception e ) {
			ExceptionReporter.report(e);
		}
	}
	
	@Override
	public boolean onCreateOptionsMenu( Menu menu ) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.movements_describe, menu);
		// Returning true makes the inflated menu show.
		return true;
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
