/*
 * Handles callbacks from the WeChat handler base class. A request for an app message brings up
 * WelcomeActivity. A shown message displays its extension info as a short toast.
 */
package cn.melnotec.app.movegod.wxapi;

import android.content.Intent;
import android.widget.Toast;

import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;
import cn.melnotec.app.movegod.WelcomeActivity;

/**
 * 微信客户端回调activity
 */
public class WXEntryActivity extends WechatHandlerActivity {

	/**
	 * 处理微信发出的向第三方应用请求app message，此处只是打开欢迎页
	 */
	public void onGetMessageFromWXReq(WXMediaMessage msg) {
		// msg is never read, so every request launches the welcome screen the same way.
		Intent iLaunchMyself = new Intent(WXEntryActivity.this,
				WelcomeActivity.class);
		startActivity(iLaunchMyself);
	}

	/**
	 * 处理微信向第三方应用发起的消息，此处只是将应用的自定义信息Toast出来
	 */
	public void onShowMessageFromWXReq(WXMediaMessage msg) {
		// A null message, an absent media object or any other media type is ignored with no
		// feedback.
		if (msg != null && msg.mediaObject != null
				&& (msg.mediaObject instanceof WXAppExtendObject)) {
			WXAppExtendObject obj = (WXAppExtendObject) msg.mediaObject;
			Toast.makeText(this, obj.extInfo, Toast.LENGTH_SHORT).show();
		}
	}
}
