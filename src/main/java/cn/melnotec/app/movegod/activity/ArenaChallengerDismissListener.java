/*
 * Dialog button callback for ArenaChallengerActivity that closes the dialog whichever button was
 * pressed, and changes no state on the activity.
 */
package cn.melnotec.app.movegod.activity;

import android.content.DialogInterface;

/**
 * 对话框按钮监听器：仅关闭对话框
 */
final class ArenaChallengerDismissListener implements android.content.DialogInterface.OnClickListener {
    final ArenaChallengerActivity activity;


    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }


    ArenaChallengerDismissListener(ArenaChallengerActivity arenachallengeractivity) {
        this.activity = arenachallengeractivity;
    }
}
