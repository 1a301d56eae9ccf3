/*
 * Click listener that opens PayActivity from the gold screen. It builds the intent from the
 * activity's stored context and awaits no result.
 */
package cn.melnotec.app.movegod.activity;

import android.content.Intent;
import android.view.View;

final class MyGoldPayClickListener implements View.OnClickListener {
    final MyGoldActivity activity;

    MyGoldPayClickListener(final MyGoldActivity activity) {
    	this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(activity.context, PayActivity.class);
        activity.startActivity(intent);
    }
}
