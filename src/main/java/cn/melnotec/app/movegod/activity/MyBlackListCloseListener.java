/*
 * Click listener that closes the blacklist screen by finishing its activity. It holds no other
 * state.
 */
package cn.melnotec.app.movegod.activity;

import android.view.View;

final class MyBlackListCloseListener implements View.OnClickListener {
    final MyBlackListActivity activity;

    MyBlackListCloseListener(final MyBlackListActivity activity) {
    	this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
    	activity.finish();
    }
}
