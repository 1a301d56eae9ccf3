/*
 * Lists the user's awarded marks in a pull-to-refresh list that is filled from a background
 * request. loadMarks submits an AwardedMarksLoadThread to the shared ThreadPool. handleMarksResult
 * reads the reply from the response field, turns each entry of its "Rows" into a HistoryGame,
 * appends it to marks and hands the whole list to OrderAdapter. page, total and loading hold the
 * paging state. onRestart clears the list and loads again from page 1.
 */
package cn.melnotec.app.movegod.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.movegod.adapter.OrderAdapter;
import cn.melnotec.app.movegod.data.UserPreferences;
import cn.melnotec.app.movegod.model.HistoryGame;
import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.StringUtils;
import cn.melnotec.app.utils.ThreadPool;
import cn.melnotec.app.utils.ToastUtils;

public class AwardedMarksActivity extends Activity {
    private ImageButton     backButton;
    private Button          actionButton;
    TextView                emptyText;
    PullToRefreshListView   pullListView;
    private ListView        innerListView;
    /**
     * True while the server reports more rows than have been loaded (marks.size() < total);
     * handleMarksResult keeps it up to date.
     */
    boolean                 loading  = false;
    Context                 context;
    /**
     * Collects rows across pages. The same list instance is given to OrderAdapter, and onRestart
     * clears it before reloading.
     */
    List<HistoryGame>       marks;
    OrderAdapter            adapter;
    int                     page;
    int                     total;
    private UserPreferences userHelper;
    String                  userId;
    
    /**
     * Latest decoded reply. handleMarksResult expects a "code" and, when the code is "1", a "data"
     * map holding "Total" and "Rows".
     */
    Map<String, Object>     response;
    
    Handler                 handler  = new AwardedMarksHandler(this);
    
    /**
     * Each call submits a new load thread; nothing here stops a second call while one is still
     * running.
     */
    final void loadMarks() {
        AwardedMarksLoadThread thread = new AwardedMarksLoadThread(this);
        ThreadPool.getThreadPool().execute(thread);
    }
    
    // 处理列表请求的返回数据
    static void handleMarksResult(AwardedMarksActivity activity) {
        try {
            // The refresh indicator is stopped first so that it ends on every outcome, including
            // failures.
            activity.pullListView.onRefreshComplete();
            if (activity.response != null && !"".equals(activity.response)) {
                // Code "1" is success. Any other code shows the load-failed toast, and a null
                // response shows the network-error toast.
                if ("1".equals(activity.response.get("code"))) {
                    Map data = (Map) activity.response.get("data");
                    activity.total = StringUtils.toInt(data.get("Total"));
                    View emptyView = LayoutInflater.from(activity).inflate(R.layout.list_empty_view, null);
                    // A total of 0 installs an inflated empty view that carries the awarded-marks
                    // empty text.
                    if (activity.total == 0) {
                        activity.emptyText = (TextView) emptyView.findViewById(R.id.list_empty_text);
                        activity.emptyText.setText(R.string.movegod_awarded_marks_empty);
                        activity.pullListView.setEmptyView(emptyView);
                    } else {
                        activity.pullListView.removeView(emptyView);
                    }
                    List rows = (List) data.get("Rows");
                    // Every field goes through String.valueOf, so a missing key becomes the text
                    // "null" rather than null.
                    for (int i = 0; i < rows.size(); i++) {
                        Map row = (Map) rows.get(i);
                        HistoryGame mark = new HistoryGame();
                        mark.setGameTitle(String.valueOf(row.get("name")));
                        mark.setGameIcon(String.valueOf(row.get("icon")));
                        mark.setDescribe(String.valueOf(row.get("desc")));
                        mark.setTime(String.valueOf(row.get("createtime")));
                        mark.setMaster(String.valueOf(row.get("masternum")));
                        mark.setState(String.valueOf(row.get("status")));
                        activity.marks.add(mark);
                    }
                    new StringBuilder("\u5f53\u524d\u9875\u6570\u636e\u6761\u6570\uff1a").append(activity.marks.size());
                    // For example, with total 25 and 10 rows loaded, loading becomes true; once
                    // all 25 are loaded it becomes false.
                    if (activity.marks.size() < activity.total) {
                        activity.loading = true;
                    } else {
                        activity.loading = false;
                    }
                    // The adapter receives the whole accumulated list, not only the page that just
                    // arrived.
                    activity.adapter.updateList(activity.marks);
                    // Returning here skips the load-failed toast below, which is reached only for
                    // a non-"1" code.
                    return;
                }
                ToastUtils.show(activity.context, R.string.movegod_load_failed);
            } else {
                ToastUtils.show(activity.context, R.string.movegod_network_error);
            }
        } catch (Exception e) {
            ExceptionReporter.report(e);
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_movegod_awarded_marks);
            try {
                backButton = (ImageButton)findViewById(R.id.movegod_main_back_button);
                actionButton = (Button)findViewById(R.id.movegod_main_action_button);
                pullListView = (PullToRefreshListView)findViewById(R.id.movegod_awarded_marks_layout);
                innerListView = (ListView) pullListView.getRefreshableView();
            }
            catch (Exception e) {
                ExceptionReporter.report(e);
            }
            // 数据初始化
            try {
                context = this;
                userHelper = new UserPreferences(this);
                userId = userHelper.getUserId();
                
                marks = new ArrayList<HistoryGame>();
                adapter = new OrderAdapter(context, marks);
                innerListView.setAdapter(adapter);
                
                // Shows the refresh indicator before the first load; handleMarksResult clears it
                // when the reply arrives.
                pullListView.setRefreshing();
                page = 1;
                loadMarks();
            }
            catch (Exception e) {
                ExceptionReporter.report(e);
            }
            backButton.setOnClickListener(new AwardedMarksCloseListener(this));
            actionButton.setOnClickListener(new AwardedMarksHistoryListener(this));
            pullListView.setOnRefreshListener(new AwardedMarksRefreshListener(this));
        }
        catch (Exception e) {
            ExceptionReporter.report(e);
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
    }
    @Override
    protected void onRestart() {
        super.onRestart();
        // Clearing first stops rows already shown from being appended a second time when the
        // screen comes back.
        marks.clear();
        page = 1;
        loadMarks();
    }
    @Override
    protected void onResume() {
        super.onResume();
        StatService.onResume(this);
    }
    
}
