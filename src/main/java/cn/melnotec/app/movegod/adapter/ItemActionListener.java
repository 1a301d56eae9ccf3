package cn.melnotec.app.movegod.adapter;

import android.view.View;

/**
 * 列表项事件监听器
 */
public interface ItemActionListener {
	
    /**
     * 删除事件
     * @param v 
     */
    public void onDelete(View v);

    /**
     * 选中事件
     * @param v
     */
    public void onItemClick(View v);
}
