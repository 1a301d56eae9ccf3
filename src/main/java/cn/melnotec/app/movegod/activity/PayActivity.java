/*
 * Coin recharge screen that lists coin packs in a grid and turns a chosen pack into a payment
 * order. onCreate starts request 10 on ThreadPool, and onGiftsLoaded fills the shared gifts list
 * from the response. startPay runs request 11 to create an order. onTradeResult builds an order
 * string from the first returned row and starts AliPayThread with it. PayRequestThread, PayHandler
 * and the item listener receive this activity.
 */
package cn.melnotec.app.movegod.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.GridView;
import android.widget.ImageButton;

import com.baidu.mobstat.StatService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.movegod.adapter.CoinAdapter;
import cn.melnotec.app.movegod.data.UserPreferences;
import cn.melnotec.app.movegod.model.Gift;
import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.StringUtils;
import cn.melnotec.app.utils.ThreadPool;
import cn.melnotec.app.utils.ToastUtils;

/**
 * 充值：运动币包列表，选中后生成订单并交给支付宝
 */
public class PayActivity extends Activity {
	private ImageButton backButton;
	private GridView gridView;
	List<Gift> gifts;
	CoinAdapter giftAdapter;
	Gift selectedGift;
	String userId;
	/**
	 * Cleared when order creation fails, so another pack can be chosen afterwards.
	 */
	boolean busy = false;
	Handler handler = new PayHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.activity_pay);
			try {
				backButton = (ImageButton) findViewById(R.id.back_button);
				gridView = (GridView) findViewById(R.id.pay_gift_grid);
			} catch (Exception e) {
				ExceptionReporter.report(e);
			}
			try {
				userId = new UserPreferences(this).getUserId();
				gifts = new ArrayList<Gift>();
				// The adapter is built on the same gifts list that onGiftsLoaded appends to.
				giftAdapter = new CoinAdapter(this, gifts, true, true);
				gridView.setAdapter(giftAdapter);
				// Request 10 fetches the coin pack list off the main thread.
				ThreadPool.getThreadPool().execute(new PayRequestThread(this, 10));
			} catch (Exception e) {
				ExceptionReporter.report(e);
			}
			backButton.setOnClickListener(new PayCloseListener(this));
			gridView.setOnItemClickListener(new PayItemClickListener(this));
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}

	/**
	 * 运动币包列表
	 */
	static void onGiftsLoaded(PayActivity activity, Map<String, Object> map) {
		// Success requires a non-null map whose code equals the string "1". Anything else shows
		// the no-response toast.
		if (map != null && "1".equals(map.get("code"))) {
			// The packs are read from data.Rows. Each row maps id, icon, name, gold and amount
			// onto a Gift.
			List rows = (List) ((Map) map.get("data")).get("Rows");
			for (int i = 0; i < rows.size(); i++) {
				Map row = (Map) rows.get(i);
				Gift gift = new Gift();
				// String.valueOf turns a missing key into the text "null" rather than failing.
				gift.setGiftId(String.valueOf(row.get("id")));
				gift.setGiftIcon(String.valueOf(row.get("icon")));
				gift.setGiftName(String.valueOf(row.get("name")));
				gift.setGiftGold(String.valueOf(row.get("gold")));
				gift.setGiftPrice(String.valueOf(row.get("amount")));
				activity.gifts.add(gift);
			}
			// Rows are appended without clearing the list first, so a repeated load would add them
			// again.
			activity.giftAdapter.updateList(activity.gifts);
		} else {
			ToastUtils.show(activity, R.string.toast_network_no_response);
		}
	}

	/**
	 * 订单已生成：拼出支付信息交给支付宝
	 */
	static void onTradeResult(PayActivity activity, Map<String, Object> map) {
		if (map != null && "1".equals(map.get("code"))) {
			// Only the first row of the order response is used.
			Map row = (Map) ((List) ((Map) map.get("data")).get("Rows")).get(0);
			// The fields are quoted and joined with &. Tradeno T1, name Pack, gold 100 and amount
			// 10.00 give out_trade_no="T1"&subject="Pack"&body="100"&total_fee="10.00".
			String info = "out_trade_no=\"" + row.get("tradeno") + "\"&subject=\"" + row.get("name")
					+ "\"&body=\"" + row.get("gold") + "\"&total_fee=\"" + row.get("amount") + "\"";
			new AliPayThread(activity, info).start();
		} else {
			// On failure busy is reset so the user can retry.
			activity.busy = false;
			ToastUtils.show(activity, R.string.pay_order_failed);
		}
	}

	static void startPay(PayActivity activity) {
		// Request 11 creates the order. Its result is expected back in onTradeResult.
		ThreadPool.getThreadPool().execute(new PayRequestThread(activity, 11));
	}

	/**
	 * 未登录
	 */
	static void showError(PayActivity activity) {
		ToastUtils.show(activity, R.string.toast_please_login_first);
		// The toast is shown, then LoginActivity is opened on top of this screen, which stays
		// open.
		activity.startActivity(new Intent(activity, LoginActivity.class));
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onResume(this);
	}
}
