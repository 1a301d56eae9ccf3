/*
 * Shows a member's games as two tabs, published and joined, each a fragment in gameTabLayout,
 * along with a create button and a back button. onCreate finds the views, calls initContent and
 * attaches listeners built with this activity. onResume calls initContent again, so the member id,
 * stored user id, title and fragments are set up anew each time the screen resumes.
 */
package cn.melnotec.app.movegod.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.baidu.mobstat.StatService;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.movegod.data.UserPreferences;
import cn.melnotec.app.movegod.fragment.JoinGameFragment;
import cn.melnotec.app.movegod.fragment.PubGameFragment;
import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.StringUtils;
import cn.melnotec.app.utils.ToastUtils;

public class UserGameActivity extends FragmentActivity {
	public String memberId;
	Context context;
	private ImageButton backButton;
	private Button createButton;
	private TextView titleView;
	private TextView pubTab;
	private TextView joinTab;
	int tabIndex = 1;
	PubGameFragment pubFragment;
	JoinGameFragment joinFragment;
	private UserPreferences userManager;
	String currentUserId;
	
	/**
	 * Reads "memberid" from the "initValues" bundle, then sets the own-page title and shows pubTab
	 * only when the stored user id is non-empty and matches. It then styles the tabs and adds
	 * pubFragment shown and joinFragment hidden in one transaction. Each call creates new fragment
	 * instances and points the two fields at them.
	 */
	private void initContent() {
		try {
			Bundle initValues = getIntent().getBundleExtra("initValues");
	    	if ((initValues != null) && (initValues.containsKey("memberid"))) {
	    		this.memberId = initValues.getString("memberid");
	    	}
			this.userManager = new UserPreferences(this);
			this.currentUserId = this.userManager.getUserId();
			// For other members pubTab keeps the visibility the layout gives it.
			if ((!StringUtils.isEmpty(this.currentUserId)) && (currentUserId.equals(this.memberId))) {
				this.titleView.setText(R.string.user_game_title_me);
				this.pubTab.setVisibility(View.VISIBLE);
			}	
		    updateTabStyle();
		    FragmentManager fragmentManager = getSupportFragmentManager();
		    FragmentTransaction transaction = fragmentManager.beginTransaction();
		    pubFragment = new PubGameFragment();
		    transaction.add(R.id.gameTabLayout, pubFragment);
		    transaction.show(pubFragment);
		    joinFragment = new JoinGameFragment();
		    transaction.add(R.id.gameTabLayout, joinFragment);
		    transaction.hide(joinFragment);
		    transaction.commit();
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}

	/**
	 * tabIndex 1 selects pubTab with left_on, and 2 selects joinTab with right_on. The other tab
	 * loses its background and gets the unselected text colour; any other index changes nothing.
	 */
	final void updateTabStyle() {
		if (this.tabIndex == 1) {
			this.pubTab.setBackgroundResource(R.drawable.left_on);
			this.pubTab.setTextColor(-1);
			this.joinTab.setBackgroundResource(0);
			this.joinTab.setTextColor(-8865508);
		} else if (this.tabIndex == 2) {
			this.pubTab.setBackgroundResource(0);
			this.pubTab.setTextColor(-8865508);
			this.joinTab.setBackgroundResource(R.drawable.right_on);
			this.joinTab.setTextColor(-1);
		}
	}

	// Asks the user to log in and opens the login screen
	static void goToLogin(UserGameActivity activity) {
		try {
			ToastUtils.show(activity.context, R.string.login_required);
			// A failure in either the toast or the start is reported, not thrown, so callers get
			// no signal.
			activity.startActivity(new Intent(activity.context, LoginActivity.class));
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}

	@Override
	protected void onCreate(Bundle saveInstance) {
		try {
			super.onCreate(saveInstance);
			setContentView(R.layout.user_game_activity);
			context = this;
			try {
				this.backButton = ((ImageButton) findViewById(R.id.back_button));
				this.createButton = ((Button) findViewById(R.id.game_issue_button));
				this.titleView = ((TextView) findViewById(R.id.game_title_text));
				this.pubTab = ((TextView) findViewById(R.id.gamePubTab));
		        this.joinTab = ((TextView) findViewById(R.id.gameJoinTab));
			} catch (Exception e) {
				ExceptionReporter.report(e);
			}
			// The views must be found before initContent, which writes to titleView, pubTab and
			// joinTab.
			initContent();
			this.backButton.setOnClickListener(new UserGameBackClickListener(this));
			this.createButton.setOnClickListener(new UserGameIssueClickListener(this));
			this.pubTab.setOnClickListener(new UserGameFirstTabClickListener(this));
			this.joinTab.setOnClickListener(new UserGameSecondTabClickListener(this));
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}
	
	protected void onPause() {
    	super.onPause();
    	StatService.onPause(this);
    }

	protected void onResume() {
		super.onResume();
    	StatService.onResume(this);
    	// initContent runs after the StatService call on every resume, including the first one
    	// right after onCreate.
    	initContent();
	}
}
