/*
 * Switches GiftActivity to tab 1 by recording the selection, refreshing the tab views and
 * replacing the fragment container's content with a new CommonGiftFragment.
 */
package cn.melnotec.app.movegod.activity;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.movegod.fragment.CommonGiftFragment;

final class GiftCommonTabListener implements View.OnClickListener {

	@Override
	public final void onClick(View view) {

		// Reselecting tab 1 does nothing, so the current fragment is not recreated.
		if (this.activity.selectedTab != 1) {
			this.activity.selectedTab = 1;
			this.activity.updateTabs();
			FragmentTransaction fragmenttransaction = this.activity.getSupportFragmentManager().beginTransaction();
			fragmenttransaction.replace(R.id.gift_fragment_container, new CommonGiftFragment());
			fragmenttransaction.commit();
		}
	}

	final GiftActivity activity;

	GiftCommonTabListener(GiftActivity giftActivity) {
		super();
		this.activity = giftActivity;
	}

}
