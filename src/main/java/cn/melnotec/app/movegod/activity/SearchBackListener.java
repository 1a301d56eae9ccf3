/*
 * Back-button handler that finishes SearchActivity.
 */
package cn.melnotec.app.movegod.activity;

import android.view.View;

/**
 * 返回按钮监听器
 */
final class SearchBackListener implements android.view.View.OnClickListener {
    final SearchActivity activity;


    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }


    SearchBackListener(SearchActivity searchactivity) {
        this.activity = searchactivity;
    }
}
