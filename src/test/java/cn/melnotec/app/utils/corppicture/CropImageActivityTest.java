/*
 * Runs CropImageActivity under Robolectric. One test writes a blank 800x600 PNG to the cache
 * directory, opens the activity on it without a fixed aspect ratio, drags the first highlight down
 * and confirms; the other passes an empty path. The touch helper hands synthetic events straight
 * to the view's onTouchEvent, so no dispatch through parents is involved.
 */
package cn.melnotec.app.utils.corppicture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import cn.melnotec.app.movegod.R;

/** The crop screen the picture pickers send their image through: move the frame, confirm, or refuse a missing file. */
@RunWith(RobolectricTestRunner.class)
public class CropImageActivityTest {

    @Test
    public void dragMovesTheFrameAndConfirmReturnsTheCroppedFile() throws Exception {
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "crop_src.png");
        ImageIO.write(new BufferedImage(800, 600, BufferedImage.TYPE_INT_RGB), "png", picture);
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class,
                new Intent().putExtra("path", picture.getPath()).putExtra("maintainAspectRatio", false)).setup().get();
        CropImageView view = (CropImageView) crop.findViewById(R.id.crop_image);
        CropHighlightView frame = view.highlights.get(0);
        float top = frame.cropRect.top;
        // Copied, so the touch points stay fixed even if the drag updates drawRect.
        Rect r = new Rect(frame.drawRect);
        touch(view, MotionEvent.ACTION_DOWN, r.centerX(), r.centerY());
        touch(view, MotionEvent.ACTION_MOVE, r.centerX(), r.centerY() + 30);
        touch(view, MotionEvent.ACTION_UP, r.centerX(), r.centerY() + 30);
        // Only the direction of the shift is checked, not its size.
        assertTrue(frame.cropRect.top > top);

        crop.findViewById(R.id.crop_confirm).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        assertTrue(new File(shadowOf(crop).getResultIntent().getStringExtra("path")).exists());
    }

    @Test
    public void missingPictureIsRefused() {
        // An empty path counts as a missing picture: setup ends with the activity finishing, a
        // cancelled result and the failure toast.
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, new Intent().putExtra("path", ""))
                .setup().get();
        assertTrue(crop.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(crop).getResultCode());
        assertEquals(crop.getString(R.string.crop_image_failed), ShadowToast.getTextOfLatestToast());
    }

    private static void touch(CropImageView view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now; the final 0 is the meta state.
        MotionEvent e = MotionEvent.obtain(now, now, action, x, y, 0);
        view.onTouchEvent(e);
        // Recycled only after the view has handled it, which returns the event to the pool that
        // obtain draws from.
        e.recycle();
    }
}
