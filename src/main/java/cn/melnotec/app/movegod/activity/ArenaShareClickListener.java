/*
 * Opens a share panel through ShareHelper. The arena title is placed in a fixed message used as
 * both share texts, and the arena icon entry and a fixed page link are also passed.
 */
package cn.melnotec.app.movegod.activity;

import android.os.Handler;
import android.view.View;

import cn.melnotec.app.utils.ShareHelper;

final class ArenaShareClickListener implements View.OnClickListener {
	final ArenaDetailActivity activity;

	ArenaShareClickListener(ArenaDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		String fromUrl = "http://www.example/index.php?c=mobile_share&m=god_move";
		// String concatenation puts the text null into the message when the title entry is
		// missing.
		String smsMessage = "这货竟然在#动神榜#摆下【" + activity.arenaInfo.get("title") + "】擂台求虐，地球人真的都无法阻挡他了吗，速度围观！";
		Handler handler = activity.handler;
		ShareHelper.showShare(false, null, activity.getApplicationContext(), smsMessage, smsMessage, String.valueOf((Object) activity.arenaInfo.get("icon")), fromUrl);
	}
}
