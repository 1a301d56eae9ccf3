/*
 * Shows a gift's sender icon, name and relative send time in a popup near the tapped item. The
 * contents are filled from the Gift first. The popup is then shown only if it exists and is not
 * already showing. Placement depends on how much screen lies below the item's top and on position
 * modulo 3, which picks one of three backgrounds and offsets.
 */
package cn.melnotec.app.movegod.activity;

import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.movegod.model.Gift;
import cn.melnotec.app.utils.StringUtils;

final class UserGiftSenderItemClickListener implements android.widget.AdapterView.OnItemClickListener {

	/**
	 * 礼物点击
	 */
	final UserGiftActivity activity;
	
	UserGiftSenderItemClickListener(UserGiftActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Gift g = activity.giftAdapter.getItemAt(position);
		// Falls back to R.drawable.ic_default when the sender icon is empty.
		if (StringUtils.isEmpty(g.getSendIcon())) {
			activity.popupImage.setImageResource(R.drawable.ic_default);
		} else {
			activity.giftSession.displayImage(activity.popupImage, g.getSendIcon());
		}
		activity.popupNameText.setText(g.getSendNickname());
		activity.popupValueText.setText(StringUtils.formatTimeAgo(g.getSendTime()));
		// The contents are refreshed on every tap, but a popup that is already visible is not
		// moved.
		if (activity.giftPopup != null && !activity.giftPopup.isShowing()) {
			int[] location = new int[2];
			view.getLocationOnScreen(location);
			DisplayMetrics dm = new DisplayMetrics();
			activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
			int width = dm.widthPixels;
			int height = dm.heightPixels;
			float density = dm.density;
			// Pixels from the item's top edge to the screen bottom; for example, height 1920 and
			// location[1] 1500 give 420.
			int bottom = height - (int) location[1];
			// The threshold is 250dp, which is 500 pixels at density 2, so 420 takes this branch.
			// The popup then opens above the item with Gravity.BOTTOM and a y offset of bottom,
			// using backgrounds 4 to 6 and 10dp top padding.
			if (bottom < (int) (250.0f * density)) {
				activity.popupLayout.setPadding((int) (10 * density),(int) (10 * density), (int) (10 * density), (int) (10 * density));
				// position % 3 picks the variant; for example, position 7 gives 1, the
				// horizontally centred one.
				if (position % 3 == 0) { // 左边
					activity.popupLayout.setBackgroundResource(R.drawable.popupwindow_gift_bg4);
					activity.giftPopup.showAtLocation(view, Gravity.BOTTOM,(int) (location[0] - 40 * density), bottom);
				} else if (position % 3 == 1) {
					activity.popupLayout.setBackgroundResource(R.drawable.popupwindow_gift_bg5);
					activity.giftPopup.showAtLocation(view, Gravity.BOTTOM| Gravity.CENTER, 0, bottom);
				} else {
					activity.popupLayout.setBackgroundResource(R.drawable.popupwindow_gift_bg6);
					// x is the screen width less 40dp, for example 1080 - 80 = 1000 at density 2.
					activity.giftPopup.showAtLocation(view, Gravity.BOTTOM,(int) (width - 40 * density), bottom);
				}
			} else {
				// With enough room below, the popup is placed from the item's top downward with
				// 30dp top padding and backgrounds 1 to 3.
				activity.popupLayout.setPadding((int) (10 * density),(int) (30 * density), (int) (10 * density), (int) (10 * density));
				
				if (position % 3 == 0) { // 左边
					activity.popupLayout.setBackgroundResource(R.drawable.popupwindow_gift_bg1);
					// Placed at the item's x and 80dp below its top; at density 2 with location[1]
					// 300, y is 300 + 160 = 460.
					activity.giftPopup.showAtLocation(view, Gravity.NO_GRAVITY, location[0], location[1]+ (int) (80 * density));
				} else if (position % 3 == 1) {
					activity.popupLayout.setBackgroundResource(R.drawable.popupwindow_gift_bg2);
					// Worked example: height 1920, density 2 and location[1] 300 give -960 + 280 +
					// 300 = -380.
					activity.giftPopup.showAtLocation(view, Gravity.CENTER_HORIZONTAL, 0, -height / 2 +(int) (140 * density) +  location[1]);
				} else {
					activity.popupLayout.setBackgroundResource(R.drawable.popupwindow_gift_bg3);
					activity.giftPopup.showAtLocation(view, Gravity.NO_GRAVITY, location[0], location[1]+ (int) (80 * density));
				}
			}
		}
	}
}
