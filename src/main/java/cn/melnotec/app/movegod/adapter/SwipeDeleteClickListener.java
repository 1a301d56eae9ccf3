/*
 * Passes a delete-button click to the adapter's ItemActionListener with the button view, then
 * hides the adapter's openButton.
 */
package cn.melnotec.app.movegod.adapter;

import android.view.View;

/**
 * 消息侧滑删除事件
 */
final class SwipeDeleteClickListener implements View.OnClickListener {

	final MovegodAdapter adapter;

	SwipeDeleteClickListener(MovegodAdapter movegodAdapter) {
		adapter = movegodAdapter;
	}

	@Override
	public void onClick(View v) {
		adapter.listener.onDelete(v);
		adapter.openButton.setVisibility(View.GONE);
	}
}
