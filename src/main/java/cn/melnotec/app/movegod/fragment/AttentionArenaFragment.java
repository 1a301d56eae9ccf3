/*
 * Lists Arena entries for the member id held by the host AttentionActivity in a pull-to-refresh
 * list. onCreateView copies that id into attentionKey, creates a fresh dataList with its
 * MovegodItemAdapter and starts the first load through loadData, which runs an
 * AttentionArenaLoadThread on the shared pool. The static showResult parses result, appends one
 * Arena per row, sets hasMore from the reported total and calls updateItems. No method here
 * changes filters, so the list is only emptied when a new view creates a new list.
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

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.movegod.activity.AttentionActivity;
import cn.melnotec.app.movegod.adapter.MovegodItemAdapter;
import cn.melnotec.app.movegod.model.Arena;
import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.StringUtils;
import cn.melnotec.app.utils.ThreadPool;
import cn.melnotec.app.utils.ToastUtils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 已关注竞猜中心
 */
public class AttentionArenaFragment extends Fragment {
	/* XML展示和操作对象 */
	private ListView listView;
	/* 当前页 */
	int pageNum;
	/* ListView下拉刷新 */
	PullToRefreshListView refreshListView;
	/* 上下文 */
	Context context;
	/* 操作Handler */
	Handler handler;
	/* 集合数据 */
	List<Arena> dataList;
	/* UI数据适配 */
	MovegodItemAdapter listAdapter;
	/* 查询返回对象 */
	Map<String, Object> result;
	/* 判断是否可刷新 */
	boolean hasMore;
	/* 用于布局初始化 */
	private View rootView;
	/* 总数量 */
	int totalCount;
	/* 取自AttentionActivity的会员id */
	public String attentionKey;

	/**
	 * @Title: AttentionArenaFragment
	 * @Description: 构造函数
	 */
	public AttentionArenaFragment() {
		this.hasMore = false;
		this.handler = new AttentionArenaHandler(this);
	}

	/**
	 * @Title: loadData
	 * @Description: 加载数据
	 */
	final void loadData() {
		AttentionArenaLoadThread rl = new AttentionArenaLoadThread(AttentionArenaFragment.this);
		ThreadPool.getThreadPool().execute(rl);
	}

	/**
	 * @Title: showResult
	 * @Description: 解析查询结果并刷新列表
	 * @param fragment
	 */
	static void showResult(AttentionArenaFragment fragment) {
		try {
			// Runs before the result checks so the indicator stops on success and failure alike.
			fragment.refreshListView.onRefreshComplete();
			if (fragment.result != null && !"".equals(fragment.result)) {
				// The code is compared as the String "1"; anything else shows the load-failed
				// toast.
				if ("1".equals(fragment.result.get("code"))) {
					Map map = (Map) fragment.result.get("data");
					fragment.totalCount = StringUtils.toInt(map.get("Total"));
					if (fragment.totalCount == 0) {
						ToastUtils.show(fragment.context, R.string.toast_arena_list_empty);
					}
					// Rows are added to what dataList already holds, so repeated loads build one
					// growing list.
					List list = (List) map.get("Rows");
					for (int i = 0; i < list.size(); i++) {
						Map row = (Map) list.get(i);
						Arena arena = new Arena();
						arena.setArenaId(StringUtils.toSafeString(row.get("id")));
						arena.setArenaIcon(StringUtils.toSafeString(row.get("icon")));
						arena.setObjid(StringUtils.toSafeString(row.get("objid")));
						arena.setArenaGold(StringUtils.toSafeString(row.get("propsgold")));
						arena.setArenaSport(StringUtils.toSafeString(row.get("sportnames")));
						arena.setArenaTitle(StringUtils.toSafeString(row.get("title")));
						arena.setArenaType(StringUtils.toSafeString(row.get("type")));
						arena.setSportpid(StringUtils.toSafeString(row.get("sportpid")));
						arena.setCreateid(StringUtils.toSafeString(row.get("createid")));
						fragment.dataList.add(arena);
					}
					new StringBuilder("\u5f53\u524d\u9875\u6570\u636e\u6761\u6570\uff1a").append(fragment.dataList.size());
					/* 是否还有下一页 */
					if (fragment.dataList.size() < fragment.totalCount) {
						// Example: Total 30 with 10 rows per load gives 10, 20 and 30 entries
						// after three loads; hasMore is true after the first two and false after
						// the third.
						fragment.hasMore = true;
					} else {
						fragment.hasMore = false;
					}
					fragment.listAdapter.updateItems(fragment.dataList);
					return;
				}
				ToastUtils.show(fragment.context, R.string.toast_load_arenas_failed);
			} else {
				ToastUtils.show(fragment.context, R.string.toast_network_no_response);
			}
		} catch (Exception e) {
			// Missing data or Rows, or an unexpected type, is reported here and the adapter is
			// left as it was.
			ExceptionReporter.report(e);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.refreshlist, null);
		/* 取得上下文 */
		context = getActivity();
		/* 获得ListView对应对象 */
		try {
			refreshListView = (PullToRefreshListView) rootView.findViewById(R.id.refreshlist);
			listView = (ListView) refreshListView.getRefreshableView();
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}

		/* 初始化数据 */
		try {

			// The host must be an AttentionActivity: otherwise this cast throws, the rest of the
			// block is skipped and dataList stays null, so no rows can be added later.
			attentionKey = ((AttentionActivity) context).memberId;
			// A new list is made on every view creation instead of clearing the old one, and the
			// adapter is built over this new list.
			dataList = new ArrayList<Arena>();

			listAdapter = new MovegodItemAdapter(context, dataList);
			listView.setAdapter(listAdapter);

			refreshListView.setRefreshing();
			/* 当前页 */
			pageNum = 1;
			loadData();

		} catch (Exception e) {
			ExceptionReporter.report(e);
		}

		/* 添加点击事件 */
		try {
			listView.setOnItemClickListener(new AttentionArenaItemClickListener(this));

			/* 刷新加载 */
			refreshListView.setOnRefreshListener(new AttentionArenaRefreshListener(this));
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}

		return rootView;
	}

}
