/*
 * Lets a view pull the adapter that supplies its items.
 */
package cn.melnotec.app.view;

import android.widget.BaseAdapter;

/**
 * 为滑动视图提供数据适配器
 */
public interface AdapterProvider {
	BaseAdapter getAdapter();
}
