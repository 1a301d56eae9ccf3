package cn.melnotec.app.movegod.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.melnotec.app.movegod.model.Honor;
import cn.melnotec.app.utils.StringUtils;

/**
 * 荣誉图片
 * 
 */
final class PictureItemClickListener implements AdapterView.OnItemClickListener {
	final MovegodDetailActivity activity;

	PictureItemClickListener(MovegodDetailActivity movegodDetailActivity) {
		this.activity = movegodDetailActivity;
	}

	/**
	 * 
	 * @see android.widget.AdapterView.OnItemClickListener#onItemClick(android.widget.AdapterView,
	 *      android.view.View, int, long)
	 */
	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		Honor honorPicture = activity.identityAdapter
				.getItemAt(position);
		if (StringUtils.isEmpty(honorPicture.getHonorIcon())) {
			return;
		}
		Intent intent = new Intent(activity.context,
				PictureManageActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("title", honorPicture.getHonorName());
		bundle.putString("icon", honorPicture.getHonorIcon());
		intent.putExtra("initValues", bundle);
		activity.startActivity(intent);
	}
}
