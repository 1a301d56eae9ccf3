/*
 * Serves the pages of a ViewPager from a Fragment list supplied by the caller; getItem and
 * getCount read that list directly. Because getItemPosition returns POSITION_NONE,
 * notifyDataSetChanged makes the pager drop each page and request it again through getItem. As a
 * FragmentStatePagerAdapter, it saves the state of fragments it removes.
 */
package cn.melnotec.app.movegod.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import java.util.List;

/**
 * 描述：标签切换控件
 */
public class ViewPagerAdapter extends FragmentStatePagerAdapter {
	private List<Fragment> fragments; // 切换页的集合

	// 添加一个构造函数
	public ViewPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
		super(fm);
		// The list is stored as given, without a copy; a null list makes getCount throw.
		this.fragments = fragments;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object){
	    super.destroyItem(container, position, object);		
	}	
	
	@Override
	public Fragment getItem(int arg0) {
		// arg0 must lie in 0..size-1, or List.get throws.
		return fragments.get(arg0);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}
	
	//重写getItemPosition方法并返回POSITION_NONE的原因是，适配器会缓存系统数据
	@Override
    public int getItemPosition(Object object) {//即使动态改变了list和适配器都没用，界面依然不会改变
            return POSITION_NONE;
    }
}
