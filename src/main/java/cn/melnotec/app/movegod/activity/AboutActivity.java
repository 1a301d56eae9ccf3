/*
 * Shows the about screen, binds its back button to a close listener, and reports each pause and
 * resume to the Baidu statistics service.
 */
package cn.melnotec.app.movegod.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageButton;

import com.baidu.mobstat.StatService;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.utils.ExceptionReporter;

public class AboutActivity extends Activity {
	private ImageButton backButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.activity_about_view);
			try {
				this.backButton = ((ImageButton) findViewById(R.id.appBackButton));
			} catch (Exception e) {
				ExceptionReporter.report(e);
			}
			// If the lookup above failed, backButton is still null here, and the outer catch
			// reports the resulting exception instead of letting it crash the screen.
			this.backButton
					.setOnClickListener(new AboutCloseListener(this));
		} catch (Exception e) {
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
