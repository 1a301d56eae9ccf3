/*
 * Stand-in for the pull-to-refresh library: the one-callback refresh listener (pulled down).
 */
package com.handmark.pulltorefresh.library;

import android.view.View;

public interface h<V extends View> {
    void a(PullToRefreshBase<V> refreshView);
}
