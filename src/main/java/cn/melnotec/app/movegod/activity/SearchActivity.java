/*
 * Shows a cloud of hot search keywords that are loaded on a background pool and reloaded by
 * pulling the scroll view. onCreate sizes an empty KeywordsFlow, starts the refresh indicator and
 * calls loadHotKeywords, which submits a SearchKeyListThread. handleKeywordResult reads the
 * responseData field, appends each row's keyword to the keywords list and passes that list to
 * fillKeywords. fillKeywords shuffles the list into the flow and empties it.
 */
package cn.melnotec.app.movegod.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.StringUtils;
import cn.melnotec.app.utils.ThreadPool;
import cn.melnotec.app.utils.ToastUtils;
import cn.melnotec.app.view.KeywordsFlow;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * 搜索
 */
public class SearchActivity extends Activity {
	Context context;

	private Button backButton;
	private Button searchButton;
	PullToRefreshScrollView scrollView;
	KeywordsFlow keywordsFlow;
	/**
	 * Every fillKeywords call empties this list, so each reply starts appending to an empty list.
	 */
	List<String> keywords;
	EditText searchInput;
	Map<String, Object> responseData;
	Handler handler = new SearchHandler(SearchActivity.this);

	final void loadHotKeywords() {
		SearchKeyListThread keyListThread = new SearchKeyListThread(SearchActivity.this);
		java.util.concurrent.ExecutorService pool = ThreadPool.getThreadPool();
		pool.execute(keyListThread);
	}

	// 随机打乱关键字顺序后放入关键字控件，传入的列表会被清空
	static void fillKeywords(KeywordsFlow keywordsFlow, List<String> keywords) {
		List<String> realOut = new ArrayList<String>();
		Random random = new Random();
		// The loop moves a randomly chosen keyword to realOut and removes it until the input is
		// empty. For [a, b, c], a draw of 1 moves b and leaves [a, c]. Each removal shifts later
		// elements, so the time grows with the square of the list size.
		while (keywords.size() != 0) {
			int end = random.nextInt(keywords.size());
			realOut.add(keywords.get(end));
			keywords.remove(end);
		}
		// Keywords are fed in shuffled order, and an empty input feeds nothing.
		for (int i = 0; i < realOut.size(); i++) {
			String tmp = realOut.get(i);
			keywordsFlow.feedKeyword(tmp);
		}
		StringBuilder sb = new StringBuilder();
		sb.append("热门关键字：");
		sb.append(realOut.size());
	}

	// 处理热门关键字请求返回的数据
	static void handleKeywordResult(SearchActivity activity) {
		try {
			// The pull indicator is stopped first, so it ends on every outcome, including failure
			// codes.
			activity.scrollView.onRefreshComplete();
			if (activity.responseData != null && !"".equals(activity.responseData)) {
				// A code other than "1" ends without a toast and leaves the current keywords
				// shown.
				if ("1".equals(activity.responseData.get("code"))) {
					List list = (List) ((Map) activity.responseData.get("data")).get("Rows");
					for (int i = 0; i < list.size(); i++) {
						Map map = (Map) list.get(i);
						activity.keywords.add(StringUtils.toSafeString(map.get("keyword")));
					}
					// Old keywords and views are cleared before the new set is fed and shown.
					activity.keywordsFlow.clearKeywords();
					activity.keywordsFlow.clearViews();
					fillKeywords(activity.keywordsFlow, activity.keywords);
					activity.keywordsFlow.show();
					// The height is read after show() and applied at full width, so the view's
					// height matches the flow.
					int dHeight = activity.keywordsFlow.getFlowHeight();
					LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, dHeight);
					activity.keywordsFlow.setLayoutParams(llp);
					return;
				}
			} else {
				ToastUtils.show(activity.context, R.string.toast_network_no_response);
			}
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search);
		context = this;
		try {
			backButton = (Button) this.findViewById(R.id.btn_back);
			searchButton = (Button) this.findViewById(R.id.search_btn_search);
			scrollView = (PullToRefreshScrollView) this.findViewById(R.id.search_listview);
			keywordsFlow = (KeywordsFlow) this.findViewById(R.id.search_keyword);
			searchInput = (EditText) this.findViewById(R.id.search_input);
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
		try {
			int dHeight;
			KeywordsFlow.init();
			keywords = new ArrayList<String>();
			// The flow starts empty and is sized before any reply arrives. setRefreshing keeps the
			// indicator up until handleKeywordResult completes it.
			fillKeywords(keywordsFlow, keywords);
			keywordsFlow.show();
			dHeight = keywordsFlow.getFlowHeight();
			LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, dHeight);
			keywordsFlow.setLayoutParams(llp);
			scrollView.setRefreshing();
			loadHotKeywords();
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
		try {
			backButton.setOnClickListener(new SearchBackListener(SearchActivity.this));
			searchButton.setOnClickListener(new SearchClickListener(SearchActivity.this));
			scrollView.setOnRefreshListener(new SearchRefreshListener(SearchActivity.this));
			keywordsFlow.setOnItemClickListener(new SearchTagClickListener(SearchActivity.this));
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		com.baidu.mobstat.StatService.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		com.baidu.mobstat.StatService.onResume(this);
	}
}
