/*
 * Shows a paged grid of gifts inside a GiftActivity, reads the user's gold count, and handles the
 * result of sending a gift. loadGifts hands a request object with a numeric type to the shared
 * thread pool. The static show methods each read one of three response maps (response,
 * goldResponse, exchangeResponse) from the fragment and update the grid, goldNum, or close the
 * activity. onCreateView always requests type 1 and requests type 2 only when a user id is cached;
 * onStart repeats the type 2 request each time the fragment starts. goLogin prompts and opens
 * LoginActivity.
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

public class CommonGiftFragment extends Fragment{
	
	private UserPreferences cache;
	/**
	 * Gifts from every page loaded so far; showGiftList appends and never clears.
	 */
	List<Gift> items;
	CoinAdapter adapter;
	Context context;
	private View rootView;
	PullToRefreshGridView pullRefreshGrid;
	private GridView gridView;
	String userId;
	String giftTag;
	String pendingGiftId;
	int pendingCount;
	String pendingName;
	int pageIndex ;																//当前页数
	int total;																	//总条数
	int  goldNum;																//金币数量
	Map<String,Object> response;
	Map<String,Object> goldResponse;
	Map<String,Object> exchangeResponse;
	
	boolean hasMore = false;
	/**
	 * Set only by markNeedsRefresh.
	 */
	boolean needsRefresh = false;
	
	Handler handler = new CommonGiftHandler(this);
	@Override
	public View onCreateView(LayoutInflater inflater,ViewGroup container,
            Bundle savedInstanceState){
		rootView = inflater.inflate(R.layout.common_gift, null);
		context = this.getActivity();
		try{
			pullRefreshGrid = (PullToRefreshGridView) rootView.findViewById(R.id.grid_item_refresh);
			gridView = pullRefreshGrid.getRefreshableView();
		}catch (Exception e) {
			ExceptionReporter.report(e);
		}
		try{
			items = new ArrayList<Gift>();
			adapter = new CoinAdapter(context,items,true,false);
			gridView.setAdapter(adapter);
			cache = new UserPreferences(context);
			userId = cache.getUserId();
			// Type 2 is sent only when a user id is cached.
			if(!StringUtils.isEmpty(userId)){
				loadGifts(2);
			}
			// The host must be a GiftActivity; the type 2 request is queued before this cast, so a
			// failed cast still leaves it running but skips setRefreshing and the type 1 list
			// load.
			giftTag = ((GiftActivity)context).coachId;
			pullRefreshGrid.setRefreshing();
			pageIndex = 1;
			loadGifts(1);
		}catch (Exception e) {
			ExceptionReporter.report(e);
		}
		try{
			gridView.setOnItemClickListener(new GiftItemClickListener(this));
			pullRefreshGrid.setOnRefreshListener(new CommonGiftRefreshListener(this));
		}catch (Exception e) {
			ExceptionReporter.report(e);
		}
		return rootView;
	}
	/**
	 * 按请求类型异步加载数据
	 */
	final void loadGifts(int requestType) {
		// Each call queues one request thread whose behaviour depends on requestType; the callers
		// here pass 1 unconditionally and 2 only with a user id.
		Runnable reqThread = new GiftRequestThread(this,requestType);
		ThreadPool.getThreadPool().execute(reqThread);
	}
	
	/**
	 * 处理礼物列表请求结果
	 */
	static void showGiftList(CommonGiftFragment fragment) {
		try{
			// The grid's refresh indicator is stopped before the response is checked, so it stops
			// on failure as well.
			fragment.pullRefreshGrid.onRefreshComplete();
			if (fragment.response != null && !"".equals(fragment.response)) {
				if ("1".equals(fragment.response.get("code"))) {
					Map data = (Map) fragment.response.get("data");
					fragment.total = StringUtils.toInt(data.get("Total"));
					if (fragment.total == 0) {
						ToastUtils.show(fragment.context, R.string.toast_no_gifts);
					}
					List rows = (List) data.get("Rows");
					for (int i = 0; i < rows.size(); i++) {
						Map row = (Map) rows.get(i);
						Gift gift = new Gift();
						// String.valueOf turns a missing key into the text "null", not the empty
						// string the list fragments get from toSafeString.
						gift.setGiftId(String.valueOf(row.get("id")));
						gift.setGiftIcon(String.valueOf(row.get("icon")));
						gift.setGiftName(String.valueOf(row.get("name")));
						gift.setGiftType(String.valueOf(row.get("type")));
						gift.setGiftGold(String.valueOf(row.get("gold")));
						fragment.items.add(gift);
					}
					new StringBuilder("\u5f53\u524d\u9875\u6570\u636e\u6761\u6570\uff1a").append(fragment.items.size());
					// Example: Total 9 with 6 gifts held gives hasMore true; at 9 held it is
					// false.
					if (fragment.items.size() < fragment.total) {
						fragment.hasMore = true;
					} else {
						fragment.hasMore = false;
					}
					// This adapter is refreshed with updateList rather than updateItems.
					fragment.adapter.updateList(fragment.items);
					return;
				}
				ToastUtils.show(fragment.context, R.string.toast_load_gifts_failed);
			} else {
				ToastUtils.show(fragment.context, R.string.toast_network_no_response);
			}
		}catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}
	
	/**
	 * 处理金币数量请求结果
	 */
	static void showGoldNum(CommonGiftFragment fragment) {
		try{
			// Nothing here touches the pull-to-refresh state; a code other than "1" shows no toast
			// and leaves goldNum unchanged.
			if (fragment.goldResponse != null && !"".equals(fragment.goldResponse)) {
				if ("1".equals(fragment.goldResponse.get("code"))) {
					List rows = (List) ((Map) fragment.goldResponse.get("data")).get("Rows");
					for (int i = 0; i < rows.size(); i++) {
						// Each row overwrites goldNum, so with several rows the last one wins, and
						// with no rows the previous value stays.
						fragment.goldNum = StringUtils.toInt(((Map) rows.get(i)).get("goldnum"));
					}
					return;
				}
			} else {
				ToastUtils.show(fragment.context, R.string.toast_network_no_response);
			}
		}catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}
	
	/**
	 * 处理兑换请求结果，成功时返回上一页
	 */
	static void showExchangeResult(CommonGiftFragment fragment) {
		try{
			if (fragment.exchangeResponse != null && !"".equals(fragment.exchangeResponse)) {
				// On success the result bundle under "initValues" carries flag true, is returned
				// with RESULT_OK, and the GiftActivity finishes, so the activity that started it
				// gets the result.
				if ("1".equals(fragment.exchangeResponse.get("code"))) {
					ToastUtils.show(fragment.context, R.string.toast_gift_sent);
					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					bundle.putBoolean("flag", true);
					intent.putExtra("initValues", bundle);
					((GiftActivity) fragment.context).setResult(Activity.RESULT_OK, intent);
					((GiftActivity) fragment.context).finish();
				} else {
					ToastUtils.show(fragment.context, R.string.toast_gift_send_failed);
				}
			} else {
				ToastUtils.show(fragment.context, R.string.toast_network_no_response);
			}
		}catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}
	
	/**
	 * 提示登录并跳转到登录页
	 */
	static void goLogin(CommonGiftFragment fragment) {
		try{
			// The toast is shown before LoginActivity is started; this method only prompts and
			// does not end the current screen.
			ToastUtils.show(fragment.context, R.string.toast_please_login_first);
			fragment.startActivity(new Intent(fragment.context, LoginActivity.class));
		}catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}
	
	static void markNeedsRefresh(CommonGiftFragment fragment) {
		fragment.needsRefresh = true;
	}
	
	/**
	 * StatService page tracking relies on onPause and onResume being called as a pair, so they
	 * must stay together.
	 */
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
	/**
	 * Re-reads the user id on every start so that a login completed while the fragment was stopped
	 * is seen and the gold count is requested again; cache is created in onCreateView, which the
	 * fragment lifecycle runs first.
	 */
	@Override
	public void onStart() {
		super.onStart();
		userId = cache.getUserId();
		if(!StringUtils.isEmpty(userId)){
			loadGifts(2);
		}
	}
}
