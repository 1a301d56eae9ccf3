/*
 * Single-line text view that scrolls over-long text as a marquee without needing real focus.
 */
package cn.melnotec.app.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 跑马灯标题：单行显示，过长的标题循环滚动
 */
public class MarqueeView extends TextView {

	public MarqueeView(Context context) {
		this(context, null);
	}

	public MarqueeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setSingleLine(true);
		setEllipsize(TextUtils.TruncateAt.MARQUEE);
		// -1 repeats the marquee without end.
		setMarqueeRepeatLimit(-1);
	}

	// 无需获得焦点也一直滚动
	@Override
	public boolean isFocused() {
		// The marquee runs only for a view that counts as focused, so answering true keeps it
		// moving.
		return true;
	}
}
