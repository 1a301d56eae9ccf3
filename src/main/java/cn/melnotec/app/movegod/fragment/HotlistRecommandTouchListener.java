/*
 * Closes fragment.slideView whenever a touch ends with ACTION_UP. Returning false leaves the event
 * unconsumed, so the view still handles it.
 */
package cn.melnotec.app.movegod.fragment;

import android.view.MotionEvent;
import android.view.View;

/**
 * 手指抬起时关闭滑动视图
 * */
final class HotlistRecommandTouchListener implements View.OnTouchListener {
	
	final HotlistRecommandFragment fragment;
	
	HotlistRecommandTouchListener(HotlistRecommandFragment hotlistRecommandFragment) {
		this.fragment = hotlistRecommandFragment;
	}

	@Override
	public final boolean onTouch(View arg0, MotionEvent arg1) {
		if (arg1.getAction() == MotionEvent.ACTION_UP)
			this.fragment.slideView.close();
		return false;
	}
}
