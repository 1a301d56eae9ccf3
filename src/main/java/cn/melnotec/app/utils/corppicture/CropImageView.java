/*
 * Image view that overlays crop highlights on a zoomable bitmap and lets the user move or resize
 * them by touch. The pan and zoom overrides copy every image-matrix change into each highlight's
 * matrix, so highlights stay fixed on the image. Touches go through getHit to the first highlight
 * hit. A shared CropState decides whether input is ignored (busy) or used to pick a highlight
 * (waitingToPick). setCropState must be called before any touch arrives, because onTouchEvent
 * reads its fields without a null check.
 */
package cn.melnotec.app.utils.corppicture;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.util.ArrayList;

public class CropImageView extends ImageViewTouchBase {
    
    /**
     * Hit value captured on ACTION_DOWN and passed back to handleMotion on every move of the same
     * gesture.
     */
    int            touchHandle;
    /**
     * Previous touch position; each move applies only the delta since the last event.
     */
    float          lastTouchX;
    float          lastTouchY;
    
    private CropState cropState;
    public ArrayList<CropHighlightView> highlights = new ArrayList<CropHighlightView>();
    /**
     * Highlight being dragged in the current gesture, or null when no highlight was hit.
     */
    CropHighlightView activeHighlight = null;
    
    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    /**
     * Unfocuses every highlight first, so that at most one ends up focused.
     */
    private void selectHighlightAt(MotionEvent event) {
        final float x = event.getX();
        final float y = event.getY();
        for (int i = 0; i < highlights.size(); i++) {
            CropHighlightView hv = highlights.get(i);
            hv.focused = false;
            hv.invalidate();
        }
        // Focus the first highlight under the touch point (hit value 1 means no hit)
        for (int i = 0; i < highlights.size(); i++) {
            CropHighlightView hv = highlights.get(i);
            int edge = hv.getHit(x, y);
            if (edge != 1) {
                if (!hv.focused) {
                    hv.focused = true;
                    hv.invalidate();
                }
                break;
            }
        }
        invalidate();
    }
    
    /**
     * Pans the image so the highlight's on-screen rect lies inside the view; the left and top
     * edges take precedence when both sides overflow. Example with view width 1000: a rect from
     * 100 to 1100 gives right = -100 and a pan of -100, while a rect from -50 to 900 gives a pan
     * of +50.
     */
    private void adjustToBounds(CropHighlightView hv) {
        Rect r = hv.drawRect;
        int cropViewLeft = 0;
        int cropViewRight = this.getWidth();
        int cropViewTop = 0;
        int cropViewBottom = this.getHeight();
        int left = cropViewLeft - r.left;
        int right = cropViewRight - r.right;
        int top = cropViewTop - r.top;
        int bottom = cropViewBottom - r.bottom;
        int shiftHorizontal = left > 0 ? left : (right < 0 ? right : 0);
        int shiftVertical = top > 0 ? top : (bottom < 0 ? bottom : 0);
        if (shiftHorizontal != 0 || shiftVertical != 0) {
            // panBy moves the image and, through the postTranslate override, the highlights with
            // it.
            panBy(shiftHorizontal, shiftVertical);
        }
    }
    
    /**
     * Zooms so the highlight fills 60% of the view along its tighter dimension, never below scale
     * 1. Example: a 1000x1600 view with a 400x400 rect at scale 1 gives 1.5 and 2.4, so min is
     * 1.5. The ratio is 0.5/1.5 ≈ 0.33, above 0.10, so the view zooms to 1.5; changes under 10%
     * are skipped.
     */
    private void fitHighlight(CropHighlightView highlight) {
        Rect r = highlight.drawRect;
        float width = r.width();
        float height = r.height();
        float panelHeightFactor = 0.6f;
        float panelWidthFactor = 0.6f;
        float availableWidth = getWidth() / width * panelWidthFactor;
        float availableHeight = getHeight() / height * panelHeightFactor;
        float min = Math.min(availableWidth, availableHeight);
        float targetZoom = Math.max(1, min * getScale());
        float ratio = Math.abs((targetZoom - getScale()) / targetZoom);
        if (ratio > 0.10) {
            // The crop rect is in image coordinates; mapping it through the image matrix gives the
            // screen point to zoom about.
            float[] coord = {highlight.cropRect.centerX(), highlight.cropRect.centerY()};
            getImageMatrix().mapPoints(coord);
            zoomTo(targetZoom, coord[0], coord[1]);
        }
        adjustToBounds(highlight);
    }
    
    /**
     * The same translation is added to each highlight's own matrix, so the highlights move
     * together with the image.
     */
    @Override
    protected final void postTranslate(float deltaX, float deltaY) {
        super.postTranslate(deltaX, deltaY);
        for (int i = 0; i < highlights.size(); i++) {
            CropHighlightView hv = highlights.get(i);
            hv.matrix.postTranslate(deltaX, deltaY);
            hv.invalidate();
        }
    }
    
    /**
     * Zoom replaces each highlight matrix with the new image matrix rather than composing onto the
     * old one.
     */
    @Override
    protected final void applyZoom(float scale, float centerX, float centerY) {
        super.applyZoom(scale, centerX, centerY);
        for (CropHighlightView hv : highlights) {
            hv.matrix.set(getImageMatrix());
            hv.invalidate();
        }
    }
    
    /**
     * Shows the bitmap with one focused square highlight whose side is 4/5 of the screen's shorter
     * side, centered on the screen. Example: a 1080x1920 screen gives side 864 and the rect (108,
     * 528, 972, 1392).
     */
    public final void setCropBitmap(Bitmap bitmap, boolean fixAspect, boolean circleCrop) {
        setImageBitmap(bitmap);
        setupBaseMatrix(bitmap);
        setImageMatrix(getImageViewMatrix());
        int w = ScreenUtils.getScreenWidth();
        int h = ScreenUtils.getScreenHeight();
        Rect imageRect = new Rect(0, 0, w, h);
        int deltaX = Math.min(w, h) * 4 / 5;
        int k = (w - deltaX) / 2;
        int kk = (h - deltaX) / 2;
        RectF cropRect = new RectF(k, kk, k + deltaX, kk + deltaX);
        CropHighlightView hv = new CropHighlightView(this);
        hv.setup(getImageViewMatrix(), imageRect, cropRect, fixAspect, circleCrop);
        hv.focused = true;
        // The highlight must be in the list before fitHighlight, because the zoom updates the
        // matrices of listed highlights only.
        replaceHighlights(hv);
        fitHighlight(hv);
        hv.setMode(ModifyMode.None);
        center();
        invalidate();
    }
    
    public final void setCropState(CropState cropState) {
        this.cropState = cropState;
    }
    
    /**
     * Leaves exactly one highlight in the list.
     */
    public final void replaceHighlights(CropHighlightView highlight) {
        highlights.clear();
        highlights.add(highlight);
        invalidate();
    }
    
    @Override
    protected void onDraw(Canvas canvas) {
        // Highlights are drawn after the image so they appear on top.
        super.onDraw(canvas);
        for (int i = 0; i < highlights.size(); i++) {
            highlights.get(i).draw(canvas);
        }
    }
    
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // A new layout can change the view size, so matrices are resynced and focused highlights
        // refitted. This is skipped while ScreenUtils holds no bitmap.
        if (ScreenUtils.getBitmap() != null) {
            for (CropHighlightView hv : highlights) {
                hv.matrix.set(this.getImageMatrix());
                hv.invalidate();
                if (hv.focused) {
                    fitHighlight(hv);
                }
            }
        }
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        CropState croprog = cropState;
        // Returning false leaves the event unconsumed while busy.
        if (croprog.busy) {
            return false;
        }
        
        final float x = event.getX();
        final float y = event.getY();
        
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // In pick mode a press only moves focus; otherwise the first highlight hit starts
                // a move or a resize.
                if (croprog.waitingToPick) {
                    selectHighlightAt(event);
                } else {
                    for (int i = 0; i < highlights.size(); i++) {
                        CropHighlightView hv = highlights.get(i);
                        int edge = hv.getHit(x, y);
                        if (edge != 1) {
                            this.touchHandle = edge;
                            this.activeHighlight = hv;
                            this.lastTouchX = event.getX();
                            this.lastTouchY = event.getY();
                            // hit value 32 means the touch is inside the highlight
                            this.activeHighlight.setMode((edge == 32) ? ModifyMode.Move
                                    : ModifyMode.Grow);
                            break;
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // In pick mode, lifting the finger confirms the first focused highlight, hides all
                // others and leaves pick mode. Returning here skips the center call below.
                if (croprog.waitingToPick) {
                    for (int i = 0; i < highlights.size(); i++) {
                        CropHighlightView hv = highlights.get(i);
                        if (hv.focused) {
                            croprog.selectedHighlight = hv;
                            for (int j = 0; j < highlights.size(); j++) {
                                if (j != i) {
                                    highlights.get(j).hidden = true;
                                }
                            }
                            fitHighlight(hv);
                            this.cropState.waitingToPick = false;
                            return true;
                        }
                    }
                } else if (this.activeHighlight != null) {
                    // After a drag, refits the zoom around the edited highlight and ends its mode.
                    fitHighlight(this.activeHighlight);
                    this.activeHighlight.setMode(ModifyMode.None);
                }
                this.activeHighlight = null;
                break;
            case MotionEvent.ACTION_MOVE:
                if (croprog.waitingToPick) {
                    selectHighlightAt(event);
                } else if (this.activeHighlight != null) {
                    // Applies the delta since the previous event, then keeps the highlight on
                    // screen.
                    this.activeHighlight.handleMotion(this.touchHandle, event.getX() - this.lastTouchX,
                            event.getY() - this.lastTouchY);
                    this.lastTouchX = event.getX();
                    this.lastTouchY = event.getY();
                    adjustToBounds(this.activeHighlight);
                }
                break;
        }
        
        // center() runs after every move and release, but not after a press.
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                center();
                break;
            case MotionEvent.ACTION_UP:
                center();
                break;
        }
        return true;
    }
    
}
