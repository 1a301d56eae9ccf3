/*
 * Opens the detail screen for a tapped row. The row's element from the fragment's dataList goes
 * into a bundle as a Serializable under "activity", and the bundle travels to
 * ActivityDetailActivity as the "initValues" extra.
 */
package cn.melnotec.app.movegod.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.melnotec.app.movegod.activity.ActivityDetailActivity;

import java.io.Serializable;

final class ActivityItemClickListener implements AdapterView.OnItemClickListener
{
	final ActivityFragment fragment;

	ActivityItemClickListener(ActivityFragment fragment)
	{
		this.fragment = fragment;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id)
	{
		Intent intent = new Intent(fragment.context,ActivityDetailActivity.class);
		Bundle bundle = new Bundle();
		// position indexes dataList directly, so dataList must hold the same rows the list shows.
		// An element that is not Serializable fails the cast.
		bundle.putSerializable("activity", (Serializable) fragment.dataList.get(position));
		intent.putExtra("initValues", bundle);
		fragment.context.startActivity(intent);
	}
	
}
