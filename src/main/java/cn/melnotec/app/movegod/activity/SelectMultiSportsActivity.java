/*
 * Lets the user pick several sports from a server list, starting from choices passed in the
 * "initValues" bundle. onCreate binds the views, then loadInitialValues turns the passed ids and
 * names into selectedSports, and also into savedSports when "isSave" is set. It then attaches an
 * empty adapter and runs a SelectMultiSportsLoadThread on the shared thread pool.
 * handleSportsResult turns the result map into Sport objects and marks any sport whose id is
 * already in selectedSports as selected. The package-private fields and helpers are reachable by
 * the listener, handler and thread classes of this package.
 */
package cn.melnotec.app.movegod.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.movegod.adapter.ViewModeAdapter;
import cn.melnotec.app.movegod.model.Sport;
import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.StringUtils;
import cn.melnotec.app.utils.ThreadPool;
import cn.melnotec.app.utils.ToastUtils;

import com.baidu.mobstat.StatService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 运动多项选择
 */
public class SelectMultiSportsActivity extends Activity {

    private ImageButton backButton;
    private Button saveButton;
    private ListView sportListView;

    ViewModeAdapter sportAdapter;
    List<Sport> sports;
    Map<String, Object> result;

    /**
     * Each entry is a map with the keys "sportid" and "sportname", the same shape that
     * addSelectedSport builds.
     */
    List<Map<String, String>> selectedSports = new ArrayList<>();

    /**
     * Filled only from the initial values when saveMode is true, and it shares the same map
     * objects as selectedSports.
     */
    List<Map<String, String>> savedSports = new ArrayList<>();

    /**
     * Taken from the "isSave" flag in the bundle; in the code here it only decides whether initial
     * choices also enter savedSports.
     */
    private boolean saveMode = false;

    // 提示框
    ProgressDialog progressDialog;

    boolean dataLoaded = false;

    Handler handler = new SelectMultiSportsHandler(this);

    /**
     * Uses saveButton, sportListView and progressDialog, so it must run after onCreate has looked
     * them up; any exception is reported and the list stays empty.
     */
    private void loadInitialValues() {

        try {
            String strSportId = "";
            String strSportName = "";

            Intent intent = getIntent();

            Bundle bundle = intent.getBundleExtra("initValues");

            if (bundle != null) {
                // The "sportid" key gates reading all three values, so names or the save flag sent
                // without an id are ignored.
                if (bundle.containsKey("sportid")) {
                    strSportId = bundle.getString("sportid");
                    strSportName = bundle.getString("sportname");
                    saveMode = bundle.getBoolean("isSave");
                    if (!StringUtils.isEmpty(strSportId)) {
                        // Ids and names are paired by index: "3,7" with "Run Swim" gives {3, Run}
                        // and {7, Swim}.
                        String[] temps = strSportId.split(",");
                        String[] temps2 = strSportName.split(" ");
                        for (int i = 0; i < temps.length; i++) {
                            Map<String, String> map = new HashMap<>();
                            map.put("sportid", temps[i]);
                            map.put("sportname", temps2[i]);
                            selectedSports.add(map);
                            if (saveMode) {
                                // The same map instance goes into both lists, so savedSports lists
                                // exactly the initial choices.
                                savedSports.add(map);
                            }
                        }
                    }

                }
            }

            saveButton.setVisibility(View.VISIBLE);
            sports = new ArrayList<>();
            // The adapter holds the same sports list that handleSportsResult later fills.
            sportAdapter = new ViewModeAdapter(this, sports, 2);
            sportListView.setAdapter(sportAdapter);

            progressDialog.setMessage(ToastUtils.getString(this, R.string.loading));
            progressDialog.setCanceledOnTouchOutside(false);

            // The load runs off the UI thread, so onCreate goes on to attach the listeners before
            // any data arrives.
            SelectMultiSportsLoadThread selectMultiSportsLoadThread = new SelectMultiSportsLoadThread(this);

            ThreadPool.getThreadPool().execute(selectMultiSportsLoadThread);
        } catch (Exception ex) {
            ExceptionReporter.report(ex);
        }
    }

    /**
     * A null sport is ignored, and there is no duplicate check, so adding one sport twice leaves
     * two entries.
     */
    void addSelectedSport(Sport sport) {
        if (sport != null) {
            Map<String, String> map = new HashMap<>();
            map.put("sportid", sport.getSportId());
            map.put("sportname", sport.getSportName());
            selectedSports.add(map);
        }
    }

    /**
     * A linear scan on "sportid"; an empty or null id returns false without scanning.
     */
    boolean isSavedSport(String sportId) {
        if (!StringUtils.isEmpty(sportId)) {
            for (int i = 0; i < savedSports.size(); i++) {
                if (sportId.equals(savedSports.get(i).get("sportid"))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Removes only the first entry whose id matches and stops, so a duplicate entry would remain.
     */
    void removeSelectedSport(String sportId) {
        if (!StringUtils.isEmpty(sportId)) {
            for (int i = 0; i < selectedSports.size(); i++) {
                if (sportId.equals(selectedSports.get(i).get("sportid"))) {
                    selectedSports.remove(i);
                    return;
                }
            }
        }
    }

    void handleSportsResult() {
        try {
            // Message 102 is sent before parsing, so it goes out whether the load succeeds, fails
            // or throws.
            handler.sendEmptyMessage(102);
            if (result != null && !"".equals(result)) {
                // Success needs the code to be the string "1"; a numeric 1 would not equal it and
                // falls through to the failure toast.
                if ("1".equals(result.get("code"))) {
                    // A missing "data" or "Rows" value throws, and the catch below reports it.
                    List rows = (List) ((Map) result.get("data")).get("Rows");
                    for (int i = 0; i < rows.size(); i++) {
                        Map row = (Map) rows.get(i);
                        Sport sport = new Sport();
                        // String.valueOf turns a missing field into the text "null" rather than a
                        // null reference.
                        sport.setSportId(String.valueOf(row.get("id")));
                        sport.setSportIcon(String.valueOf(row.get("appicon")));
                        sport.setSportName(String.valueOf(row.get("name")));
                        // 已选中的运动在列表中标记为选中
                        String sportId = sport.getSportId();
                        boolean selected = false;
                        if (!StringUtils.isEmpty(sportId)) {
                            // Each row is checked against every selected entry, so the work grows
                            // with rows times selections.
                            for (int j = 0; j < selectedSports.size(); j++) {
                                if (sportId.equals(selectedSports.get(j).get("sportid"))) {
                                    selected = true;
                                    break;
                                }
                            }
                        }
                        if (selected) {
                            sport.setSelected(true);
                        }
                        // Rows are appended to the existing list; it is not cleared here.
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_sports_layout);

        try {
            backButton = (ImageButton) findViewById(R.id.backButton);
            saveButton = (Button) findViewById(R.id.saveButton);
            sportListView = (ListView) findViewById(R.id.sportListView);

            progressDialog = new ProgressDialog(this);
        } catch (Exception ex) {
            ExceptionReporter.report(ex);
        }

        loadInitialValues();

        try {
            backButton.setOnClickListener(new SelectMultiSportsCloseListener(this));
            saveButton.setOnClickListener(new SelectMultiSportsConfirmListener(this));
            sportListView.setOnItemClickListener(new SelectMultiSportsItemClickListener(this));
        } catch (Exception ex) {
            ExceptionReporter.report(ex);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with StatService.onResume so that Baidu Mobile Stats can track time spent on this
        // page.
        StatService.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onResume(this);
    }

}
