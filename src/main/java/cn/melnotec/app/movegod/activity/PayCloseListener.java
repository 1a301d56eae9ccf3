/*
 * Click listener that closes the pay screen by finishing its activity.
 */
package cn.melnotec.app.movegod.activity;

import android.view.View;

final class PayCloseListener implements View.OnClickListener {
    final PayActivity activity;

    PayCloseListener(final PayActivity activity) {
    	this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
    	activity.finish();
    }
}
