/*
 * Stand-in for the pull-to-refresh library (com.handmark.pulltorefresh): a small working
 * replacement. A vertical LinearLayout holding a "refreshing" line and the refreshable view T.
 * Pulling down at the top calls the listener's a() (refresh); reaching the end of a list by
 * scrolling, or pulling up at the end, calls i.b() (load more).
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {
    private final TextView header;
    private final T refreshableView;
    private View emptyView;
    private i<T> listener;
    private h<T> singleListener;
    private boolean refreshing;
    private boolean loadingMore;
    private float downY = -1;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        header = new TextView(context);
        header.setText("正在刷新…");
        header.setGravity(android.view.Gravity.CENTER);
        header.setVisibility(GONE);
        addInner(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        refreshableView = createRefreshableView(context, attrs);
        refreshableView.setId(NO_ID);
        addInner(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        // Coming to rest on the last item calls i.b() here; the real library reports this to a
        // separate last-item listener and calls its load-more callback only on a pull up.
        if (refreshableView instanceof AbsListView) {
            ((AbsListView) refreshableView).setOnScrollListener(new AbsListView.OnScrollListener() {
                public void onScrollStateChanged(AbsListView view, int state) {
                    if (state == SCROLL_STATE_IDLE && view.getCount() > 0
                            && view.getLastVisiblePosition() == view.getCount() - 1) {
                        loadMore();
                    }
                }

                public void onScroll(AbsListView view, int first, int visible, int total) {
                }
            });
        }
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    private void addInner(View child, ViewGroup.LayoutParams params) {
        super.addView(child, -1, params);
    }

    /** Views declared inside this one in XML go into a refreshable view that is a plain container. */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (refreshableView instanceof ViewGroup && !(refreshableView instanceof AdapterView)) {
            ((ViewGroup) refreshableView).addView(child, index, params);
        } else {
            super.addView(child, index, params);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            downY = ev.getY();
            break;
        case MotionEvent.ACTION_MOVE:
            float dy = downY < 0 ? 0 : ev.getY() - downY;
            int threshold = (int) (60 * getResources().getDisplayMetrics().density);
            // Refresh or load-more fires mid-move once the pull passes 60 dp; the real library
            // waits for the finger to lift.
            if (dy > threshold && !canScroll(-1)) {
                downY = -1;
                if (!refreshing) {
                    setRefreshing();
                }
            } else if (dy < -threshold && !canScroll(1)) {
                downY = -1;
                loadMore();
            }
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            downY = -1;
            break;
        }
        // The event always goes on to the children, so the list still scrolls under a pull, unlike
        // the real library, which takes the gesture over.
        return super.dispatchTouchEvent(ev);
    }

    private boolean canScroll(int direction) {
        if (refreshableView instanceof AbsListView) {
            return ((AbsListView) refreshableView).canScrollList(direction);
        }
        return refreshableView.canScrollVertically(direction);
    }

    /** One load-more at a time: the next waits until the screen calls onRefreshComplete. */
    private void loadMore() {
        if (!refreshing && !loadingMore && listener != null) {
            loadingMore = true;
            listener.b();
        }
    }

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final void setOnRefreshListener(i<T> listener) {
        this.listener = listener;
    }

    public final void setOnRefreshListener(h<T> listener) {
        this.singleListener = listener;
    }

    public final boolean isRefreshing() {
        return refreshing;
    }

    /** Shows the refreshing line and calls the refresh listener, which loads. */
    public final void setRefreshing() {
        refreshing = true;
        header.setVisibility(VISIBLE);
        // Both listeners are kept and i wins; the real library's setters clear the other listener.
        if (listener != null) {
            listener.a();
        } else if (singleListener != null) {
            singleListener.a(this);
        }
    }

    public final void onRefreshComplete() {
        refreshing = false;
        loadingMore = false;
        header.setVisibility(GONE);
    }

    /** Shown in place of the list while the list's adapter is empty. */
    public void setEmptyView(View view) {
        if (emptyView != null) {
            removeView(emptyView);
        }
        emptyView = view;
        if (view == null) {
            return;
        }
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        addInner(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (refreshableView instanceof AdapterView) {
            ((AdapterView<?>) refreshableView).setEmptyView(view);
        }
    }
}
