/*
 * Hosts four ranking tabs over one content area and styles the tab strip. onCreateView looks up
 * the four tab texts and two buttons, styles tab 1 through updateTabs, adds a
 * HotlistRecommandFragment to R.id.content and gives each tab and button a click listener that
 * receives this fragment. selectedTab starts at 1 and is the only input updateTabs reads. The tab
 * fragments and the filter button are public fields, so code outside this class can reach them.
 */
package cn.melnotec.app.movegod.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.utils.ExceptionReporter;

public class HotlistFragment extends Fragment {
	private View rootView;
	Context context;

	// 推荐榜、健身榜、大师榜、粉丝榜按钮
	private Button bottomButton;
	private TextView tabTextOne;
	private TextView tabTextTwo;
	private TextView tabTextThree;
	private TextView tabTextFour;
	// 过滤按钮
	public Button recommendTab;

	// 推荐榜Fragment
	public HotlistRecommandFragment recommandFragment;
	// 健身榜Fragment
	public HotlistMovegodFragment movegodFragment;
	// 大师榜Fragment
	public HotlistMasterFragment masterFragment;
	// 粉丝榜Fragment
	public HotlistFanFragment fanFragment;

	// 当前选中的tab索引
	int selectedTab = 1;

	/**
	 * 修整各tab的背景色和字体色
	 */
	final void updateTabs() {
		// Tab 1 gets the solid drawable, tabs 2 and 3 bg_text_round and tab 4 bg_text_round_e; the
		// chosen tab has white text, and the others have no background (resource 0) and 0xFF78B91C
		// text. A selectedTab outside 1 to 4 changes nothing.
		if (selectedTab == 1) {
			tabTextOne.setBackgroundResource(R.drawable.bg_text_solid_round);
			tabTextOne.setTextColor(0xFFFFFFFF);
			tabTextTwo.setBackgroundResource(0);
			tabTextTwo.setTextColor(0xFF78B91C);
			tabTextThree.setBackgroundResource(0);
			tabTextThree.setTextColor(0xFF78B91C);
			tabTextFour.setBackgroundResource(0);
			tabTextFour.setTextColor(0xFF78B91C);

			// The filter button is hidden only on tab 1 and shown on tabs 2 to 4.
			recommendTab.setVisibility(View.GONE);
		} else if (selectedTab == 2) {
			tabTextOne.setBackgroundResource(0);
			tabTextOne.setTextColor(0xFF78B91C);
			tabTextTwo.setBackgroundResource(R.drawable.bg_text_round);
			tabTextTwo.setTextColor(0xFFFFFFFF);
			tabTextThree.setBackgroundResource(0);
			tabTextThree.setTextColor(0xFF78B91C);
			tabTextFour.setBackgroundResource(0);
			tabTextFour.setTextColor(0xFF78B91C);

			recommendTab.setVisibility(View.VISIBLE);
		} else if (selectedTab == 3) {
			tabTextOne.setBackgroundResource(0);
			tabTextOne.setTextColor(0xFF78B91C);
			tabTextTwo.setBackgroundResource(0);
			tabTextTwo.setTextColor(0xFF78B91C);
			tabTextThree.setBackgroundResource(R.drawable.bg_text_round);
			tabTextThree.setTextColor(0xFFFFFFFF);
			tabTextFour.setBackgroundResource(0);
			tabTextFour.setTextColor(0xFF78B91C);

			recommendTab.setVisibility(View.VISIBLE);

		} else if (selectedTab == 4) {
			tabTextOne.setBackgroundResource(0);
			tabTextOne.setTextColor(0xFF78B91C);
			tabTextTwo.setBackgroundResource(0);
			tabTextTwo.setTextColor(0xFF78B91C);
			tabTextThree.setBackgroundResource(0);
			tabTextThree.setTextColor(0xFF78B91C);
			tabTextFour.setBackgroundResource(R.drawable.bg_text_round_e);
			tabTextFour.setTextColor(0xFFFFFFFF);

			recommendTab.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.view_hotlist_fragment, null);
		context = this.getActivity();

		try {

			// 过滤器按钮
			recommendTab = (Button) rootView.findViewById(R.id.hotlist_tab_recommend);

			bottomButton = (Button) rootView.findViewById(R.id.rank_title);

			tabTextOne = (TextView) rootView.findViewById(R.id.hotlist_tab_one);
			tabTextTwo = (TextView) rootView.findViewById(R.id.hotlist_tab_two);
			tabTextThree = (TextView) rootView.findViewById(R.id.hotlist_tab_three);
			tabTextFour = (TextView) rootView.findViewById(R.id.hotlist_tab_four);

		} catch (Exception e) {
			ExceptionReporter.report(e);
		}

		// updateTabs must run after the lookups above, since it uses all four tab views and
		// recommendTab; if any lookup failed, it throws and the first tab's fragment is never
		// added.
		try {
			// 初始化展示推荐榜Tab
			updateTabs();
			FragmentTransaction ft = getFragmentManager().beginTransaction();
			recommandFragment = new HotlistRecommandFragment();
			// The ranking fragments go into the container inside this fragment's view (the support
			// library in use has no child fragment manager, so the activity's manager holds them).
			// The tab listeners replace into the same container.
			ft.add(R.id.content, recommandFragment);
			// commit runs the add later on the main thread, so recommandFragment has no view yet
			// when this method returns.
			ft.commit();
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}

		try {
			// Each listener receives this fragment; a view left null by a failed lookup throws
			// here, and the remaining listeners are not set.
			recommendTab.setOnClickListener(new HotlistFilterClickListener(this));

			bottomButton.setOnClickListener(new HotlistSearchClickListener(this));

			tabTextOne.setOnClickListener(new HotlistRecommendTabListener(this));

			tabTextTwo.setOnClickListener(new HotlistMovegodTabListener(this));

			tabTextThree.setOnClickListener(new HotlistMasterTabListener(this));

			tabTextFour.setOnClickListener(new HotlistFanTabListener(this));

		} catch (Exception e) {
			ExceptionReporter.report(e);
		}

		return rootView;
	}

}
