/*
 * Static holder for the screen's pixel size and the bitmap being cropped. The size getters return
 * 0 until init has run. The bitmap stays null until setBitmap is called, so one screen can hand
 * the image to another through this class.
 */
package cn.melnotec.app.utils.corppicture;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸和正在裁剪的图片
 */
public class ScreenUtils {

    private static int screenWidth;
    private static int screenHeight;
    private static Bitmap bitmap;

    public static void init(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
    }

    public static int getScreenWidth() {
        return screenWidth;
    }

    public static int getScreenHeight() {
        return screenHeight;
    }

    public static Bitmap getBitmap() {
        return bitmap;
    }

    public static void setBitmap(Bitmap bmp) {
        bitmap = bmp;
    }
}
