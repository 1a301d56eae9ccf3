/*
 * Shows the user's rank per sport for a chosen region. onCreateView attaches an adapter over
 * rankItems and starts a ranking request on the thread pool, and showRanking turns the response
 * rows into MyRanking items. onRegionChanged updates the province, city and area codes and the
 * region name, clears the items and requests again. onShareClicked builds share text from one item
 * and the region name. ShareSDK is started in onCreateView and stopped in onDestroy, and the
 * statistics service follows pause and resume.
 */
package cn.melnotec.app.movegod.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.sharesdk.framework.ShareSDK;
import cn.melnotec.app.movegod.R;
import cn.melnotec.app.movegod.adapter.RankingAdapter;
import cn.melnotec.app.movegod.data.UserPreferences;
import cn.melnotec.app.movegod.model.MyRanking;
import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.ShareHelper;
import cn.melnotec.app.utils.StringUtils;
import cn.melnotec.app.utils.ThreadPool;
import cn.melnotec.app.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MyRankingFragment extends Fragment {

	/** 排名 */
	private ListView rankListView;
	/** 数据源 */
	List<MyRanking> rankItems;
	/** 排名适配器 */
	RankingAdapter rankAdapter;
	/** 接口返回结果 */
	Map<String, Object> rankResponse;
	Context context;
	/** 存储信息 */
	private UserPreferences userStore;
	/** 用户ID */
	String token;
	/** 省份代码 */
	public String provinceCode = "";
	/** 地级市代码 */
	public String cityCode = "";
	/** 区域代码 */
	public String areaCode = "";
	/** 地域名称 */
	public String regionName = "全国";
	/**
	 * Cleared by finishLoading.
	 */
	boolean loading = false;
	Handler handler;
	private View rootView;

	public MyRankingFragment() {
		handler = new MyRankingHandler(this);
	}

	private void loadRanking() {
		RankingRequestThread thread = new RankingRequestThread(this);
		ThreadPool.getThreadPool().execute(thread);
	}

	/**
	 * 显示排名数据
	 */
	static void showRanking(MyRankingFragment fragment) {
		try {
			// A "1" code appends the rows and returns. Otherwise the data field holds an error
			// key: Error_2, Error_3 and Error_4 each get their own toast and any other key gets a
			// generic one.
			if (fragment.rankResponse != null && !"".equals(fragment.rankResponse)) {
				if ("1".equals(fragment.rankResponse.get("code"))) {
					// Rows are appended, so a reload relies on rankItems being cleared first, as
					// onRegionChanged does.
					List<?> list = (List<?>) ((Map<?, ?>) fragment.rankResponse.get("data")).get("Rows");
					for (int i = 0; i < list.size(); i++) {
						Map<?, ?> map = (Map<?, ?>) list.get(i);
						MyRanking ranking = new MyRanking();
						ranking.setName(String.valueOf(map.get("sportname")));
						ranking.setRanking(String.valueOf(map.get("rank")));
						fragment.rankItems.add(ranking);
					}
					new StringBuilder("当前页数据条数：").append(fragment.rankItems.size());
					fragment.rankAdapter.updateItems(fragment.rankItems);
					return;
				}
				String error = String.valueOf(fragment.rankResponse.get("data"));
				if ("Error_2".equals(error)) {
					ToastUtils.show(fragment.context, R.string.toast_my_ranking_error2);
				} else if ("Error_3".equals(error)) {
					ToastUtils.show(fragment.context, R.string.toast_my_ranking_error3);
				} else if ("Error_4".equals(error)) {
					ToastUtils.show(fragment.context, R.string.toast_my_ranking_error4);
				} else {
					ToastUtils.show(fragment.context, R.string.toast_load_my_ranking_failed);
				}
				// The adapter is refreshed even on failure, so items cleared by onRegionChanged
				// disappear from the list.
				fragment.rankAdapter.updateItems(fragment.rankItems);
			} else {
				ToastUtils.show(fragment.context, R.string.network_error);
			}
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}

	static void finishLoading(MyRankingFragment fragment) {
		fragment.loading = false;
	}

	/**
	 * 分享排名
	 * 
	 * @param position
	 */
	public final void onShareClicked(int position) {
		String content = "";
		MyRanking ranking = rankAdapter.getItemAt(position);
		// Row 0 uses a sentence without a sport name; other rows include the item's name. For a
		// rank of 3 the text reads "第3名" after the bracketed region name. The text is passed twice
		// to showShare.
		if (position == 0) {
			content = "我也有榜上有名的一天！我在#动神榜#中，排在【" + regionName + "】第" + ranking.getRanking() + "名，小伙伴们快来围观我吧！";
		} else {
			content = "我也有榜上有名的一天！在#动神榜#中，我的【" + ranking.getName() + "】排在【" + regionName + "】第"
					+ ranking.getRanking() + "名，小伙伴们快来围观我吧！";
		}
		Context applicationContext = context.getApplicationContext();
		Handler shareHandler = this.handler;
		ShareHelper.showShare(false, null, applicationContext, content, content, null,
				"http://www.share.example/index.php?c=mobile_share&m=god_move");
	}

	/**
	 * 选择地域
	 * 
	 * @param data
	 */
	public final void onRegionChanged(Bundle data) {
		// Province "00" resets every code and the name to the default 全国. Otherwise the codes and
		// the name come from the bundle, and an empty or missing name still falls back to 全国.
		provinceCode = data.getString("provinceCode");
		if ("00".equals(provinceCode)) {
			provinceCode = "";
			cityCode = "";
			areaCode = "";
			regionName = "全国";
		} else {
			cityCode = data.getString("citycode");
			areaCode = data.getString("areacode");
			regionName = data.getString("address");
		}
		if (StringUtils.isEmpty(regionName)) {
			regionName = "全国";
		}
		rankItems.clear();
		loadRanking();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.activity_ranking, null);
		context = getActivity();
		// Started here with the activity and stopped in onDestroy, so sharing works only while
		// this fragment exists.
		ShareSDK.initSDK(context);
		try {
			rankListView = (ListView) rootView.findViewById(R.id.layout_ranking_user_listview);
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
		try {
			userStore = new UserPreferences(context);
			token = userStore.getUserId();
			rankItems = new ArrayList<MyRanking>();
			rankAdapter = new RankingAdapter(context, rankItems);
			rankListView.setAdapter(rankAdapter);
			// The first request uses the default empty region codes.
			loadRanking();
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
		try {
			rankListView.setOnItemClickListener(new RankingItemClickListener(this));
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		ShareSDK.stopSDK(context);
	}

	@Override
	public void onPause() {
		super.onPause();
		com.baidu.mobstat.StatService.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		com.baidu.mobstat.StatService.onResume(this);

	}
}
