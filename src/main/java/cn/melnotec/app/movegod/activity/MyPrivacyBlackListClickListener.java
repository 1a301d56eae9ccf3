/*
 * Click listener on the privacy screen that opens MyBlackListActivity. The privacy activity is not
 * finished, so it remains open behind the blacklist screen.
 */
package cn.melnotec.app.movegod.activity;

import android.content.Intent;
import android.view.View;

final class MyPrivacyBlackListClickListener implements View.OnClickListener {
    final MyPrivacyActivity activity;

    MyPrivacyBlackListClickListener(final MyPrivacyActivity activity) {
    	this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(activity, MyBlackListActivity.class);
        activity.startActivity(intent);
    }
}
