/*
 * Click listener that closes the privacy screen by finishing its activity.
 */
package cn.melnotec.app.movegod.activity;

import android.view.View;

final class MyPrivacyCloseListener implements View.OnClickListener {
    final MyPrivacyActivity activity;

    MyPrivacyCloseListener(final MyPrivacyActivity activity) {
    	this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
    	activity.finish();
    }
}
