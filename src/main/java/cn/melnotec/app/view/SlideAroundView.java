/*
 * Lays all adapter items side by side in one GridView row inside a horizontal scroller.
 * notifyDataChanged sets one column per item and widens the grid to match, and close snaps the
 * scroll to the nearest item boundary.
 */
package cn.melnotec.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.HorizontalScrollView;

/**
 * 可左右滑动的一排条目：条目由 AdapterProvider 的适配器提供，
 * adapterView 中的位置即适配器中的位置。
 */
public class SlideAroundView extends HorizontalScrollView {
	// 每个条目的宽度（dp）
	private static final int ITEM_WIDTH_DP = 80;

	// 显示条目的视图
	public GridView adapterView;
	private AdapterProvider adapterProvider;
	private int itemWidth;

	public SlideAroundView(Context context) {
		this(context, null);
	}

	public SlideAroundView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setHorizontalScrollBarEnabled(false);
		// Item width in pixels, e.g. 160 px at density 2.
		itemWidth = (int) (ITEM_WIDTH_DP * context.getResources().getDisplayMetrics().density);
		adapterView = new GridView(context);
		adapterView.setColumnWidth(itemWidth);
		adapterView.setStretchMode(GridView.NO_STRETCH);
		adapterView.setNumColumns(1);
		addView(adapterView, new FrameLayout.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	public void setAdapterProvider(AdapterProvider provider) {
		adapterProvider = provider;
		// The provider must be non-null; its adapter is read again on every notifyDataChanged.
		adapterView.setAdapter(provider.getAdapter());
		notifyDataChanged();
	}

	// 数据变化后按条目数重排成一行
	public void notifyDataChanged() {
		if (adapterProvider == null || adapterProvider.getAdapter() == null) {
			return;
		}
		BaseAdapter adapter = adapterProvider.getAdapter();
		// An empty adapter still gets one column, keeping a valid column count and a one-item
		// width.
		int count = Math.max(1, adapter.getCount());
		adapterView.setNumColumns(count);
		ViewGroup.LayoutParams params = adapterView.getLayoutParams();
		params.width = itemWidth * count;
		adapterView.setLayoutParams(params);
		adapter.notifyDataSetChanged();
	}

	// 松手后停靠到最近的条目
	public void close() {
		// Rounds to the nearest item: scrollX 250 with 160 px items is 1.56, so index 2 and a
		// scroll to 320.
		int index = Math.round((float) getScrollX() / itemWidth);
		smoothScrollTo(index * itemWidth, 0);
	}
}
