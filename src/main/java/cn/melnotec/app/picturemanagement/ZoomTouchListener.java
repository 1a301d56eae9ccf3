/*
 * Turns touch events into ZoomState changes. A two-finger pinch scales the state, a one-finger
 * drag pans it, and each change is followed by notifyObservers. Fields carry positions and the
 * finger gap between events. multiTouch swallows the last lift after a pinch. setZoomState must be
 * called before touches arrive.
 */
package cn.melnotec.app.picturemanagement;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

public final class ZoomTouchListener implements View.OnTouchListener {
    private float downX;
    private float downY;
    private float lastX;
    private float lastY;
    private float lastGap = 0;
    private TouchMode mode = TouchMode.ZOOM;
    private ZoomState zoomState;
    private boolean multiTouch = false;

    public final void setZoomState(final ZoomState zoomState) {
        this.zoomState = zoomState;
    }

    @Override
    public final boolean onTouch(final View v, final MotionEvent event) {
        Log.d("hh", "ontouch");
        final int action = event.getAction();
        final int pointerCount = event.getPointerCount();

        if (pointerCount == 2) {
            float x1 = event.getX(0);
            float y1 = event.getY(0);
            float x2 = event.getX(1);
            float y2 = event.getY(1);
            final float gap = (float) Math.pow(Math.pow(x1 - x2, 2) + Math.pow(y1 - y2, 2), 0.5);
            switch (action) {
                // getAction keeps the pointer index in its upper bits. A second finger going down
                // arrives as ACTION_POINTER_2_DOWN, while plain 5 is pointer 0 going down.
                case MotionEvent.ACTION_POINTER_2_DOWN:
                case 5:

                    multiTouch = true;
                    lastGap = gap;
                    return true;
                case MotionEvent.ACTION_POINTER_2_UP:
                    lastX = x1;
                    lastY = y1;
                    break;
                // Plain 6 means pointer 0 lifted, so the remaining pointer 1 seeds the next pan
                // position.
                case 6:

                    lastX = x2;
                    lastY = y2;
                    break;

                case MotionEvent.ACTION_MOVE:
                    // Example: a gap growing from 100 to 150 px gives move 0.5, so the scale is
                    // multiplied by 2^0.5, about 1.41.
                    final float move = (gap - lastGap) / lastGap;
                    Log.d("Gap", String.valueOf((float) Math.pow(20, move)));
                    zoomState.setScale((float) Math.pow(2, move) * zoomState.getScale());
                    zoomState.notifyObservers();
                    lastGap = gap;
                    break;
            }
        } else if (pointerCount == 1) {

            // Action 1 is ACTION_UP. The last finger leaving after a pinch is consumed, and the
            // flag is cleared.
            if (multiTouch && action == 1) {
                Log.d("mm", "up");
                multiTouch = false;
                return true;
            }

            float x = event.getX();
            float y = event.getY();

            // An up more than 10 px from the down point on either axis is consumed, so a drag does
            // not end as a click. Shorter moves fall through and return false.
            if ((((x-downX)<0? -(x-downX):(x-downX))>10||((y-downY)<0? -(y-downY):(y-downY))>10)&&action==1) {
                Log.d("mm", "up");
                return true;
            } else {
                switch (action) {
                    case MotionEvent.ACTION_DOWN:

                        lastX = x;
                        downX = x;
                        downY = y;
                        lastY = y;
                        break;

                    case MotionEvent.ACTION_MOVE:
                        // Motion is measured as a fraction of the view size. Moving 100 px right
                        // on a 500 px wide view lowers offsetX by 0.2.
                        final float dx = (x - lastX) / v.getWidth();
                        final float dy = (y - lastY) / v.getHeight();
                        zoomState.setOffsetX(zoomState.getOffsetX() - dx);
                        zoomState.setOffsetY(zoomState.getOffsetY() - dy);
                        zoomState.notifyObservers();
                        lastX = x;
                        lastY = y;

                        break;
                }
            }
        }
        return false;
    }

}
