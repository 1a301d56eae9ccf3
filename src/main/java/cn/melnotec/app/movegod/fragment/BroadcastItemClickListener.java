/*
 * Opens BroadcastDetailActivity for a tapped row. The fragment's item at that position is passed
 * as a Serializable under the key broadcast, inside a Bundle under the extra initValues.
 */
package cn.melnotec.app.movegod.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.melnotec.app.movegod.activity.BroadcastDetailActivity;

import java.io.Serializable;

final class BroadcastItemClickListener implements AdapterView.OnItemClickListener {
	final BroadcastFragment fragment;

	BroadcastItemClickListener(BroadcastFragment messageFragment) {
		this.fragment = messageFragment;
	}

	public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
		Intent intent = new Intent(fragment.context,BroadcastDetailActivity.class);
		Bundle bundle = new Bundle();
        // The item must implement Serializable, or this cast throws ClassCastException.
        bundle.putSerializable("broadcast", (Serializable) fragment.items.get(position));
        intent.putExtra("initValues", bundle);
        fragment.context.startActivity(intent);
	}

}
