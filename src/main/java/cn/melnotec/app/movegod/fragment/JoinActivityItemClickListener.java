/*
 * Opens ActivityDetailActivity for the tapped row, passing the whole activities entry as a
 * Serializable under the key activity inside the initValues bundle.
 */
package cn.melnotec.app.movegod.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.melnotec.app.movegod.activity.ActivityDetailActivity;

import java.io.Serializable;

/**
 * item点击事件
 * */
final class JoinActivityItemClickListener implements AdapterView.OnItemClickListener {
	
	final JoinActivityFragment fragment;
	
	JoinActivityItemClickListener(JoinActivityFragment joinActivityFragment) {
		super();
		this.fragment = joinActivityFragment;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(fragment.context, ActivityDetailActivity.class);
    	Bundle bundle = new Bundle();
    	// position indexes activities directly. Each entry must implement Serializable, or this
    	// cast throws ClassCastException.
    	bundle.putSerializable("activity", (Serializable) fragment.activities.get(position));
    	intent.putExtra("initValues", bundle);
    	fragment.context.startActivity(intent);
	}
}
