/*
 * Click listener that closes the arena challenger screen by finishing the activity it was built
 * with. It holds no other state.
 */
package cn.melnotec.app.movegod.activity;

import android.view.View;

final class ArenaChallengerCloseListener implements View.OnClickListener {
    final ArenaChallengerActivity activity;

    ArenaChallengerCloseListener(final ArenaChallengerActivity activity) {
	    this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
    	activity.finish();
     }
}
