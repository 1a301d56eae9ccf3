/*
 * Shows a member's activities as two tabs, published and joined, each held by its own fragment in
 * userTabLayout. onCreate reads the member id from the "initValues" bundle and compares it with
 * the stored user id to pick the title. It then styles the tabs from tabIndex and adds both
 * fragments, with only the published one visible. Click listeners built with this activity are
 * attached last; tabIndex and the fragment fields are package-visible, so those listeners can
 * reach them.
 */
package cn.melnotec.app.movegod.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.ImageButton;
import android.widget.TextView;

import com.baidu.mobstat.StatService;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.movegod.data.UserPreferences;
import cn.melnotec.app.movegod.fragment.JoinActivityFragment;
import cn.melnotec.app.movegod.fragment.PubActivityFragment;
import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.StringUtils;

public class UserActyActivity extends FragmentActivity {
    public String memberId;
    private ImageButton backButton;
    private TextView titleView;
    private TextView pubTab;
    private TextView joinTab;
    int tabIndex = 1;
    PubActivityFragment pubFragment;
    JoinActivityFragment joinFragment;
    private UserPreferences userManager;
	private String currentUserId;

    /**
     * Highlights the tab chosen by tabIndex. 1 gives pubTab the left_on background and the
     * selected text colour and clears joinTab's background; 2 does the mirror image with right_on;
     * any other value leaves both tabs as they are.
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

    @Override
    protected void onCreate(Bundle saveInstance) {
    	// Each inner try reports its own failure and lets onCreate go on. The outer try catches
    	// anything thrown after them, such as a listener call on a view that was never found.
    	try {
    		super.onCreate(saveInstance);
    		setContentView(R.layout.user_acty_activity);
    		try {
    			this.backButton = ((ImageButton) findViewById(R.id.back_button));
    			this.titleView = ((TextView) findViewById(R.id.title_text));
    			this.pubTab = ((TextView) findViewById(R.id.pubTab));
    			this.joinTab = ((TextView) findViewById(R.id.joinTab));
    		} catch (Exception e) {
    			ExceptionReporter.report(e);
    		}
    		try {
    			Bundle initValues = getIntent().getBundleExtra("initValues");
    	        if ((initValues != null) && (initValues.containsKey("memberid"))) {
    	            this.memberId = initValues.getString("memberid");
    	        }
    	        this.userManager = new UserPreferences(this);
    	        this.currentUserId = this.userManager.getUserId();
    	        // The "me" title is set only when a user id is stored and equals memberId. A
    	        // missing "memberid" extra leaves memberId null, so the default title stays.
    	        if ((!StringUtils.isEmpty(currentUserId)) && currentUserId.equals(memberId)) {
    	        	this.titleView.setText(R.string.user_acty_title_me);
    	        }
    	        updateTabStyle();
    	        FragmentManager fragmentManager = getSupportFragmentManager();
    	        FragmentTransaction transaction = fragmentManager.beginTransaction();
    	        pubFragment = new PubActivityFragment();
    	        // Both fragments go into the same container in one transaction; hiding
    	        // joinFragment leaves pubFragment on screen, which matches tabIndex 1.
    	        transaction.add(R.id.userTabLayout, pubFragment);
    	        transaction.show(pubFragment);
    	        joinFragment = new JoinActivityFragment();
    	        transaction.add(R.id.userTabLayout, joinFragment);
    	        transaction.hide(joinFragment);

    	        transaction.commit();
    		} catch (Exception e) {
    			ExceptionReporter.report(e);
    		}
	        this.backButton.setOnClickListener(new UserActyBackClickListener(this));
	        this.pubTab.setOnClickListener(new UserActyFirstTabClickListener(this));
	        this.joinTab.setOnClickListener(new UserActySecondTabClickListener(this));
    	} catch (Exception e) {
    		ExceptionReporter.report(e);
    	}
    }
    
    protected void onPause() {
    	super.onPause();
    	// Reports the pause to StatService, paired with the onResume call below.
    	StatService.onPause(this);
    }

	protected void onResume() {
		super.onResume();
    	StatService.onResume(this);
	}
	
}
