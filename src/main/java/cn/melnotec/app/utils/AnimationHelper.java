package cn.melnotec.app.utils;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

/**
 * 发布菜单与关注图标的动画
 */
public final class AnimationHelper {

    public static Animation rotateAnimation(int fromDegrees, int toDegrees) {
        Animation rotate = new RotateAnimation(fromDegrees, toDegrees, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(300);
        rotate.setFillAfter(true);
        return rotate;
    }

    /** 菜单项移回按钮位置，并不再响应点击 */
    public static void animateChildrenOut(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
            Animation out = new TranslateAnimation(0, params.rightMargin, 0, params.bottomMargin);
            out.setFillAfter(true);
            out.setDuration(300);
            child.startAnimation(out);
            child.setClickable(false);
            child.setFocusable(false);
        }
    }

    /** 放大同时淡出 */
    public static Animation scaleAndFadeAnimation(int durationMillis) {
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(new ScaleAnimation(1, 2, 1, 2, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f));
        set.addAnimation(new AlphaAnimation(1, 0));
        set.setDuration(durationMillis);
        set.setFillAfter(true);
        return set;
    }
}
