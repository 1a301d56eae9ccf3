/*
 * Shows a pull-to-refresh grid of gifts with their gold values, and keeps the user's gold balance.
 * loadItems submits a GoldBagRequestThread carrying a type to the shared pool, and three handlers
 * each read their own response field. handleItemsResult reads resultMap and appends Gift rows,
 * handleBalanceResult reads exchangeResultMap into goldBalance, and handleExchangeResult reads
 * giftResultMap and closes the host activity on success. The host must be a GiftActivity, since
 * onCreateView and handleExchangeResult cast the context to it. The balance is requested only
 * while UserPreferences holds a non-empty user id, at view creation and again in onStart.
 */
package cn.melnotec.app.movegod.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.movegod.activity.GiftActivity;
import cn.melnotec.app.movegod.activity.LoginActivity;
import cn.melnotec.app.movegod.adapter.CoinAdapter;
import cn.melnotec.app.movegod.data.UserPreferences;
import cn.melnotec.app.movegod.model.Gift;
import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.StringUtils;
import cn.melnotec.app.utils.ThreadPool;
import cn.melnotec.app.utils.ToastUtils;

import com.baidu.mobstat.StatService;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GoldBagFragment extends Fragment {
	private View rootView;
	Context context;
	// 物品列表
	private GridView contentView;
	PullToRefreshGridView pullGridView;

	// 物品列表
	List<Gift> itemList;
	CoinAdapter itemAdapter;

	// 是否还有更多数据
	boolean hasMore = false;

	// 页码索引
	int pageIndex;

	// 总记录数
	int totalCount;

	// 返回结果解析
	Map<String, Object> resultMap;

	Map<String, Object> giftResultMap;
	Map<String, Object> exchangeResultMap;

	/**
	 * Copied from the host GiftActivity's coachId during onCreateView.
	 */
	String giftInitValue;

	Handler handler = new GoldBagHandler(this);// handler

	private UserPreferences sessionStore;
	String sessionToken;

	// 余额
	int goldBalance;

	String exchangeGift;

	int exchangeCost;

	String exchangeId;

	// 是否已经兑换成功
	boolean exchanged = false;

	/**
	 * 触发物品数据
	 * 
	 * @param type
	 *            类型，1-获取列表，2-获取余额
	 */
	final void loadItems(int type) {
		GoldBagRequestThread requestThread = new GoldBagRequestThread(this, type);
		ThreadPool.getThreadPool().execute(requestThread);
	}

	/**
	 * 解析物品列表数据并刷新列表
	 */
	void handleItemsResult() {
		try {
			// Stops the grid's refresh indicator before any branch, so it ends even when parsing
			// fails.
			pullGridView.onRefreshComplete();
			if (resultMap != null && !"".equals(resultMap)) {
				if ("1".equals(resultMap.get("code"))) {
					Map data = (Map) resultMap.get("data");
					totalCount = StringUtils.toInt(data.get("Total"));
					if (totalCount == 0) {
						ToastUtils.show(context, R.string.toast_no_gifts);
					}
					List rows = (List) data.get("Rows");
					// Each row becomes one Gift appended after earlier pages; absent keys become
					// the text "null" through String.valueOf.
					for (int i = 0; i < rows.size(); i++) {
						Map row = (Map) rows.get(i);
						Gift gift = new Gift();
						gift.setGiftId(String.valueOf(row.get("id")));
						gift.setGiftIcon(String.valueOf(row.get("icon")));
						gift.setGiftName(String.valueOf(row.get("name")));
						gift.setGiftType(String.valueOf(row.get("type")));
						gift.setGiftGold(String.valueOf(row.get("gold")));
						itemList.add(gift);
					}
					new StringBuilder("\u5f53\u524d\u9875\u6570\u636e\u6761\u6570\uff1a").append(itemList.size());
					// Example: Total 12 with 12 gifts held gives hasMore false; with 8 held it
					// gives true.
					if (itemList.size() < totalCount) {
						hasMore = true;
					} else {
						hasMore = false;
					}
					itemAdapter.updateList(itemList);
					return;
				}
				ToastUtils.show(context, R.string.toast_gift_send_failed);
			} else {
				ToastUtils.show(context, R.string.toast_network_no_response);
			}
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}

	/**
	 * 解析余额数据
	 */
	void handleBalanceResult() {
		try {
			// A code other than "1" leaves this block with no toast; only a null map shows the
			// no-response toast.
			if (exchangeResultMap != null && !"".equals(exchangeResultMap)) {
				if ("1".equals(exchangeResultMap.get("code"))) {
					// Casts straight through data to Rows, so a missing data map throws and is
					// reported below.
					List rows = (List) ((Map) exchangeResultMap.get("data")).get("Rows");
					// Each row overwrites goldBalance, so rows with goldnum 30 and then 50 leave
					// the balance at 50; an empty Rows keeps the previous balance.
					for (int i = 0; i < rows.size(); i++) {
						goldBalance = StringUtils.toInt(((Map) rows.get(i)).get("goldnum"));
					}
					return;
				}
			} else {
				ToastUtils.show(context, R.string.toast_network_no_response);
			}
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}

	/**
	 * 解析兑换结果，成功时返回上一页
	 */
	void handleExchangeResult() {
		try {
			if (giftResultMap != null && !"".equals(giftResultMap)) {
				// On success the caller of GiftActivity gets RESULT_OK with a Bundle under
				// "initValues" holding flag true, and finish then closes the activity.
				if ("1".equals(giftResultMap.get("code"))) {
					ToastUtils.show(context, R.string.toast_gift_sent);
					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					bundle.putBoolean("flag", true);
					intent.putExtra("initValues", bundle);
					// Requires the host to be GiftActivity; any other host throws
					// ClassCastException, caught below, after the success toast has already shown.
					GiftActivity activity = (GiftActivity) context;
					activity.setResult(Activity.RESULT_OK, intent);
					((GiftActivity) context).finish();
				} else {
					ToastUtils.show(context, R.string.toast_gift_send_failed);
				}
			} else {
				ToastUtils.show(context, R.string.toast_network_no_response);
			}
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}

	/**
	 * 提示并跳转到登录页
	 */
	void goToLogin() {
		try {
			ToastUtils.show(context, R.string.toast_please_login_first);
			// Starts LoginActivity on top; when the user comes back, onStart runs again and
			// requests the balance if a user id is now stored.
			startActivity(new Intent(context, LoginActivity.class));
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}

	void markExchanged() {
		exchanged = true;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.view_goldbag_fragment, null);
		context = this.getActivity();

		try {
			pullGridView = (PullToRefreshGridView) rootView.findViewById(R.id.goldbag_pull_refresh_grid);

			// 实际加载数据的列表控件
			contentView = pullGridView.getRefreshableView();
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}

		try {

			// 加载列表
			itemList = new ArrayList<Gift>();
			itemAdapter = new CoinAdapter(context, itemList, true, false);
			contentView.setAdapter(itemAdapter);

			sessionStore = new UserPreferences(context);
			sessionToken = sessionStore.getUserId();

			// 已登录时加载余额
			if (!StringUtils.isEmpty(sessionToken)) {
				loadItems(2);
			}

			// Each loadItems call submits its own request, so the balance request above and the
			// list request below are separate submissions.
			pullGridView.setRefreshing();

			// 初始为第一页
			pageIndex = 1;

			loadItems(1);

			// Casts the host to GiftActivity; another host throws here after both requests were
			// submitted, and giftInitValue stays null.
			giftInitValue = ((GiftActivity) context).coachId;

		} catch (Exception e) {
			ExceptionReporter.report(e);
		}

		try {
			// 列表单击事件
			contentView.setOnItemClickListener(new GoldBagGiftClickListener(this));

			// 设置刷新事件
			pullGridView.setOnRefreshListener(new GoldBagRefreshListener(this));

		} catch (Exception e) {
			ExceptionReporter.report(e);
		}

		return rootView;
	}

	@Override
	public void onStart() {
		super.onStart();

		// 已登录时加载余额
		sessionToken = sessionStore.getUserId();
		if (!StringUtils.isEmpty(sessionToken)) {
			loadItems(2);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		StatService.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		StatService.onResume(this);
	}

}
