/*
 * Handles a tap on a gift. A user without an id is sent to login. Otherwise the gift's price, id
 * and name are stored on the fragment as pending values, and a dialog either offers recharge when
 * the gold balance is below the price or asks to confirm sending. The dialog button listeners
 * reach the fragment through this object's fragment field.
 */
package cn.melnotec.app.movegod.fragment;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.movegod.model.Gift;
import cn.melnotec.app.utils.StringUtils;

/**
 * 点击事件
 * 
 */
final class GiftItemClickListener implements AdapterView.OnItemClickListener {

	final CommonGiftFragment fragment;

	GiftItemClickListener(CommonGiftFragment baseFragment) {
		fragment = baseFragment;
	}

	@Override
	public final void onItemClick(AdapterView<?> adapterView, View view, int t,
			long l) {
		if (StringUtils.isEmpty(fragment.userId)) {
			CommonGiftFragment.goLogin(fragment);
		} else {
			Gift gift = fragment.adapter.getItemAt(t);
			// The price is parsed from the gift's gold string. GiftRequestThread type 3 later
			// sends these pending fields once the user confirms.
			fragment.pendingCount = StringUtils.toInt(gift.getGiftGold());
			fragment.pendingGiftId = gift.getGiftId();
			fragment.pendingName = gift.getGiftName();
			// Example: with goldNum 50 and a price of 80, 50 < 80, so the recharge dialog shows; a
			// balance of 80 or more goes to the confirmation dialog.
			if (fragment.goldNum < fragment.pendingCount) {
				AlertDialog.Builder builder = new AlertDialog.Builder(
						fragment.context);
				builder.setTitle(R.string.dialog_title_prompt);
				builder.setMessage(R.string.insufficientGoldNotice);
		        builder.setNegativeButton(R.string.cancel, new GiftInsufficientCancelListener(this));
		        builder.setPositiveButton(R.string.myGoldRecharge, new GiftRechargeListener(this));
				builder.create().show();
			} else {
				AlertDialog.Builder builder = new AlertDialog.Builder(
						fragment.context);
				builder.setTitle(R.string.giftText);
				// The message text embeds pendingCount, so it shows the price just parsed.
				builder.setMessage("\u60a8\u9009\u62e9\u7684\u793c\u7269\u5c06\u82b1\u8d39\u60a8" + fragment.pendingCount
						+ "\u8fd0\u52a8\u5e01\uff0c\u786e\u8ba4\u8d60\u9001\u5417\uff1f");
		        builder.setNegativeButton(R.string.cancel, new GiftConfirmCancelListener(this));
		        builder.setPositiveButton(R.string.exchangeText, new GiftSendListener(this));
				builder.create().show();
			}
		}
	}

}
