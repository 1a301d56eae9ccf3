/*
 * Pull-to-refresh callback for SearchActivity's ScrollView that clears the keyword list and then
 * calls loadHotKeywords.
 */
package cn.melnotec.app.movegod.activity;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 下拉刷新监听器
 */
final class SearchRefreshListener implements com.handmark.pulltorefresh.library.h<ScrollView> {
    final SearchActivity activity;


    @Override
    public final void a(PullToRefreshBase<ScrollView> refreshView) {
        // Cleared first, so the old keywords are gone before loadHotKeywords runs.
        this.activity.keywords.clear();
        this.activity.loadHotKeywords();
    }


    SearchRefreshListener(SearchActivity searchactivity) {
        this.activity = searchactivity;
    }
}
