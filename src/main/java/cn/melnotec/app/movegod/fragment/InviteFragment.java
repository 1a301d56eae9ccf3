/*
 * Hosts four pages in a ViewPager below four text tabs and keeps the tab highlight in step with
 * the page shown. selectTab restyles all four tabs for an index, and onCreateView finds the views,
 * selects tab 0, hides the filter button, builds the four page fragments and attaches the click
 * and page-change listeners. The list order gives the pages positions 0 to 3, the same numbers
 * selectTab uses for the tabs. selectedTab holds the current index for the listener classes, each
 * built with this fragment.
 */
package cn.melnotec.app.movegod.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.movegod.adapter.ViewPagerAdapter;
import cn.melnotec.app.movegod.data.UserPreferences;
import cn.melnotec.app.utils.ExceptionReporter;

import java.util.ArrayList;
import java.util.List;

public class InviteFragment extends Fragment {
  Context context;

  private TextView tabBroadcast, tabArena, tabConscribe, tabActivity;

  private View rootView;

  private UserPreferences userSession;

  private String token;

  public BroadcastFragment broadcastFragment;

  public ArenaFragment arenaFragment;

  public ConscribeFragment conscribeFragment;

  public ActivityFragment activityFragment;

  ViewPager pager;

  private Button backButton;

  /**
   * Set to 0 when the view is created, together with the highlight of tab 0.
   */
  int selectedTab = 0;

  Button inviteButton;

  /**
   * Every branch restyles all four tabs, so the earlier highlight is always cleared: unselected
   * tabs lose their background and get green text, and the chosen one gets white text on a colored
   * frame. For example, selectTab(2) puts the red frame on the third tab and leaves the other
   * three green.
   */
  public final void selectTab(int index) {
    if (index == 1) {
      tabBroadcast.setBackgroundResource(0);
      tabBroadcast.setTextColor(Color.parseColor("#78B91C"));
      tabArena.setBackgroundResource(R.drawable.frame_bg_red);
      tabArena.setTextColor(Color.parseColor("#FFFFFF"));
      tabConscribe.setBackgroundResource(0);
      tabConscribe.setTextColor(Color.parseColor("#78B91C"));
      tabActivity.setBackgroundResource(0);
      tabActivity.setTextColor(Color.parseColor("#78B91C"));
      return;
    }
    if (index == 2) {
      tabBroadcast.setBackgroundResource(0);
      tabBroadcast.setTextColor(Color.parseColor("#78B91C"));
      tabArena.setBackgroundResource(0);
      tabArena.setTextColor(Color.parseColor("#78B91C"));
      tabConscribe.setBackgroundResource(R.drawable.frame_bg_red);
      tabConscribe.setTextColor(Color.parseColor("#FFFFFF"));
      tabActivity.setBackgroundResource(0);
      tabActivity.setTextColor(Color.parseColor("#78B91C"));
      return;
    }
    if (index == 3) {
      tabBroadcast.setBackgroundResource(0);
      tabBroadcast.setTextColor(Color.parseColor("#78B91C"));
      tabArena.setBackgroundResource(0);
      tabArena.setTextColor(Color.parseColor("#78B91C"));
      tabConscribe.setBackgroundResource(0);
      tabConscribe.setTextColor(Color.parseColor("#78B91C"));
      tabActivity.setBackgroundResource(R.drawable.frame_bg_yellow);
      tabActivity.setTextColor(Color.parseColor("#FFFFFF"));
      return;
    }
    // Reached for 0 and for any other index outside 1 to 3, such as -1 or 5, so the first tab gets
    // the pink frame.
    tabBroadcast.setBackgroundResource(R.drawable.frame_bg_pink);
    tabBroadcast.setTextColor(Color.parseColor("#FFFFFF"));
    tabArena.setBackgroundResource(0);
    tabArena.setTextColor(Color.parseColor("#78B91C"));
    tabConscribe.setBackgroundResource(0);
    tabConscribe.setTextColor(Color.parseColor("#78B91C"));
    tabActivity.setBackgroundResource(0);
    tabActivity.setTextColor(Color.parseColor("#78B91C"));
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.fragment_invite_main, null);
    context = getActivity();
    try {
      backButton = (Button) rootView.findViewById(R.id.btn_search);
      inviteButton = (Button) rootView.findViewById(R.id.btn_filter);
      pager = (ViewPager) rootView.findViewById(R.id.vp_pager);
      tabBroadcast = (TextView) rootView.findViewById(R.id.tv_one);
      tabArena = (TextView) rootView.findViewById(R.id.tv_two);
      tabConscribe = (TextView) rootView.findViewById(R.id.tv_three);
      tabActivity = (TextView) rootView.findViewById(R.id.tv_four);
    } catch (Exception e) {
      ExceptionReporter.report(e);
    }
    try {
      // The field and the highlight are set together so they agree from the start.
      selectedTab = 0;
      selectTab(0);
      // The filter button is hidden on this screen; its click listener is still attached below.
      inviteButton.setVisibility(View.GONE);
      // Adding order sets page positions, which must match the tab indices used by selectTab.
      List<Fragment> fragments = new ArrayList<Fragment>();
      broadcastFragment = new BroadcastFragment();
      fragments.add(broadcastFragment);
      arenaFragment = new ArenaFragment();
      fragments.add(arenaFragment);
      conscribeFragment = new ConscribeFragment();
      fragments.add(conscribeFragment);
      activityFragment = new ActivityFragment();
      fragments.add(activityFragment);
      // The pages sit in the pager inside this fragment's view; the support library in use has no
      // child fragment manager, so the activity's manager holds them.
      ViewPagerAdapter adapter = new ViewPagerAdapter(getFragmentManager(), fragments);
      // Without a working pager, the listener setup below fails and is reported in its own try
      // block.
      pager.setAdapter(adapter);
    } catch (Exception e) {
      ExceptionReporter.report(e);
    }
    try {

      backButton.setOnClickListener(new InviteSearchClickListener(this));

      inviteButton.setOnClickListener(new InviteFilterClickListener(this));

      tabBroadcast.setOnClickListener(new InviteAllTabClickListener(this));

      tabArena.setOnClickListener(new InviteTab1ClickListener(this));

      tabConscribe.setOnClickListener(new InviteTab2ClickListener(this));

      tabActivity.setOnClickListener(new InviteTab3ClickListener(this));

      pager.setOnPageChangeListener(new InvitePageChangeListener(this));

    } catch (Exception e) {
      ExceptionReporter.report(e);
    }
    return rootView;
  }

  @Override
  public void onResume() {
    super.onResume();
    // The preferences object is created anew and the user id read on every resume, so a login made
    // elsewhere is picked up.
    userSession = new UserPreferences(context);
    token = userSession.getUserId();
  }
}
