/*
 * Click listener that closes the gold screen by finishing its activity.
 */
package cn.melnotec.app.movegod.activity;

import android.view.View;

final class MyGoldCloseListener implements View.OnClickListener {
    final MyGoldActivity activity;

    MyGoldCloseListener(final MyGoldActivity activity) {
    	this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
    	activity.finish();
    }
}
