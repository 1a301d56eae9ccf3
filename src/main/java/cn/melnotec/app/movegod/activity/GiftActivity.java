/*
 * Hosts a two-tab gift screen. The left tab starts out selected, and a CommonGiftFragment is added
 * to gift_fragment_container when the activity is created. updateTabs styles both tabs from
 * selectedTab, where 1 means the left tab and any other value means the right one. coachId comes
 * from the "coachid" key of the "initValues" extra.
 */
package cn.melnotec.app.movegod.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.Button;
import android.widget.TextView;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.movegod.fragment.CommonGiftFragment;
import cn.melnotec.app.utils.ExceptionReporter;

public class GiftActivity extends FragmentActivity {
	/**
	 * Public field that stays null when the "coachid" key is missing.
	 */
	public String coachId;
	private Button backButton;
	private Button rightButton;
	
	private TextView leftTab;
	private TextView rightTab;
	/**
	 * A value of 1 selects the left tab, and any other value selects the right one.
	 */
	int selectedTab = 1;
	
	/**
	 * Exactly one tab is highlighted. The selected tab gets its selected drawable and white text,
	 * and the other gets no background and the accent color.
	 */
	final void updateTabs() {
		if(this.selectedTab == 1) {
			this.leftTab.setBackgroundResource(R.drawable.tab_left_sel);
			this.leftTab.setTextColor(0xffffffff);
			this.rightTab.setBackgroundResource(0);
			this.rightTab.setTextColor(0xff78b91c);
		} else {
			this.leftTab.setBackgroundResource(0);
			this.leftTab.setTextColor(0xff78b91c);
			this.rightTab.setBackgroundResource(R.drawable.tab_right_sel);
			this.rightTab.setTextColor(0xffffffff);
		}
	}
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
    	try {
    		super.onCreate(savedInstanceState);
    		setContentView(R.layout.activity_gift);
    		
    		try {
    			this.backButton = (Button)this.findViewById(R.id.back_button);
    	        this.rightButton = (Button)this.findViewById(R.id.rightButton);
    	        this.leftTab = (TextView)this.findViewById(R.id.leftTab);
    	        this.rightTab = (TextView)this.findViewById(R.id.rightTab);
    		} catch(Exception e){
    			ExceptionReporter.report(e);
    		}
    		
    		try{
    			Bundle values = this.getIntent().getBundleExtra("initValues");
    			if(values != null) {
    	      	    if(values.containsKey("coachid")) {
    	      	    	this.coachId = values.getString("coachid");
    	      	    }
    	        } 
    			
    			// Styles the tabs before the fragment is added, so the left tab appears selected
    			// from the start.
    			this.updateTabs();
    			
    			FragmentManager fm = this.getSupportFragmentManager();
    	        FragmentTransaction transaction = fm.beginTransaction();
    	        // Adds the default gift fragment to the container; the commit runs asynchronously.
    	        transaction.add(R.id.gift_fragment_container,new CommonGiftFragment());
    	        transaction.commit();
    		}catch (Exception e) {
    			ExceptionReporter.report(e);
    		}
    		
    		try{
    			this.backButton.setOnClickListener(new GiftCloseListener(this));
                // All four listeners receive this activity, and their actions are defined in those
                // listener classes.
                this.rightButton.setOnClickListener(new GiftPayListener(this));
    			this.leftTab.setOnClickListener(new GiftCommonTabListener(this));
    			this.rightTab.setOnClickListener(new GiftGoldBagTabListener(this));
    		} catch(Exception e){
    			ExceptionReporter.report(e);
    		}
    	} catch (Exception e) {
			ExceptionReporter.report(e);
		}
    }
}
