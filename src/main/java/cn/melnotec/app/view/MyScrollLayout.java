/*
 * Pages through its children horizontally. onLayout places the children side by side, and touch
 * drags move the scroll offset. On release, snapToScreen starts a Scroller toward a page boundary,
 * and computeScroll applies it frame by frame. currentScreen holds the page the last snap
 * targeted, and each release is judged against it. The change listener hears every snap; the
 * finish listener hears a forward swipe made on the last page.
 */
package cn.melnotec.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * 可左右滑动翻页的布局（首次启动的引导页）：每个子视图占满一页，
 * 翻页时通知 OnViewChangeListener，在最后一页继续向左滑动时通知 OnScrollFinishListener。
 */
public class MyScrollLayout extends ViewGroup {
	// 快速滑动翻页的速度阈值
	private static final int SNAP_VELOCITY = 600;

	private Scroller scroller;
	private VelocityTracker velocityTracker;
	// 当前页索引
	private int currentScreen;
	private float lastMotionX;
	private float downMotionX;
	private int touchSlop;
	private boolean dragging;
	private OnViewChangeListener viewChangeListener;
	private OnScrollFinishListener scrollFinishListener;

	public MyScrollLayout(Context context) {
		this(context, null);
	}

	public MyScrollLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setOnViewChangeListener(OnViewChangeListener listener) {
		viewChangeListener = listener;
	}

	public void setOnScrollFinishListener(OnScrollFinishListener listener) {
		scrollFinishListener = listener;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		for (int i = 0; i < getChildCount(); i++) {
			// Every child gets the layout's own measure specs, so under an exact width each page
			// is as wide as the layout, which the page * getWidth arithmetic in snapToScreen
			// relies on.
			getChildAt(i).measure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int left = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() != View.GONE) {
				int width = child.getMeasuredWidth();
				// Children go left to right at y 0. GONE children take no slot but are still
				// counted by getChildCount when snapping.
				child.layout(left, 0, left + width, child.getMeasuredHeight());
				left += width;
			}
		}
	}

	@Override
	public void computeScroll() {
		// While the animation runs, each frame moves the scroll one step and asks for another
		// frame.
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			postInvalidate();
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastMotionX = downMotionX = ev.getX();
			// A touch that lands while a snap is still animating is taken over at once.
			dragging = !scroller.isFinished();
			break;
		case MotionEvent.ACTION_MOVE:
			// Horizontal movement past the system touch slop turns the gesture into a page drag
			// and takes it from the children.
			if (Math.abs(ev.getX() - downMotionX) > touchSlop) {
				dragging = true;
			}
			break;
		default:
			// Up, cancel and any other action end interception.
			dragging = false;
			break;
		}
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(event);
		float x = event.getX();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (!scroller.isFinished()) {
				scroller.abortAnimation();
			}
			lastMotionX = downMotionX = x;
			break;
		case MotionEvent.ACTION_MOVE:
			// Moving the finger left gives a positive delta and scrolls the content right, e.g.
			// from x 300 to x 280 scrolls by 20.
			int deltaX = (int) (lastMotionX - x);
			lastMotionX = x;
			scrollBy(deltaX, 0);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Units of 1000 give pixels per second, the scale SNAP_VELOCITY is in.
			velocityTracker.computeCurrentVelocity(1000);
			int velocityX = (int) velocityTracker.getXVelocity();
			int width = getWidth();
			float moved = downMotionX - x;
			// 向左滑动超过四分之一页或快速滑动为下一页，向右为上一页
			boolean toNext = velocityX < -SNAP_VELOCITY || (width > 0 && moved > width / 4);
			boolean toPrevious = velocityX > SNAP_VELOCITY || (width > 0 && -moved > width / 4);
			// On the last page the layout snaps back to that page before the finish listener
			// fires.
			if (toNext && currentScreen == getChildCount() - 1) {
				// 已是最后一页，继续滑动则结束引导
				snapToScreen(currentScreen);
				if (scrollFinishListener != null) {
					scrollFinishListener.enterMainActivity();
				}
			} else if (toNext) {
				snapToScreen(currentScreen + 1);
			} else if (toPrevious) {
				snapToScreen(currentScreen - 1);
			} else {
				snapToScreen(currentScreen);
			}
			// The tracker goes back to the pool after each gesture and is obtained again on the
			// next touch.
			velocityTracker.recycle();
			velocityTracker = null;
			break;
		}
		return true;
	}

	// 滑动到指定页
	public void snapToScreen(int whichScreen) {
		// Clamps the target into 0 to childCount - 1, so asking for page -1 on the first page
		// snaps back to 0.
		whichScreen = Math.max(0, Math.min(whichScreen, getChildCount() - 1));
		int delta = whichScreen * getWidth() - getScrollX();
		// Duration is twice the distance in ms: from scrollX 700 to page 2 at width 480, the delta
		// is 260 px over 520 ms.
		scroller.startScroll(getScrollX(), 0, delta, 0, Math.abs(delta) * 2);
		currentScreen = whichScreen;
		invalidate();
		// The listener is told even when the page does not change.
		if (viewChangeListener != null) {
			viewChangeListener.onPageChanged(whichScreen);
		}
	}
}
