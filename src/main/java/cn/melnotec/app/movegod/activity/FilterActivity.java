/*
 * A filter screen whose visible sections are chosen by boolean flags in the launching intent's
 * "initValues" bundle. Each isShowX flag can only reveal its section. Other keys record sport and
 * city level settings and whether the title changes. Five spinners are filled from array resources
 * and get listener objects that receive this activity. The city and sport pickers report back
 * through onActivityResult with request codes 1 and 2, and the chosen codes and labels are stored
 * in package-visible fields that those listener classes can reach.
 */
package cn.melnotec.app.movegod.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.StringUtils;

public class FilterActivity extends Activity {
	// 上下文
	Context context;
	// 返回按钮
	private ImageButton backButton;
	// 标题
	private TextView titleText;
	// 副标题
	private TextView subtitleText;
	// 体育的按钮
	private Button sportButton;
	/**
	 * Its text is set to the chosen sport name. The f_txt_sport view, by contrast, is wired to
	 * FilterConfirmClickListener.
	 */
	private Button sportNameButton;
	// 城市按钮
	private Button cityButton;
	// 运动项目体育项目大布局
	private LinearLayout sportLayout;
	// 城市大布局
	private LinearLayout cityLayout;
	
	//性别大布局
	private LinearLayout sexLayout;
	//身份大布局
	private LinearLayout masterLayout;
	//等级大布局
	private LinearLayout gradeLayout;
	//金币大布局
	private LinearLayout goldLayout;
	//时间大布局
	private LinearLayout timeLayout;
	
	//性别
	private Spinner sexSpinner;
	//身份
	private Spinner masterSpinner;
	//等级
	private Spinner gradeSpinner;
	//金币
	private Spinner goldSpinner;
	//时间
	private Spinner timeSpinner;

	
	/**
	 * These flags are boxed and start as false. Each becomes true only when its key is present and
	 * set to true.
	 */
	Boolean showSport = false;//是否显示运动项目
	Boolean sportShowAll = false;//运动项目是否显示一级分类
	Boolean showCity = false; //是否显示城市
	Boolean cityShowAll = false;//城市是否显示一级分类
	Boolean showSex = false;       //是否显示性别过滤
	Boolean showMaster = false;    //是否显示身份过滤
	Boolean showGrade = false;     //是否显示等级过滤
	Boolean showGold = false;      //是否显示(人气)金币
	Boolean showTime = false;      //是否显示时间
	
	/**
	 * When true, both the title and the subtitle are replaced.
	 */
	private Boolean changeTitle = false; //是否更改标题
	
	// 控制 是否已经激活 城市或运动项目
	int pendingIndex = 0;

	// 接收其它页面返回的值
	// 城市
	private String provinceName;// 省的名称
	/**
	 * Set from the city picker result. It is only used to build cityLabel.
	 */
	private String cityName;// 市的名称
	private String areaName;// 区域的名称
	/**
	 * Text shown on the city button. It keeps its previous value when the picker returns an
	 * unknown type.
	 */
	String cityLabel;// 标签信息
	/**
	 * Province, city and area codes are overwritten together on every city result, even when a
	 * lower level is absent.
	 */
	String provinceCode;// 省编号
	String cityCode;// 市编号
	String areaCode;// 区域编号
	// 运动项目
	String sportPid; // 运动项目 一级分类id
	private String sportName; // 运动项目名称
	/**
	 * Remains 0 when the key is absent. The -1 default only applies when the key exists but is not
	 * an int.
	 */
	int cityMaxType; //城市的类型 1：省 2：市 3：区
	int sportMaxType; //运动项目的类型
	/**
	 * Stored beside sportPid from the same result bundle.
	 */
	String sportCid; // 运动项目 二级分类id

	// 性别
	int[] sexValues = {0,1,2};
	/**
	 * Index into sexValues, starting at 0 to match the spinner's first item. Values equal their
	 * index, so sexValues[2] is 2.
	 */
	int sexIndex = 0;
	// 身份
	int[] masterValues = {0,1,2,3};
	/**
	 * Index into masterValues, with four possible values from 0 to 3.
	 */
	int masterIndex = 0;
	// 等级
	int[] gradeValues = {0,1,2,3,4};
	/**
	 * Index into gradeValues, with five possible values from 0 to 4.
	 */
	int gradeIndex = 0;
	// （人气）金币
	int[] goldValues = {0,1,2,3};
	/**
	 * Index into goldValues, with four possible values from 0 to 3.
	 */
	int goldIndex = 0;
	// 时间
	int[] timeValues = {0,1,2,3,4};

	// 加载布局
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The listener wiring below sits outside the inner try blocks. If any of those views is
		// null, the outer catch reports it and the remaining listeners are never attached.
		try {
			super.onCreate(savedInstanceState);
			// 布局
			setContentView(R.layout.activity_filter);
			// 对象
			try {
				// 获取id
				backButton = (ImageButton) findViewById(R.id.f_top_back);
				titleText = (TextView) findViewById(R.id.f_top_title);
				subtitleText = (TextView) findViewById(R.id.f_txt_sub_title);
				sportButton = (Button) findViewById(R.id.f_txt_sport);
				sportNameButton = (Button) findViewById(R.id.f_text_sport);
				cityButton = (Button) findViewById(R.id.f_txt_address);
				//大布局
				sportLayout = (LinearLayout) findViewById(R.id.f_layout_sport);
				cityLayout = (LinearLayout) findViewById(R.id.f_layout_address);
				sexLayout = (LinearLayout) findViewById(R.id.f_layout_sex);
				masterLayout = (LinearLayout) findViewById(R.id.f_layout_master);
				gradeLayout = (LinearLayout) findViewById(R.id.f_layout_grade);
				goldLayout = (LinearLayout) findViewById(R.id.f_layout_gold);
				timeLayout = (LinearLayout) findViewById(R.id.f_layout_day);
				//下拉框
				sexSpinner = (Spinner)findViewById(R.id.f_spinner_sex);
				masterSpinner = (Spinner)findViewById(R.id.f_spinner_master);
				gradeSpinner = (Spinner)findViewById(R.id.f_spinner_grade);
				goldSpinner = (Spinner)findViewById(R.id.f_spinner_gold);
				timeSpinner = (Spinner)findViewById(R.id.f_spinner_day);
			} catch (Exception e) {
				ExceptionReporter.report(e);
			}
			
			try {
				// 上下文
				context = this;

				Intent intent = getIntent();
				Bundle initBundle = intent.getBundleExtra("initValues");
				// Without a bundle, every flag stays false and each section keeps the visibility
				// set in the layout.
				if (initBundle != null) {
					//运动项目
					if (initBundle.containsKey("isShowSport")) {
						showSport = initBundle.getBoolean("isShowSport",false);
						if (showSport) {sportLayout.setVisibility(View.VISIBLE);}
					}
					if (initBundle.containsKey("sportShowAll")) {
						sportShowAll = initBundle.getBoolean("sportShowAll",false);
					}
					if(initBundle.containsKey("sportMaxType")){
						// Read only when the key is present, so an absent key keeps the field's
						// earlier value.
						sportMaxType = initBundle.getInt("sportMaxType",-1);
					}
					//城市
					if (initBundle.containsKey("isShowCity")) {
						showCity = initBundle.getBoolean("isShowCity",false);
						if (showCity) {cityLayout.setVisibility(View.VISIBLE);}
					}
					if (initBundle.containsKey("cityShowAll")) {
						cityShowAll = initBundle.getBoolean("cityShowAll",false);
					}
					if(initBundle.containsKey("cityMaxType")){
						cityMaxType = initBundle.getInt("cityMaxType",-1);
					}
					//标题
					if (initBundle.containsKey("isChangeTitle"))  {
						changeTitle = initBundle.getBoolean("isChangeTitle", false);
						// Both texts switch to the filter wording, and nothing else depends on
						// this flag here.
						if (changeTitle) {titleText.setText(R.string.title_filter);subtitleText.setText(R.string.txt_filter_hint);}
					}					
					//性别
					if (initBundle.containsKey("isShowSex")) {
						showSex = initBundle.getBoolean("isShowSex", false);
						if (showSex) {sexLayout.setVisibility(View.VISIBLE);}
					}
					//身份
					if (initBundle.containsKey("isShowMaster")) {
						showMaster = initBundle.getBoolean("isShowMaster", false);
						if (showMaster) {masterLayout.setVisibility(View.VISIBLE);}
					}
					//等级
					if (initBundle.containsKey("isShowGrade")) {
						showGrade = initBundle.getBoolean("isShowGrade", false);
						if (showGrade) {gradeLayout.setVisibility(View.VISIBLE);}
					}
					//人气/金币
					if (initBundle.containsKey("isShowGold")) {
						showGold = initBundle.getBoolean("isShowGold", false);
						if (showGold) {goldLayout.setVisibility(View.VISIBLE);}
					}	
					//时间
					if (initBundle.containsKey("isShowTime")) {
						showTime = initBundle.getBoolean("isShowTime", false);
						if (showTime) {timeLayout.setVisibility(View.VISIBLE);}
					}	
				}
				
				//设置下拉框
				//--------------------------------性别
				ArrayAdapter<CharSequence> sexAdapter = ArrayAdapter.createFromResource(context, R.array.sex_array, R.layout.spinner_item);
		        // The closed spinner uses the app's item layout, while the open list uses the
		        // platform's standard dropdown row. Selection starts at position 0, which matches
		        // the index fields.
		        sexAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		        sexSpinner.setAdapter(sexAdapter);
		        //--------------------------------身份
		        ArrayAdapter<CharSequence> masterAdapter = ArrayAdapter.createFromResource(context, R.array.master_array, R.layout.spinner_item);
		        masterAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		        masterSpinner.setAdapter(masterAdapter);
		        //--------------------------------等级
		        ArrayAdapter<CharSequence> gradeAdapter = ArrayAdapter.createFromResource(context, R.array.grade_array, R.layout.spinner_item);
		        gradeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		        gradeSpinner.setAdapter(gradeAdapter);
		        //--------------------------------人气/金币
		        ArrayAdapter<CharSequence> goldAdapter = ArrayAdapter.createFromResource(context, R.array.gold_array, R.layout.spinner_item);
		        goldAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		        goldSpinner.setAdapter(goldAdapter);
		        //--------------------------------时间
		        ArrayAdapter<CharSequence> timeAdapter = ArrayAdapter.createFromResource(context, R.array.day_array, R.layout.spinner_item);
		        timeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		        timeSpinner.setAdapter(timeAdapter);
			} catch (Exception e) {
				ExceptionReporter.report(e);
			}
			//对象监听
			backButton.setOnClickListener(new FilterCloseClickListener(this));
			sportButton.setOnClickListener(new FilterConfirmClickListener(this));
			sportNameButton.setOnClickListener(new FilterSportClickListener(this));
			cityButton.setOnClickListener(new CitySelectClickListener(this));
			//下拉框监听
			sexSpinner.setOnItemSelectedListener(new FilterSexSelectListener(this));
			masterSpinner.setOnItemSelectedListener(new FilterMasterSelectListener(this));
			gradeSpinner.setOnItemSelectedListener(new FilterGradeSelectListener(this));
			goldSpinner.setOnItemSelectedListener(new FilterGoldSelectListener(this));
			timeSpinner.setOnItemSelectedListener(new FilterTimeSelectListener(this));
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}

	// 接收城市或运动项目的选择结果
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// resultCode is not checked, so any returned data is applied, and a cancel without data is
		// ignored.
		super.onActivityResult(requestCode, resultCode, data);
		// 如果是城市选择
		if (requestCode == 1 && data != null) {
			// The keys mix cases ("provinceCode" against "citycode"), so the picker must use
			// exactly these spellings.
			Bundle bundle = data.getBundleExtra("city");
			// 获取城市类型 1：省 2：市 3：区
			int cityType = bundle.getInt("type");
			// 省的信息
			provinceCode = bundle.getString("provinceCode");
			provinceName = bundle.getString("provinceName");
			// 市的信息
			cityCode = bundle.getString("citycode");
			cityName = bundle.getString("cityname");
			// 区的信息
			areaCode = bundle.getString("areacode");
			areaName = bundle.getString("areaname");
			// The label joins the levels with spaces. Type 2 with province "A" and city "B" gives
			// "A B", while type 1 with province code "00" gives 不限.
			switch (cityType) {
			case 1:
				cityLabel = provinceName;
				if("00".equals(provinceCode)){
					cityLabel = "不限";
				}
				break;
			case 2:
				cityLabel = provinceName + " " + cityName;
				break;
			case 3:
				cityLabel = provinceName + " " + cityName + " " + areaName;
				break;
			}
			// An empty label leaves the button's earlier text in place.
			if (!StringUtils.isEmpty(cityLabel)) {
				cityButton.setText(cityLabel);
			}

		} else if (requestCode == 2 && data != null) { // 如果是运动项目选择
			Bundle bundle = data.getBundleExtra("sport");
			sportPid = bundle.getString("sportpid");
			sportCid = bundle.getString("sportcid");
			sportName = bundle.getString("sportname");
			// Sport id "00" replaces whatever name was returned with 不限.
			if("00".equals(sportPid)){
				sportName = "不限";
			}
			// Tests sportPid rather than sportName, so an empty name with a valid id still clears
			// the button text.
			if (!StringUtils.isEmpty(sportPid)) {
				sportNameButton.setText(sportName);
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Paired with StatService.onResume for page statistics.
		com.baidu.mobstat.StatService.onPause(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		com.baidu.mobstat.StatService.onResume(this);
	}
}
