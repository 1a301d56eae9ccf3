/*
 * Lets the user pick a region level by level from lists loaded off the main thread, then returns
 * the choice to the caller. onCreate reads showAll and maxType from "initValues", binds an
 * IconTextAdapter to cities and calls loadData. loadData runs a SelectCityLoadThread on the shared
 * pool. showCityList adds the returned rows and, when a level comes back empty, steps type back by
 * one and calls returnResult. returnResult packs the chosen codes and names into the "city" extra
 * and finishes with RESULT_OK.
 */
package cn.melnotec.app.movegod.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageButton;
import android.widget.ListView;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.movegod.adapter.IconTextAdapter;
import cn.melnotec.app.movegod.model.City;
import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.ThreadPool;
import cn.melnotec.app.utils.ToastUtils;

import com.baidu.mobstat.StatService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SelectCityActivity extends Activity {
	private ImageButton backButton;
	private ListView listView;
	ProgressDialog progressDialog;

	List<City> cities;
	IconTextAdapter cityAdapter;

	/**
	 * When true, each list gets an extra first entry with code "00".
	 */
	boolean showAll = false;
	/**
	 * The current level, starting at 1. It is returned to the caller and lowered by one when a
	 * level has no entries.
	 */
	int type = 1;
	/**
	 * Stays -1 unless "maxType" is supplied in "initValues".
	 */
	int maxType = -1;
	String countryCode = "";
	String provinceCode = "";
	/**
	 * The province, city and area codes and names stay empty strings until set. returnResult then
	 * sends empty values for levels not chosen.
	 */
	String provinceName = "";
	String cityCode = "";
	String cityName = "";
	String areaCode = "";
	String areaName = "";
	Map<String, Object> response;

	Handler handler = new SelectCityHandler(this);

	/**
	 * Only queues the load on the shared pool. The reply is handled later through response and
	 * showCityList.
	 */
	final void loadData() {
		Runnable runnable = new SelectCityLoadThread(this);
		ThreadPool.getThreadPool().execute(runnable);
	}

	/**
	 * The keys mix case ("provinceCode" but "citycode"), so callers must read exactly these names
	 * from the "city" bundle.
	 */
	final void returnResult() {
		Bundle bundle = new Bundle();
		bundle.putString("provinceCode", provinceCode);
		bundle.putString("provinceName", provinceName);
		bundle.putString("citycode", cityCode);
		bundle.putString("cityname", cityName);
		bundle.putString("areacode", areaCode);
		bundle.putString("areaname", areaName);
		bundle.putInt("type", type);
		Intent intent = new Intent();
		intent.putExtra("city", bundle);
		setResult(RESULT_OK, intent);
		// Closes this screen straight after setting RESULT_OK, so the caller receives the bundle
		// in its result callback.
		finish();
	}

	// 解析地区列表；没有下一级时直接返回当前选择
	@SuppressWarnings("unchecked")
	void showCityList() {
		try {
			// Sends message 102 to this activity's own handler before any parsing, on every path.
			handler.sendEmptyMessage(102);
			if (response != null && !"".equals(response)) {
				if ("1".equals(response.get("code"))) {
					Map<String, Object> data = (Map<String, Object>) response.get("data");
					// With showAll set, cities holds at least this entry, so the empty check below
					// never fires and no automatic return happens.
					if (showAll) {
						// “全部”选项
						City allCity = new City();
						allCity.setCityCode("00");
						allCity.setCityName("\u5168\u90e8");
						cities.add(allCity);
					}
					List<Map<String, Object>> rows = (List<Map<String, Object>>) data.get("Rows");
					// Codes and names go through String.valueOf, so a missing value becomes the
					// text "null" rather than a null field.
					for (int index = 0; index < rows.size(); index++) {
						Map<String, Object> row = rows.get(index);
						City city = new City();
						city.setCityCode(String.valueOf(row.get("code")));
						city.setCityName(String.valueOf(row.get("name")));
						cities.add(city);
					}
					new StringBuilder("\u5f53\u524d\u9875\u6570\u636e\u6761\u6570\uff1a").append(cities.size());
					cityAdapter.updateItems(cities);
					// An empty level means there is nothing deeper. For example, if type is 3 when
					// the list comes back empty, it returns 2, the last level actually chosen.
					if (cities.size() == 0) {
						type--;
						returnResult();
					}
					return;
				}
				// Reached when "code" is not the string "1". Nothing is added and the screen stays
				// open.
				ToastUtils.show(this, R.string.toast_load_regions_failed);
			} else {
				ToastUtils.show(this, R.string.toast_network_no_response);
			}
		} catch (Exception e) {
			// A missing "Rows" entry or a wrong type is reported here. The list keeps any entries
			// added before the failure.
			ExceptionReporter.report(e);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_cities);

		try {
			backButton = (ImageButton) findViewById(R.id.common_button_back);
			listView = (ListView) findViewById(R.id.cities_list);

			// Set up here but not shown in this class. Its message and outside-touch setting are
			// applied below.
			progressDialog = new ProgressDialog(this);
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
		try {
			Bundle bundle = getIntent().getBundleExtra("initValues");
			if (bundle != null) {
				if (bundle.containsKey("showAll")) {
					// Keys that are absent leave the field defaults, false and -1.
					showAll = bundle.getBoolean("showAll", false);
				}
				if (bundle.containsKey("maxType")) {
					maxType = bundle.getInt("maxType", -1);
				}
			}
			// The list must exist before loadData, because showCityList appends to it.
			cities = new ArrayList<City>();

			cityAdapter = new IconTextAdapter(SelectCityActivity.this, cities);

			listView.setAdapter(cityAdapter);
			progressDialog.setMessage(ToastUtils.getString(this,
					R.string.select_city_loading));
			// Touching outside the dialog will not cancel it while it is shown.
			progressDialog.setCanceledOnTouchOutside(false);
			loadData();
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}

		try {
			// Both listeners get this activity, so a click can change the selection fields and
			// call loadData or returnResult.
			backButton.setOnClickListener(new SelectCityCloseListener(this));
			listView.setOnItemClickListener(new SelectCityItemClickListener(
					this));
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Paired with StatService.onPause below, so each visible period is counted.
		StatService.onResume(this);// 统计onResume
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);// 统计onPause
	}
}
