/*
 * Closes HotlistRecommandMemberActivity by calling finish, with no other cleanup or confirmation.
 */
package cn.melnotec.app.movegod.activity;

import android.view.View;

final class HotlistCloseClickListener implements View.OnClickListener {
    final HotlistRecommandMemberActivity activity;

    HotlistCloseClickListener(HotlistRecommandMemberActivity hotlistrecommandmemberactivity) {
        activity = hotlistrecommandmemberactivity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
