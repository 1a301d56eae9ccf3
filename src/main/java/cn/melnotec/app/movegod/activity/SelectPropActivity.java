/*
 * Shows props as Gift items in a pull-to-refresh grid backed by a CoinAdapter over props. onCreate
 * calls loadPage(1), and calls loadPage(2) as well only when UserPreferences has a stored user id.
 * Each call runs a SelectPropLoadThread on the shared pool. handleListResult parses listResult
 * into props and refreshes the grid, while handleGoldResult reads a single number from the first
 * row of goldResult into gold. Both handlers report parse errors through ExceptionReporter instead
 * of throwing.
 */
package cn.melnotec.app.movegod.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;

import cn.melnotec.app.movegod.R;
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

/**
 * 选择道具
 */
public class SelectPropActivity extends Activity {

    // 头部控件
    private ImageButton backButton;
    private GridView gridView;
    private Button confirmButton;

    PullToRefreshGridView propGrid;
    CoinAdapter propAdapter;
    List<Gift> props;
    int pageSize;
    int totalCount;
    int currentPage;
    /**
     * Must be set before handleListResult is called, since that method reads it directly.
     */
    Map<String, Object> listResult;
    Context context;
    private UserPreferences userSession;

    Map<String, Object> goldResult;
    int gold;
    String goldNum;

    boolean refreshing = false;

    String memberId;
    String userToken;

    boolean goldLoaded = false;

    String propType;

    Handler handler = new SelectPropHandler(this);

    /**
     * Starts a background load; the page argument is passed unchanged to the thread.
     */
    final void loadPage(int page) {
        SelectPropLoadThread selectPropLoadThread = new SelectPropLoadThread(this, page);
        ThreadPool.getThreadPool().execute(selectPropLoadThread);
    }

    void handleListResult() {
        try {
            // The refresh indicator is stopped first, so it ends even when the response is missing
            // or fails.
            propGrid.onRefreshComplete();
            if (listResult != null && !"".equals(listResult)) {
                if ("1".equals(listResult.get("code"))) {
                    Map data = (Map) listResult.get("data");
                    // A Total of zero shows a toast, but the code still parses whatever rows are
                    // present.
                    totalCount = StringUtils.toInt(data.get("Total"));
                    if (totalCount == 0) {
                        ToastUtils.show(context, R.string.toast_no_props);
                    }
                    List rows = (List) data.get("Rows");
                    for (int i = 0; i < rows.size(); i++) {
                        Map row = (Map) rows.get(i);
                        Gift gift = new Gift();
                        gift.setGiftId(String.valueOf(row.get("id")));
                        gift.setGiftIcon(String.valueOf(row.get("icon")));
                        gift.setGiftName(String.valueOf(row.get("name")));
                        gift.setGiftType(String.valueOf(row.get("gifttype")));
                        gift.setGiftGold(String.valueOf(row.get("gold")));
                        // Items are appended to props; the list is not cleared here.
                        props.add(gift);
                    }
                    new StringBuilder("\u5f53\u524d\u9875\u6570\u636e\u6761\u6570\uff1a").append(props.size());
                    propAdapter.updateList(props);
                    return;
                }
                ToastUtils.show(context, R.string.toast_load_props_failed);
            } else {
                ToastUtils.show(context, R.string.toast_network_no_response);
            }
        } catch (Exception ex) {
            ExceptionReporter.report(ex);
        }
    }

    void handleGoldResult() {
        try {
            if (goldResult != null && !"".equals(goldResult)) {
                if ("1".equals(goldResult.get("code"))) {
                    // Reads data.Rows[0].goldnum; an empty Rows list throws, the catch reports it,
                    // and gold keeps its previous value (0 at first).
                    gold = StringUtils.toInt(((Map) ((List) ((Map) goldResult.get("data")).get("Rows"))
                            .get(0)).get("goldnum"));
                }
            } else {
                ToastUtils.show(context, R.string.toast_network_no_response);
            }
        } catch (Exception ex) {
            ExceptionReporter.report(ex);
        }
    }

    void markGoldLoaded() {
        goldLoaded = true;
    }

    void reload() {
        // Reloads with the argument 1 only; the second load started in onCreate is not repeated.
        loadPage(1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The whole method sits in an outer try, and the inner tries let later steps run after an
        // earlier one fails; a failure while attaching listeners is caught by the outer try.
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.select_props_layout);

            try {
                backButton = (ImageButton) findViewById(R.id.backButton);
                propGrid = (PullToRefreshGridView) findViewById(R.id.propGrid);
                gridView = (GridView) propGrid.getRefreshableView();
                confirmButton = (Button) findViewById(R.id.confirmButton);
            } catch (Exception ex) {
                ExceptionReporter.report(ex);
            }

            try {
                context = this;

                props = new ArrayList<>();
                propAdapter = new CoinAdapter(context, props, true, false);
                gridView.setAdapter(propAdapter);
                // Shows the pull-to-refresh indicator before the load starts; handleListResult
                // stops it later.
                propGrid.setRefreshing();

                currentPage = 1;
                loadPage(1);

                // 获取是否已登录
                userSession = new UserPreferences(context);
                memberId = userSession.getUserId();

                // The second load happens only when a non-empty user id is stored.
                if (!StringUtils.isEmpty(memberId)) loadPage(2);

            } catch (Exception ex) {
                ExceptionReporter.report(ex);
            }

            backButton.setOnClickListener(new SelectPropCloseListener(this));
            confirmButton.setOnClickListener(new SelectPropRechargeListener(this));
            gridView.setOnItemClickListener(new SelectPropItemClickListener(this));
            propGrid.setOnRefreshListener(new SelectPropRefreshListener(this));

        } catch (Exception ex) {
            ExceptionReporter.report(ex);
        }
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
