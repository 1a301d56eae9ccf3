/*
 * Hosts two pages, a nearby-users list and a nearby-teams list, in a ViewPager under two tab
 * labels. onCreateView inflates the layout, finds the two buttons, the two labels and the pager,
 * highlights the first tab, builds both page fragments and hands them to a ViewPagerAdapter. It
 * then attaches listeners that each receive this fragment. highlightTab restyles the labels, while
 * currentPage and the two page fields stay reachable from other code in the package.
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
import cn.melnotec.app.utils.ExceptionReporter;

import java.util.ArrayList;
import java.util.List;

public class NearbyFragment extends Fragment{
	
	Context context;
	private View rootView;
	
	private Button movegodTabButton;
	private Button teamTabButton;
	ViewPager viewPager;
	private TextView movegodTabText;
	private TextView teamTabText;
	//用于记录当前单击的哪个
	int currentPage = 0;
	
	//选项卡标签
	public final void highlightTab(int position){
		// Only position 1 selects the second label; every other value, 0 included, selects the
		// first. Background resource 0 clears the drawable, so exactly one label shows a pressed
		// drawable with white text.
		if(position==1){
			movegodTabText.setBackgroundResource(0);
			movegodTabText.setTextColor(0xff78b91c);
			teamTabText.setBackgroundResource(R.drawable.title_right_press);
			teamTabText.setTextColor(Color.WHITE);
		}else{
			movegodTabText.setBackgroundResource(R.drawable.title_left_press);
			movegodTabText.setTextColor(Color.WHITE);
			teamTabText.setBackgroundResource(0);
			teamTabText.setTextColor(0xff78b91c);
		}
	}

	public NearbyMovegodFragment movegodFragment;
	public NearbyTeamFragment teamFragment;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		//依赖加载的布局
		rootView = inflater.inflate(R.layout.fragment_nearby, null);  
		context = getActivity();
		
		// The three try blocks run in order, and each one reports its own failure. If a lookup
		// here fails, the later blocks hit a null reference and report that too, but rootView is
		// still returned.
		try {
			movegodTabButton = (Button) rootView.findViewById(R.id.top_back);
			teamTabButton = (Button) rootView.findViewById(R.id.top_display);
		
			viewPager = (ViewPager) rootView.findViewById(R.id.vPager);
			
			movegodTabText = (TextView)rootView.findViewById(R.id.tvTab1);
			teamTabText = (TextView) rootView.findViewById(R.id.tvTab2);
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
		

		//初始化页面
		try {
			// The pager opens on item 0, so the state and the tab styling start on the first page.
			currentPage = 0;
			highlightTab(0);
			
			// List order is page order: index 0 holds the users page and index 1 the teams page,
			// matching highlightTab's positions.
			List<Fragment> fragments = new ArrayList<Fragment>();  
			
			movegodFragment = new NearbyMovegodFragment();
			fragments.add(movegodFragment);  
			
			teamFragment = new NearbyTeamFragment();
			fragments.add(teamFragment); 
			
			// Both pages sit in the pager inside this fragment's view; the support library in use has
			// no child fragment manager, so the activity's manager holds them.
			ViewPagerAdapter fragmentAdapter = new ViewPagerAdapter(getFragmentManager(), fragments);
			viewPager.setAdapter(fragmentAdapter);
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
		
		//监听事件
		try {
			movegodTabButton.setOnClickListener(new NearbySearchClickListener(this));
			teamTabButton.setOnClickListener(new NearbyFilterClickListener(this));
			movegodTabText.setOnClickListener(new NearbyTabFirstListener(this));
			teamTabText.setOnClickListener(new NearbyTabSecondListener(this));
			viewPager.setOnPageChangeListener(new NearbyPageChangeListener(this));
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
		
		return rootView;
	}
}
