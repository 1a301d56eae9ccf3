/*
 * Draws a bitmap panned and zoomed by a shared ZoomState, and redraws whenever that state
 * notifies. Each onDraw turns the offsets, read as fractions of the bitmap, and the scale into a
 * source rectangle in the bitmap and a destination rectangle in the view. Both rectangles are
 * trimmed where the source runs past the bitmap's edges.
 */
package cn.melnotec.app.picturemanagement;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import java.util.Observable;
import java.util.Observer;

public class ImageZoomView extends View implements Observer {

	private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
	private Bitmap bitmap;

	/**
	 * This is the bitmap aspect divided by the view aspect. A value of 2 means the bitmap is twice
	 * as wide, relative to its height, as the view.
	 */
	private float aspectRatio;

	private ZoomState zoomState;

	private final Rect srcRect = new Rect();
	private final Rect dstRect = new Rect();

	public ImageZoomView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}

	private void updateAspectRatio() {
		if (bitmap != null) {
			aspectRatio = ((float) bitmap.getWidth() / bitmap.getHeight())
					/ ((float) getWidth() / getHeight());
		}
	}

	public final void setBitmap(final Bitmap bitmap) {
		this.bitmap = bitmap;
		updateAspectRatio();
		invalidate();
	}

	public final void setZoomState(final ZoomState zoomState) {
		if (this.zoomState != null) {
			this.zoomState.deleteObserver(this);
		}
		this.zoomState = zoomState;
		// The argument must be non-null. The old state was detached above, so it no longer
		// triggers redraws here.
		this.zoomState.addObserver(this);
		invalidate();
	}

	@Override
	protected void onDraw(final Canvas canvas) {
		if (bitmap != null && zoomState != null) {
			final int vWidth = getWidth();
			final int vHeight = getHeight();
			final int bWidth = bitmap.getWidth();
			final int bHeight = bitmap.getHeight();
			final float panX = zoomState.getOffsetX();
			final float panY = zoomState.getOffsetY();
			// Example: a 1000x500 bitmap in a 500x500 view gives aspectRatio 2. At scale 1, zoomX
			// = 1*500/1000 = 0.5 and zoomY = 0.5*500/500 = 0.5. Equal factors keep the bitmap's
			// proportions.
			final float zoomX = zoomState.getClampedScale(aspectRatio) * vWidth
					/ bWidth;
			final float zoomY = zoomState.getInverseClampedScale(aspectRatio)
					* vHeight / bHeight;

			srcRect.left = (int) (panX * bWidth - vWidth / (zoomX * 2));
			srcRect.top = (int) (panY * bHeight - vHeight / (zoomY * 2));
			srcRect.right = (int) (srcRect.left + vWidth / zoomX);
			srcRect.bottom = (int) (srcRect.top + vHeight / zoomY);
			dstRect.left = 0;
			dstRect.top = 0;
			dstRect.right = vWidth;
			dstRect.bottom = vHeight;

			// Continuing with offsets of 0.5, srcRect starts as (0, -250, 1000, 750). The top and
			// bottom trims then set dstRect rows to 125..375, which centres the image.
			if (srcRect.left < 0) {
				dstRect.left += -srcRect.left * zoomX;
				srcRect.left = 0;
			}

			if (srcRect.right > bWidth) {
				dstRect.right -= (srcRect.right - bWidth) * zoomX;
				srcRect.right = bWidth;
			}

			if (srcRect.top < 0) {
				dstRect.top += -srcRect.top * zoomY;
				srcRect.top = 0;
			}

			if (srcRect.bottom > bHeight) {
				dstRect.bottom -= (srcRect.bottom - bHeight) * zoomY;
				srcRect.bottom = bHeight;
			}
			canvas.drawBitmap(bitmap, srcRect, dstRect, paint);
		}
	}

	@Override
	protected void onLayout(final boolean changed, final int left,
			final int top, final int right, final int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// Width and height are only known after layout, so the ratio is refreshed here.
		updateAspectRatio();
	}

	@Override
	public void update(final Observable observable, final Object data) {
		invalidate();
	}

}
