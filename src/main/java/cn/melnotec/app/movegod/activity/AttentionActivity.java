/*
 * Hosts the "my follows" screen as four fragments stacked in one container under a row of four
 * text tabs. onCreate reads a member id and four counts from the "initValues" bundle, shows a self
 * hint when the stored user id matches that member, and adds all four fragments in one
 * transaction. Only the first fragment whose count is not "0" is shown. currentTab records which
 * tab is visible, and updateTabs repaints the tab row from it. The back button and each tab get a
 * listener built with this activity.
 */
package cn.melnotec.app.movegod.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.widget.ImageButton;
import android.widget.TextView;

import com.baidu.mobstat.StatService;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.movegod.data.UserPreferences;
import cn.melnotec.app.movegod.fragment.AttentionArenaFragment;
import cn.melnotec.app.movegod.fragment.AttentionGameFragment;
import cn.melnotec.app.movegod.fragment.AttentionMovegodFragment;
import cn.melnotec.app.movegod.fragment.AttentionTeamFragment;
import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.StringUtils;

/**
 * 我关注的
 * 
 */
public class AttentionActivity extends FragmentActivity {
    /**
     * Public id of the member whose follows are listed; it stays null when the bundle has no
     * "memberid".
     */
    public String       memberId;
    /**
     * The counts arrive as strings. Only the literal "0" means empty, so a null from a missing
     * key, or any other text, makes that tab eligible.
     */
    private String      memberNum;
    private String      teamNum;
    private String      gameNum;
    private String      arenaNum;
    private ImageButton backButton;
    private TextView    selfHintText;
    private TextView    movegodTab;
    private TextView    teamTab;
    private TextView    gameTab;
    private TextView    arenaTab;
    AttentionMovegodFragment  movegodFragment;
    AttentionTeamFragment     teamFragment;
    AttentionGameFragment     gameFragment;
    AttentionArenaFragment    arenaFragment;
    /**
     * Tab index from 1 to 4 in the order movegod, team, game, arena. Any value outside that range
     * makes updateTabs change nothing.
     */
    int                 currentTab = 1;           // 1, 2, 3, 4
    private UserPreferences userHelper;
    private String      userId;
    
    /**
     * Paints the tab chosen by currentTab white on its checked drawable and resets the other three
     * to no background with green text (0xFF78B91C). Tabs 2 and 3 share tab_two_checked_bg, while
     * tabs 1 and 4 each use their own drawable. Set currentTab before calling. This method only
     * repaints the tabs and does not show or hide fragments.
     */
    final void updateTabs() {
        if (currentTab == 1) {
            movegodTab.setBackgroundResource(R.drawable.tab_one_checked_bg);
            movegodTab.setTextColor(0xFFFFFFFF);
            teamTab.setBackgroundResource(0);
            teamTab.setTextColor(0xFF78B91C);
            gameTab.setBackgroundResource(0);
            gameTab.setTextColor(0xFF78B91C);
            arenaTab.setBackgroundResource(0);
            arenaTab.setTextColor(0xFF78B91C);
        }
        else if (currentTab == 2) {
            movegodTab.setBackgroundResource(0);
            movegodTab.setTextColor(0xFF78B91C);
            teamTab.setBackgroundResource(R.drawable.tab_two_checked_bg);
            teamTab.setTextColor(0xFFFFFFFF);
            gameTab.setBackgroundResource(0);
            gameTab.setTextColor(0xFF78B91C);
            arenaTab.setBackgroundResource(0);
            arenaTab.setTextColor(0xFF78B91C);
        }
        else if (currentTab == 3) {
            movegodTab.setBackgroundResource(0);
            movegodTab.setTextColor(0xFF78B91C);
            teamTab.setBackgroundResource(0);
            teamTab.setTextColor(0xFF78B91C);
            gameTab.setBackgroundResource(R.drawable.tab_two_checked_bg);
            gameTab.setTextColor(0xFFFFFFFF);
            arenaTab.setBackgroundResource(0);
            arenaTab.setTextColor(0xFF78B91C);
        }
        else if (currentTab == 4) {
            movegodTab.setBackgroundResource(0);
            movegodTab.setTextColor(0xFF78B91C);
            teamTab.setBackgroundResource(0);
            teamTab.setTextColor(0xFF78B91C);
            gameTab.setBackgroundResource(0);
            gameTab.setTextColor(0xFF78B91C);
            arenaTab.setBackgroundResource(R.drawable.tab_three_checked_bg);
            arenaTab.setTextColor(0xFFFFFFFF);
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_movegod_attention);
            try {
                backButton = (ImageButton)findViewById(R.id.movegod_main_back_button);
                selfHintText = (TextView)findViewById(R.id.movegod_user_attention_self_hint);
                
                movegodTab = (TextView)findViewById(R.id.movegod_tab_one);
                teamTab = (TextView)findViewById(R.id.movegod_tab_two);
                gameTab = (TextView)findViewById(R.id.movegod_tab_three);
                arenaTab = (TextView)findViewById(R.id.movegod_tab_four);
            }
            catch (Exception e) {
                ExceptionReporter.report(e);
            }
            // 数据初始化
            try {
                Bundle bundle = getIntent().getBundleExtra("initValues");
                if(bundle!=null){
                    if (bundle.containsKey("memberid")) {
                        memberId = bundle.getString("memberid");
                    }
                    if (bundle.containsKey("memberNum")) {
                        memberNum = bundle.getString("memberNum");
                    }
                    if (bundle.containsKey("teamNum")) {
                        teamNum = bundle.getString("teamNum");
                    }
                    if (bundle.containsKey("gameNum")) {
                        gameNum = bundle.getString("gameNum");
                    }
                    if (bundle.containsKey("arenaNum")) {
                        arenaNum = bundle.getString("arenaNum");
                    }
                }
                
                userHelper = new UserPreferences(this);
                userId = userHelper.getUserId();
                // isEmpty runs first so that equals is never called on a null userId. A null
                // memberId just makes equals return false.
                if (!StringUtils.isEmpty(userId) && userId.equals(memberId)) {
                    selfHintText.setText(R.string.movegod_user_attention_self_hint);
                }
                
                // All four fragments are added to R.id.attention_layout in one transaction. Each
                // is created once, and only show or hide decides which one is seen.
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                
                movegodFragment = new AttentionMovegodFragment();
                transaction.add(R.id.attention_layout, movegodFragment);
                
                teamFragment = new AttentionTeamFragment();
                transaction.add(R.id.attention_layout, teamFragment);
                
                gameFragment = new AttentionGameFragment();
                transaction.add(R.id.attention_layout, gameFragment);
                
                arenaFragment = new AttentionArenaFragment();
                transaction.add(R.id.attention_layout, arenaFragment);
                
                // The first count that is not "0" wins, checked in tab order. For example,
                // memberNum "0" and teamNum "3" give tab 2 with the team fragment shown. A missing
                // memberNum is null, which is not "0", so tab 1 is chosen even when other counts
                // are set.
                if (!"0".equals(memberNum)) {
                    currentTab = 1;
                    transaction.show(movegodFragment);
                    transaction.hide(teamFragment);
                    transaction.hide(gameFragment);
                    transaction.hide(arenaFragment);
                }
                else if (!"0".equals(teamNum)) {
                    currentTab = 2;
                    transaction.hide(movegodFragment);
                    transaction.show(teamFragment);
                    transaction.hide(gameFragment);
                    transaction.hide(arenaFragment);
                }
                else if (!"0".equals(gameNum)) {
                    currentTab = 3;
                    transaction.hide(movegodFragment);
                    transaction.hide(teamFragment);
                    transaction.show(gameFragment);
                    transaction.hide(arenaFragment);
                }
                else if (!"0".equals(arenaNum)) {
                    currentTab = 4;
                    transaction.hide(movegodFragment);
                    transaction.hide(teamFragment);
                    transaction.hide(gameFragment);
                    transaction.show(arenaFragment);
                }
                else {
                    // All four counts are exactly "0", so the screen falls back to the first tab.
                    currentTab = 1;
                    transaction.show(movegodFragment);
                    transaction.hide(teamFragment);
                    transaction.hide(gameFragment);
                    transaction.hide(arenaFragment);
                }
                
                // Repaints the tabs directly on the views, without waiting for the fragment
                // transaction.
                updateTabs();
                
                // commit schedules the transaction, so the fragments attach after onCreate
                // returns, not at this line.
                transaction.commit();
            }
            catch (Exception e) {
                ExceptionReporter.report(e);
            }
            // Kept outside the data try so the listeners are still set if bundle parsing or
            // fragment setup threw. If a view is null, the outer catch ends onCreate and the
            // remaining listeners are skipped.
            backButton.setOnClickListener(new AttentionCloseListener(this));
            movegodTab.setOnClickListener(new AttentionTabOneListener(this));
            teamTab.setOnClickListener(new AttentionTabTwoListener(this));
            gameTab.setOnClickListener(new AttentionTabThreeListener(this));
            arenaTab.setOnClickListener(new AttentionTabFourListener(this));
        }
        catch (Exception e) {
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
