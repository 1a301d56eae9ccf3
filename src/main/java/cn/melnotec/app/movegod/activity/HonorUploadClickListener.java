/*
 * Opens UploadHonorActivity from HonorActivity without finishing it, so HonorActivity stays on the
 * back stack.
 */
package cn.melnotec.app.movegod.activity;

import android.content.Intent;
import android.view.View;

final class HonorUploadClickListener implements View.OnClickListener {
    final HonorActivity activity;

    HonorUploadClickListener(HonorActivity honoractivity) {
        activity = honoractivity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(activity, UploadHonorActivity.class);
        activity.startActivity(intent);
    }
}
