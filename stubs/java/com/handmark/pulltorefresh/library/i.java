/*
 * Stand-in for the pull-to-refresh library: the two-callback refresh listener.
 * a(): pulled down, reload from the start; b(): end of the list reached, load more.
 */
package com.handmark.pulltorefresh.library;

import android.view.View;

public interface i<V extends View> {
    void a();

    void b();
}
