package cn.melnotec.app.movegod.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

/**
 * 活动点击事件
 * 
 */
final class ActivityItemClickListener implements AdapterView.OnItemClickListener {
    final MovegodDetailActivity activity;

    ActivityItemClickListener(MovegodDetailActivity movegodDetailActivity) {
        this.activity = movegodDetailActivity;
    }

    /**
     * 
     * @see android.widget.AdapterView.OnItemClickListener#onItemClick(android.widget.AdapterView,
     *      android.view.View, int, long)
     */
    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity.context, ActivityDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("activity", (Serializable) activity.postItems.get(position));
        intent.putExtra("initValues", bundle);
        activity.context.startActivity(intent);
    }
}
