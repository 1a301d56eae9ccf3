/*
 * Lists Arena entries in a pull-to-refresh list, filtered by sport and region codes and a gold
 * count taken from a Bundle. onCreateView wires a MovegodItemAdapter over dataList and starts the
 * first load with loadData, which runs an ArenaLoadThread on the shared pool. The static
 * showResult turns the rows in result into Arena objects appended to dataList, sets hasMore from
 * the reported total and calls updateItems. applyArguments replaces the filters, empties the list,
 * resets pageNum and shows the refresh indicator.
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
 * 竞猜中心
 */
public class ArenaFragment extends Fragment {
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
	/* 运动大类Code */
	String sportPid;
	/* 运动动小类Code */
	String sportCid;
	/* 省code */
	String provinceCode;
	/* 市code */
	String cityCode;
	/* 地区code */
	String areaCode;
	/* 金币 */
	int gold = 0;

	/**
	 * @Title: ArenaFragment
	 * @Description: 构造函数
	 */
	public ArenaFragment() {
		this.hasMore = false;
		this.handler = new ArenaHandler(ArenaFragment.this);
	}

	/**
	 * @Title: loadData
	 * @Description: 加载数据
	 */
	final void loadData() {
		ArenaLoadThread loadThread = new ArenaLoadThread(ArenaFragment.this);
		ThreadPool.getThreadPool().execute(loadThread);
	}

	/**
	 * @Title: showResult
	 * @Description: 解析查询结果并刷新列表
	 * @param fragment
	 */
	static void showResult(ArenaFragment fragment) {
		try {
			// The indicator is stopped before any check, so it does not stay spinning after a
			// response, even a failed one.
			fragment.refreshListView.onRefreshComplete();
			if (fragment.result != null && !"".equals(fragment.result)) {
				// Only the String "1" counts as success; any other code, or a non-String one,
				// shows the load-failed toast.
				if ("1".equals(fragment.result.get("code"))) {
					Map map = (Map) fragment.result.get("data");
					fragment.totalCount = StringUtils.toInt(map.get("Total"));
					if (fragment.totalCount == 0) {
						ToastUtils.show(fragment.context, R.string.toast_arena_list_empty);
					}
					// Each row becomes one Arena appended to dataList; entries from earlier loads
					// stay until applyArguments or onCreateView clears the list.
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
						// For example, Total 12 with one load of 10 rows leaves 10 < 12, so
						// hasMore is true; after a load of the last 2, the size equals Total and
						// hasMore becomes false.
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
			// A missing or mistyped data or Rows value ends here: it is reported and updateItems
			// is skipped.
			ExceptionReporter.report(e);
		}
	}

	/**
	 * @Title: applyArguments
	 * @Description: 同步数据
	 * @param bundle
	 */
	public final void applyArguments(Bundle bundle) {
		// sportcid is read only when sportpid is not "00", and a sportcid of "00" is then emptied
		// as well.
		sportPid = (String) bundle.get("sportpid");
		if ("00".equals(sportPid)) {
			sportPid = "";
		} else {
			sportCid = (String) bundle.get("sportcid");
			if ("00".equals(sportCid)) {
				sportCid = "";
			}
		}

		// A provinceCode of "00" becomes empty, and so do cityCode and areaCode.
		provinceCode = (String) bundle.get("provinceCode");
		/* 省 */
		if ("00".equals(provinceCode)) {
			provinceCode = "";
			cityCode = "";
			areaCode = "";
		} else {
			/* 市 */
			cityCode = (String) bundle.get("citycode");
			/* 区 */
			areaCode = (String) bundle.get("areacode");
		}

		// The bundle must hold an Integer under gold: a missing entry makes this unboxing throw
		// after the sport and region fields have already been replaced, and the list is then
		// neither cleared nor refreshed.
		this.gold = (Integer) bundle.get("gold");

		/* 清空数组 */
		dataList.clear();
		/* 当前页码 重置为1 */
		pageNum = 1;
		/* 上拉刷新加载 */
		refreshListView.setRefreshing();

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.refreshlist, null);
		/* 取得上下文 */
		context = getActivity();
		/* 获得ListView对应对象 */
		try {
			// A failed lookup here is only reported; listView stays null, so the later blocks fail
			// and report too, but rootView is still returned.
			refreshListView = (PullToRefreshListView) rootView.findViewById(R.id.refreshlist);
			listView = (ListView) refreshListView.getRefreshableView();
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}

		/* 初始化数据 */
		try {
			// dataList belongs to the fragment and survives a rebuilt view, so it is emptied in
			// place; the new adapter wraps that same list.
			if (null == dataList) {
				/* 实例化数组 */
				dataList = new ArrayList<Arena>();
			} else {
				/* 清空数组 */
				dataList.clear();
			}
			listAdapter = new MovegodItemAdapter(context, dataList);
			/* 绑定数据 */
			listView.setAdapter(listAdapter);
			/* 当前页 */
			pageNum = 1;
			/* 下拉刷新 */
			refreshListView.setRefreshing();
			/* 数据加载 */
			loadData();

		} catch (Exception e) {
			ExceptionReporter.report(e);
		}

		/* 添加点击事件 */
		try {
			listView.setOnItemClickListener(new ArenaItemClickListener(ArenaFragment.this));

			/* 刷新加载 */
			refreshListView.setOnRefreshListener(new ArenaRefreshListener(ArenaFragment.this));
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}

		return rootView;
	}

}
