/*
 * Shows the members recommended for one hot list in a pull-to-refresh list, with the list's name
 * in a scrolling title and its description in a popup. onCreate reads the list id, name and
 * description from the "initValues" bundle, binds a RankListAdapter to the shared members list,
 * starts the refresh indicator and hands page 1 to a background loader on the shared ThreadPool.
 * showMembers then reads the response field, turns each returned row into a User, appends it to
 * members and pushes the whole list to the adapter. The response, members, adapter and page fields
 * are package-visible so the helper classes built with this activity can reach them.
 */
package cn.melnotec.app.movegod.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.movegod.adapter.RankListAdapter;
import cn.melnotec.app.movegod.data.UserPreferences;
import cn.melnotec.app.movegod.model.User;
import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.StringUtils;
import cn.melnotec.app.utils.ThreadPool;
import cn.melnotec.app.utils.ToastUtils;
import cn.melnotec.app.view.MarqueeView;

import com.baidu.mobstat.StatService;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 热门榜推荐成员
 */
public class HotlistRecommandMemberActivity extends Activity {

    private ImageButton backButton;
    private MarqueeView marqueeView;
    private TextView descText;
    /**
     * Package-visible, unlike the other views, so showMembers and the helper listeners built from
     * this activity can reach it.
     */
    PullToRefreshListView refreshListView;
    private ListView innerListView;
    private Button button;
    PopupWindow popupWindow;

    /**
     * Server reply for the latest page. showMembers reads it, so it must be set before that method
     * runs.
     */
    Map<String, Object> response;
    /**
     * The adapter is built over this same list instance, so rows appended here are what
     * updateItems receives.
     */
    List<User> members;
    RankListAdapter adapter;
    String listId;
    /**
     * Holds the stored user id from UserPreferences, not a separate credential.
     */
    String token;
    private UserPreferences session;
    /**
     * Starts at 1 in onCreate. Nothing shown here changes it.
     */
    int pageIndex;
    /**
     * Set from the "Total" value of each successful reply; zero makes showMembers show the
     * no-members toast.
     */
    int total;
    Context context;
    boolean isLoading = false;
    Handler handler = new HotlistRecommandHandler(this);

    /**
     * 从服务器加载成员列表
     */
    final void loadData() {
        // Loading runs off the UI thread; the loader gets this activity so it can reach the fields
        // the result step reads.
        Runnable loadThread = new HotlistLoadThread(this);
        ThreadPool.getThreadPool().execute(loadThread);
    }

    /**
     * 处理服务器返回的成员列表
     */
    static void showMembers(HotlistRecommandMemberActivity activity) {
        try {
            // Stops the indicator started in onCreate before anything is checked, so it also stops
            // on errors and empty results.
            activity.refreshListView.onRefreshComplete();
            if (activity.response != null && !"".equals(activity.response)) {
                // Only a code of exactly the string "1" counts as success; any other code falls
                // through to the load-failed toast.
                if ("1".equals(activity.response.get("code"))) {
                    Map data = (Map) activity.response.get("data");
                    activity.total = StringUtils.toInt(data.get("Total"));
                    // A total of zero still goes on to read Rows, so an empty Rows list just
                    // refreshes the adapter with what it already has.
                    if (activity.total == 0) {
                        ToastUtils.show(activity.context, R.string.no_recommend_member);
                    }
                    // A missing Rows entry makes rows null, and the NullPointerException from
                    // size() goes to the catch and is reported.
                    List rows = (List) data.get("Rows");
                    for (int i = 0; i < rows.size(); i++) {
                        Map row = (Map) rows.get(i);
                        User user = new User();
                        // String.valueOf turns a missing key into the text "null" rather than
                        // null, so every User field is non-null.
                        user.setUserId(String.valueOf(row.get("userid")));
                        user.setUserIcon(String.valueOf(row.get("icon")));
                        user.setUserNickname(String.valueOf(row.get("nickname")));
                        user.setUserSports(String.valueOf(row.get("sportnames")));
                        user.setUserAutograph(String.valueOf(row.get("signature")));
                        user.setUserHot(String.valueOf(row.get("hlevel")));
                        user.setUserMaster(String.valueOf(row.get("mlevel")));
                        user.setUserFans(String.valueOf(row.get("fans")));
                        user.setUserSex(String.valueOf(row.get("sex")));
                        // Rows are appended, never replaced, so each later page adds to the rows
                        // already shown.
                        activity.members.add(user);
                    }
                    new StringBuilder("当前页数据条数：").append(activity.members.size());
                    // The adapter gets the whole accumulated list, not only the rows from this
                    // reply.
                    activity.adapter.updateItems(activity.members);
                    // Returning here skips the load-failed toast below, which is reached only when
                    // the code is not "1".
                    return;
                }
                ToastUtils.show(activity.context, R.string.load_recommend_member_failed);
            } else {
                ToastUtils.show(activity.context, R.string.network_error);
            }
        } catch (Exception e) {
            ExceptionReporter.report(e);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Each setup stage sits in its own try, so a failure in one is reported and the later
        // stages are still attempted.
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_hotlist_recommand);

            try {
                backButton = (ImageButton) findViewById(R.id.back_button);
                button = (Button) findViewById(R.id.btn_hlre_button1);
                marqueeView = (MarqueeView) findViewById(R.id.tv_hlre_title);
                refreshListView = (PullToRefreshListView) findViewById(R.id.lv_hlre_members);
                // The adapter and item clicks go on this inner ListView, while refresh events come
                // from its pull-to-refresh wrapper.
                innerListView = refreshListView.getRefreshableView();

                // The popup gets a layout of its own. descText is looked up inside it, so the
                // description appears only in the popup.
                View popupView = LayoutInflater.from(this).inflate(R.layout.activity_comment_popup, null);
                popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                popupWindow.setFocusable(true);
                //点击外边消失
                popupWindow.setBackgroundDrawable(new BitmapDrawable());
                // Resizes the window for the soft keyboard while the focusable popup is open.
                popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                descText = (TextView) popupView.findViewById(R.id.tv_hlre_desc);

            } catch (Exception e) {
                ExceptionReporter.report(e);
            }
            try {

                context = this;
                // Each value is read only if its key is present. Otherwise listId stays null and
                // the title and description keep their layout text.
                Bundle extras = this.getIntent().getBundleExtra("initValues");
                if (extras != null) {
                    if (extras.containsKey("listId")) {
                        listId = extras.getString("listId");
                    }
                    //在一个带动画的TextView中显示
                    if (extras.containsKey("listName")) {
                        String listName = extras.getString("listName");
                        marqueeView.setText(listName);
                    }
                    if (extras.containsKey("listDesc")) {
                        String listDesc = extras.getString("listDesc");
                        descText.setText(listDesc);
                    }
                }

                session = new UserPreferences(context);
                // Read before the first load is started, so the loader has a value to use.
                token = session.getUserId();

                // 列表数据
                members = new ArrayList<User>();

                // The false flag is passed on to RankListAdapter unchanged.
                adapter = new RankListAdapter(this, members, false);
                innerListView.setAdapter(adapter);

                // 显示下拉刷新
                refreshListView.setRefreshing();

                // 从第一页开始加载
                pageIndex = 1;

                // Runs after pageIndex is set, so the first request asks for page 1.
                loadData();
            } catch (Exception e) {
                ExceptionReporter.report(e);
            }



            // The listeners are attached outside the inner try blocks. If a view lookup failed,
            // the resulting exception goes to the outer catch and the remaining listeners are not
            // attached.
            backButton.setOnClickListener(new HotlistCloseClickListener(this));

            button.setOnClickListener(new HotlistPopupShowListener(this));

            innerListView
                    .setOnItemClickListener(new HotlistItemClickListener(this));
            refreshListView.setOnRefreshListener(new HotlistRefreshListener(this));
            // Registered last, after the popup has been built in the first try block.
            popupWindow.setOnDismissListener(new HotlistPopupDismissListener(this));
        } catch (Exception e) {
            ExceptionReporter.report(e);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Baidu StatService is paused and resumed along with the activity, so page time follows
        // the activity's visible life.
        StatService.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onResume(this);
    }

}
