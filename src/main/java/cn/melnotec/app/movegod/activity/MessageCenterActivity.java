/*
 * Message center screen with two tabs, system messages and private messages. onCreate looks up the
 * back button and tab views, styles the tabs for currentTab, adds a SystemMessageFragment into
 * R.id.messageFragment, and wires the back and tab listeners. The tab listeners receive this
 * activity, and currentTab and the fragment fields are package-visible. Every step sits inside try
 * blocks, so exceptions are reported instead of propagating.
 */
package cn.melnotec.app.movegod.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.widget.ImageButton;
import android.widget.TextView;

import com.baidu.mobstat.StatService;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.movegod.fragment.LeaveMessageFragment;
import cn.melnotec.app.movegod.fragment.SystemMessageFragment;
import cn.melnotec.app.utils.ExceptionReporter;

/**
 * 消息中心：系统消息（currentTab 1）和私信（currentTab 2）两个选项卡
 */
public class MessageCenterActivity extends FragmentActivity {
	private ImageButton backButton;
	private TextView systemTab;
	private TextView leaveTab;
	/**
	 * 1 selects the system tab. Any other value is styled as the private-message tab by
	 * updateTabStyles.
	 */
	int currentTab = 1;
	SystemMessageFragment systemMessageFragment;
	LeaveMessageFragment leaveMessageFragment;

	/**
	 * 更新选项卡样式
	 */
	final void updateTabStyles() {
		if (currentTab == 1) {
			systemTab.setBackgroundResource(R.drawable.tab_left_sel);
			systemTab.setTextColor(0xffffffff);
			// A resource id of 0 clears the background, leaving only the selected tab highlighted.
			leaveTab.setBackgroundResource(0);
			leaveTab.setTextColor(0xff78b91c);
		} else {
			systemTab.setBackgroundResource(0);
			systemTab.setTextColor(0xff78b91c);
			leaveTab.setBackgroundResource(R.drawable.tab_right_sel);
			leaveTab.setTextColor(0xffffffff);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.activity_message_center);
			try {
				backButton = (ImageButton) findViewById(R.id.back_button);
				systemTab = (TextView) findViewById(R.id.systemMessageTab);
				leaveTab = (TextView) findViewById(R.id.leaveMessageTab);
			} catch (Exception e) {
				ExceptionReporter.report(e);
			}
			try {
				// Styling runs before the first fragment is added, so the initial look matches
				// currentTab 1.
				updateTabStyles();
				FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
				systemMessageFragment = new SystemMessageFragment();
				transaction.add(R.id.messageFragment, systemMessageFragment);
				transaction.commit();
			} catch (Exception e) {
				ExceptionReporter.report(e);
			}
			// The listeners are attached last. If a view lookup above failed, the outer catch
			// reports the resulting exception.
			backButton.setOnClickListener(new MessageCenterCloseListener(this));
			systemTab.setOnClickListener(new SystemMessageTabListener(this));
			leaveTab.setOnClickListener(new LeaveMessageTabListener(this));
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
