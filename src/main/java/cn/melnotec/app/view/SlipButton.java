/*
 * Draws a rounded switch track and a round knob whose colour and side follow the on flag. The flag
 * changes only through setChecked.
 */
package cn.melnotec.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 开关按钮：显示开或关。点击本身不改变状态，由点击监听器处理后用 setChecked 设置。
 */
public class SlipButton extends View {
	// 当前状态
	private boolean on;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF rect = new RectF();

	public SlipButton(Context context) {
		this(context, null);
	}

	public SlipButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Clickable so a click listener receives taps, even though taps do not flip the state.
		setClickable(true);
	}

	public void setChecked(boolean checked) {
		on = checked;
	}

	public boolean isOn() {
		return on;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float width = getWidth();
		float height = getHeight();
		// Half the height as the corner radius makes both ends of the track semicircles.
		float radius = height / 2;
		// 底色：开为绿色，关为灰色
		paint.setColor(on ? Color.parseColor("#78B91C") : Color.LTGRAY);
		rect.set(0, 0, width, height);
		canvas.drawRoundRect(rect, radius, radius, paint);
		// 滑块：开在右，关在左
		paint.setColor(Color.WHITE);
		// The knob sits 2 px inside the track edges.
		canvas.drawCircle(on ? width - radius : radius, radius, radius - 2, paint);
	}
}
