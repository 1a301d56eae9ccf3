/*
 * Handles taps on HonorActivity's honors. It fetches the tapped Honor through
 * honorAdapter.getItemAt and opens PictureManageActivity, putting the honor's name as title and
 * its icon in the initValues bundle.
 */
package cn.melnotec.app.movegod.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.melnotec.app.movegod.model.Honor;
import cn.melnotec.app.utils.StringUtils;

final class HonorItemClickListener implements AdapterView.OnItemClickListener {
    final HonorActivity activity;

    HonorItemClickListener(HonorActivity honoractivity) {
        activity = honoractivity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterview, View view, int position, long id) {
        Honor honor = activity.honorAdapter.getItemAt(position);
        // Honors whose icon is empty are ignored, so tapping them does nothing.
        if (!StringUtils.isEmpty(honor.getHonorIcon())) {
            Intent intent = new Intent(activity, PictureManageActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("title", honor.getHonorName());
            bundle.putString("icon", honor.getHonorIcon());
            intent.putExtra("initValues", bundle);
            activity.startActivity(intent);
        }
    }
}
