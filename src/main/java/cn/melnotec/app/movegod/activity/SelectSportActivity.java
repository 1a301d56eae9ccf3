/*
 * Single-sport picker that takes its mode from the "initValues" bundle. onCreate reads the flags,
 * attaches an empty ViewModeAdapter over sports, and then picks a source. isMySport calls
 * loadPage(2); isOther shows the passed "sports" list directly, or calls loadPage(3) when none was
 * passed; any other case calls loadPage(1). Each loadPage call hands its flag to a
 * SelectSportLoadThread on the shared pool. Three result fields each have a handler method that
 * parses that field into sports and refreshes the adapter. returnSelection sends parentId, childId
 * and sportName back to the caller and closes the page.
 */
package cn.melnotec.app.movegod.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.movegod.adapter.ViewModeAdapter;
import cn.melnotec.app.movegod.data.UserPreferences;
import cn.melnotec.app.movegod.model.Sport;
import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.ThreadPool;
import cn.melnotec.app.utils.ToastUtils;

import com.baidu.mobstat.StatService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 选择运动项目
 */
public class SelectSportActivity extends Activity {

    // 头部控件
    private ImageButton backButton;
    private TextView headerView;
    private ListView sportListView;

    ViewModeAdapter sportAdapter;
    List<Sport> sports;
    /**
     * Must be filled before handleSportsResult runs; mySportsResult and otherSportsResult play the
     * same role for their handler methods.
     */
    Map<String, Object> result;

    // 是否在列表首项显示“全部”
    boolean showAll = false;

    String typeId = "0";

    String parentId;

    String childId;

    String sportName;

    int page = 1;

    // 提示框
    ProgressDialog progressDialog;

    String memberId;
    private UserPreferences userSession;

    /**
     * Read from the bundle and left at -1 when the key is absent.
     */
    int maxType = -1;

    private boolean isMySport = false;

    private boolean isOther = false;

    Map<String, Object> mySportsResult;

    Map<String, Object> otherSportsResult;

    private List<Sport> presetSports;

    Handler handler = new SelectSportHandler(this);

    /**
     * The flag is passed unchanged to the load thread; onCreate uses 1, 2 or 3 depending on the
     * mode.
     */
    final void loadPage(int flag) {
        SelectSportLoadThread selectSportLoadThread = new SelectSportLoadThread(this, flag);
        ThreadPool.getThreadPool().execute(selectSportLoadThread);
    }

    void handleSportsResult() {
        try {
            // Message 102 goes out before parsing, so it is sent on success, on failure and on
            // exceptions alike.
            handler.sendEmptyMessage(102);
            if (result != null && !"".equals(result)) {
                if ("1".equals(result.get("code"))) {
                    Map data = (Map) result.get("data");
                    // The extra entry with id "00" and an empty icon is added before the server
                    // rows, so it comes first only while sports was empty before this call.
                    if (showAll) {
                        Sport allSport = new Sport();
                        allSport.setSportId("00");
                        allSport.setSportIcon("");
                        allSport.setSportName("\u5168\u90e8");
                        sports.add(allSport);
                    }
                    // A missing "Rows" list throws, and the catch reports it.
                    List rows = (List) data.get("Rows");
                    for (int i = 0; i < rows.size(); i++) {
                        Map row = (Map) rows.get(i);
                        Sport sport = new Sport();
                        sport.setSportId(String.valueOf(row.get("id")));
                        sport.setSportIcon(String.valueOf(row.get("appicon")));
                        sport.setSportName(String.valueOf(row.get("name")));
                        // Results are appended, and sports is not cleared here.
                        sports.add(sport);
                    }
                    new StringBuilder("\u5f53\u524d\u9875\u6570\u636e\u6761\u6570\uff1a").append(sports.size());
                    sportAdapter.updateItems(sports);
                    return;
                }
                ToastUtils.show(this, R.string.toast_load_sports_failed);
            } else {
                ToastUtils.show(this, R.string.toast_network_no_response);
            }
        } catch (Exception ex) {
            ExceptionReporter.report(ex);
        }
    }

    /**
     * Parses the same way as handleSportsResult but reads mySportsResult and never adds the extra
     * first entry.
     */
    void handleMySportsResult() {
        try {
            handler.sendEmptyMessage(102);
            if (mySportsResult != null && !"".equals(mySportsResult)) {
                if ("1".equals(mySportsResult.get("code"))) {
                    List rows = (List) ((Map) mySportsResult.get("data")).get("Rows");
                    for (int i = 0; i < rows.size(); i++) {
                        Map row = (Map) rows.get(i);
                        Sport sport = new Sport();
                        sport.setSportId(String.valueOf(row.get("id")));
                        sport.setSportIcon(String.valueOf(row.get("appicon")));
                        sport.setSportName(String.valueOf(row.get("name")));
                        sports.add(sport);
                    }
                    new StringBuilder("\u5f53\u524d\u9875\u6570\u636e\u6761\u6570\uff1a").append(sports.size());
                    sportAdapter.updateItems(sports);
                    return;
                }
                ToastUtils.show(this, R.string.toast_load_sports_failed);
            } else {
                ToastUtils.show(this, R.string.toast_network_no_response);
            }
        } catch (Exception ex) {
            ExceptionReporter.report(ex);
        }
    }

    /**
     * Same parsing again, for otherSportsResult, also without the extra first entry.
     */
    void handleOtherSportsResult() {
        try {
            handler.sendEmptyMessage(102);
            if (otherSportsResult != null && !"".equals(otherSportsResult)) {
                if ("1".equals(otherSportsResult.get("code"))) {
                    List rows = (List) ((Map) otherSportsResult.get("data")).get("Rows");
                    for (int i = 0; i < rows.size(); i++) {
                        Map row = (Map) rows.get(i);
                        Sport sport = new Sport();
                        sport.setSportId(String.valueOf(row.get("id")));
                        sport.setSportIcon(String.valueOf(row.get("appicon")));
                        sport.setSportName(String.valueOf(row.get("name")));
                        sports.add(sport);
                    }
                    new StringBuilder("\u5f53\u524d\u9875\u6570\u636e\u6761\u6570\uff1a").append(sports.size());
                    sportAdapter.updateItems(sports);
                    return;
                }
                ToastUtils.show(this, R.string.toast_load_sports_failed);
            } else {
                ToastUtils.show(this, R.string.toast_network_no_response);
            }
        } catch (Exception ex) {
            ExceptionReporter.report(ex);
        }
    }

    // 返回所选运动并关闭页面
    void returnSelection() {
        // parentId, childId and sportName must be set before this call; any that are still null
        // are stored as null under "sportpid", "sportcid" and "sportname".
        Bundle bundle = new Bundle();
        bundle.putString("sportpid", parentId);
        bundle.putString("sportcid", childId);
        bundle.putString("sportname", sportName);
        Intent intent = new Intent();
        // The caller must read the nested bundle from the "sport" extra, not from top-level
        // extras.
        intent.putExtra("sport", bundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    void setPageToSecond() {
        page = 2;
    }

    /**
     * Loads with flag 1 regardless of the isMySport or isOther mode.
     */
    void reload() {
        loadPage(1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_sports_layout);

        try {
            backButton = (ImageButton) findViewById(R.id.backButton);
            headerView = (TextView) findViewById(R.id.headerView);
            sportListView = (ListView) findViewById(R.id.sportListView);

            progressDialog = new ProgressDialog(this);
        } catch (Exception ex) {
            ExceptionReporter.report(ex);
        }

        try {
            Intent intent = getIntent();
            Bundle bundle = intent.getBundleExtra("initValues");
            if (bundle != null) {
                // Each key is read only when present, so a missing key keeps the field's default.
                if (bundle.containsKey("showAll")) {
                    showAll = bundle.getBoolean("showAll", false);
                }
                if (bundle.containsKey("maxType")) {
                    maxType = bundle.getInt("maxType", -1);
                }
                if (bundle.containsKey("isMySport")) {
                    isMySport = bundle.getBoolean("isMySport", false);
                }

                if (bundle.containsKey("isOther")) {
                    isOther = bundle.getBoolean("isOther", false);
                }
                if (bundle.containsKey("sports")) { //运动列表
                    // An unchecked cast: a payload that is not a List throws here, and the catch
                    // below then skips all remaining setup, including the load.
                    presetSports = (List<Sport>) bundle.getSerializable("sports");
                }
            }

            // 获取当前用户信息
            userSession = new UserPreferences(this);
            memberId = userSession.getUserId();

            // The header is hidden in every mode.
            headerView.setVisibility(View.GONE);

            sports = new ArrayList<>();
            // The adapter holds the same sports list that the handler methods append to.
            sportAdapter = new ViewModeAdapter(this, sports, 1);

            sportListView.setAdapter(sportAdapter);

            progressDialog.setMessage(ToastUtils.getString(this, R.string.loading));
            progressDialog.setCanceledOnTouchOutside(false);

            // isMySport is checked first, so it wins when both flags are set.
            if (isMySport) {
                loadPage(2);
            } else if(isOther){
                if(presetSports ==null){
                    loadPage(3);
                }else{
                    // The preset list is handed to the adapter as is, without being copied into
                    // sports.
                    sportAdapter.updateItems(presetSports);
                }
            } else {
                loadPage(1);
            }

        } catch (Exception ex) {
            ExceptionReporter.report(ex);
        }

        try {
            // Listeners are attached in their own try, so they are still set when the data setup
            // above failed.
            backButton.setOnClickListener(new SelectSportCloseListener(this));
            sportListView.setOnItemClickListener(new SelectSportItemClickListener(this));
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
