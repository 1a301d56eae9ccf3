package cn.melnotec.app.movegod.activity;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.movegod.fragment.GoldBagFragment;

final class GiftGoldBagTabListener implements View.OnClickListener {

	@Override
	public final void onClick(View view) {

		// Tab 2 works like the common tab: reselecting does nothing, otherwise a new
		// GoldBagFragment replaces the same container.
		if (this.activity.selectedTab != 2) {
			this.activity.selectedTab = 2;
			this.activity.updateTabs();
			FragmentTransaction fragmenttransaction = this.activity.getSupportFragmentManager().beginTransaction();
			fragmenttransaction.replace(R.id.gift_fragment_container, new GoldBagFragment());
			fragmenttransaction.commit();
		}
	}

	final GiftActivity activity;

	GiftGoldBagTabListener(GiftActivity giftActivity) {
		super();
		this.activity = giftActivity;
	}

}
