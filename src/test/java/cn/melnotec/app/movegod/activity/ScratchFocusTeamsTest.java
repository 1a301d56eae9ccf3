package cn.melnotec.app.movegod.activity;

import android.content.Intent;
import android.widget.EditText;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import cn.melnotec.app.movegod.R;

@RunWith(RobolectricTestRunner.class)
public class ScratchFocusTeamsTest {
    @Test
    public void focus() {
        TeamPublishNoticeActivity a = Robolectric.buildActivity(TeamPublishNoticeActivity.class, new Intent()).setup().get();
        EditText e = a.findViewById(R.id.teamNoticeEdit);
        System.out.println("SCRATCH focusable=" + e.isFocusable() + " touch=" + e.isInTouchMode() + " fitm=" + e.isFocusableInTouchMode() + " shown=" + e.isShown() + " enabled=" + e.isEnabled());
        System.out.println("SCRATCH req=" + e.requestFocus() + " cur=" + a.getCurrentFocus());
        ShadowLooper.idleMainLooper();
        System.out.println("SCRATCH req2=" + e.requestFocus() + " cur=" + a.getCurrentFocus() + " hasWF=" + a.hasWindowFocus());
    }
}
