/*
 * Handles a tap on a gift in the gold bag grid. Without a session token it sends the user to
 * login. Otherwise it records the chosen gift's cost, id and name on the fragment and shows one of
 * two dialogs. When the balance is below the cost, the dialog offers cancel or recharge. Otherwise
 * it asks for confirmation, and its positive button hands over to GiftConfirmListener.
 */
package cn.melnotec.app.movegod.fragment;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.movegod.model.Gift;
import cn.melnotec.app.utils.StringUtils;

/**
 * Events to handle: item on item click
 *
 */
final class GoldBagGiftClickListener implements AdapterView.OnItemClickListener {

	final GoldBagFragment fragment;

	/*
	 * As private as possible (but package shared)
	 */
    GoldBagGiftClickListener(GoldBagFragment fragment) {
    	this.fragment = fragment;
	}

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    	if (StringUtils.isEmpty(fragment.sessionToken)) {
    		fragment.goToLogin();
    	} else {
    		// The three fields set below are read later by GoldBagRequestThread's type 3 request.
    		// exchangeId receives the gift name.
    		Gift item = fragment.itemAdapter.getItemAt(position);
    		// 获取礼物价格
    		fragment.exchangeCost = StringUtils.toInt(item.getGiftGold());
    		// 获取礼物id
    		fragment.exchangeGift = item.getGiftId();
    		// 获取礼物名称
    		fragment.exchangeId = item.getGiftName();
    		
    		// The check is strict. With goldBalance 50, a gift costing 80 leads to the recharge
    		// prompt, while one costing exactly 50 reaches the confirmation.
    		if (fragment.goldBalance < fragment.exchangeCost) {
    			AlertDialog.Builder builder = new AlertDialog.Builder(
    					fragment.context);
    			builder.setTitle(R.string.dialog_title_prompt);
    			builder.setMessage(R.string.dialog_gold_not_enough);
    			builder.setNegativeButton(R.string.dialog_cancel,
    					new InsufficientGoldDismissListener(this));
    			builder.setPositiveButton(R.string.dialog_go_recharge,
    					new InsufficientGoldPayListener(this));
    			builder.create().show();
    		} else {
    			AlertDialog.Builder builder = new AlertDialog.Builder(
    					fragment.context);
    			builder.setTitle(R.string.dialog_title_confirm_gift);
    			// The text is built at runtime so it can include exchangeCost.
    			builder.setMessage("您选择的礼物将花费您"+fragment.exchangeCost+"运动币，确认赠送吗？");
    			builder.setNegativeButton(R.string.dialog_cancel,
    					new GoldBagGiftConfirmCancelListener(this));
    			builder.setPositiveButton(R.string.dialog_ok,
    					new GiftConfirmListener(this));
    			builder.create().show();
    		}
    	}
    }
}
