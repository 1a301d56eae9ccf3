/*
 * Closes JoinActivityActivity by calling finish and nothing else.
 */
package cn.melnotec.app.movegod.activity;

import android.view.View;

final class JoinActivityCloseClickListener implements View.OnClickListener {
    final JoinActivityActivity activity;

    JoinActivityCloseClickListener(JoinActivityActivity joinactivityactivity) {
        activity = joinactivityactivity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
