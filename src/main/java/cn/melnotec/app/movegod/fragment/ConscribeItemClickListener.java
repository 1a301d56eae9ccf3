/*
 * Opens BroadcastDetailActivity for a tapped team broadcast, passing the item under broadcast
 * inside the initValues bundle extra.
 */
package cn.melnotec.app.movegod.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.melnotec.app.movegod.activity.BroadcastDetailActivity;

import java.io.Serializable;

/**
 * 点击事件
 * 
 */
final class ConscribeItemClickListener implements AdapterView.OnItemClickListener {

	final ConscribeFragment fragment;

	ConscribeItemClickListener(ConscribeFragment baseFragment) {
		fragment = baseFragment;
	}

	@Override
	public final void onItemClick(AdapterView<?> listView, View view, int t, long l) {
		Intent movegodDetail = new Intent(fragment.context,BroadcastDetailActivity.class);
		Bundle bundle = new Bundle();
		// The position indexes items directly, so items must match the adapter's row order, and
		// each element must be Serializable or the cast throws.
		bundle.putSerializable("broadcast", (Serializable) fragment.items.get(t));
		movegodDetail.putExtra("initValues", bundle);
		fragment.context.startActivity(movegodDetail);
	}

}
