/*
 * Lets the user buy a recommendation for a region picked in SelectCityActivity, and shows how long
 * an existing recommendation lasts. onCreate reads the type, defaulting to 3, and calls
 * loadRecommand(3). It then fills the hint text and opens the city selector at once. A city pick
 * calls loadRecommand(2), and requestSubmit calls loadRecommand(4). Each of these runs a
 * GetRecommandRequestThread on the shared pool with that code. The static methods read the reply
 * maps held in endTimeResponse, goldResponse and submitResponse, then update the views or finish
 * with a result.
 */
package cn.melnotec.app.movegod.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.movegod.data.UserPreferences;
import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.StringUtils;
import cn.melnotec.app.utils.ThreadPool;
import cn.melnotec.app.utils.ToastUtils;

import com.baidu.mobstat.StatService;

import java.util.List;
import java.util.Map;

public class GetRecommandActivity extends Activity {
	/**
	 * Set to true by showRecommendState when a recommendation already exists; showSubmitResult
	 * sets it back to false.
	 */
	boolean hasRecommended = false;
	
	TextView timeLabel;
	TextView timeText;
	Button submitButton;
	
	String memberId;
	String targetId;
	/**
	 * Defaults to 3, and the "type" extra can override it. Only type 3 sets the icon and makes
	 * targetId the current member.
	 */
	int type = 3;
	/**
	 * Filled by showGoldCount from the first row's "goldnum", and stays 0 until a successful reply
	 * arrives.
	 */
	int goldCount;
	String provinceCode;
	private String provinceName;
	String cityCode;
	private String cityName;
	String areaText;
	private UserPreferences session;
	
	private ImageButton backButton;
	private ImageView typeIcon;
	
	Map<String, Object> goldResponse;
	TextView hintText;
	
	Map<String, Object> endTimeResponse;
	Map<String, Object> submitResponse;
	int limit = 100;
	
	Handler handler = new GetRecommandHandler(this);
	
	/**
	 * The selector's reply comes back in onActivityResult under request code 1.
	 */
	final void showCitySelector() {
		Intent intent = new Intent(this, SelectCityActivity.class);
		Bundle values = new Bundle();
		values.putBoolean("showAll", false);
		values.putInt("maxType", 2);
		intent.putExtra("initValues", values);
		this.startActivityForResult(intent, 1);
	}
	
	final void loadRecommand(int type) {
		GetRecommandRequestThread getter = new GetRecommandRequestThread(this, type);
		ThreadPool.getThreadPool().execute(getter);
	}

	/**
	 * A missing reply shows the network toast. A reply whose code is "1" changes nothing, so the
	 * screen keeps its default purchase state.
	 */
	static void showRecommendState(GetRecommandActivity activity) {
		try {
			if (activity.endTimeResponse != null && !"".equals(activity.endTimeResponse)) {
				// Any code other than "1" is treated as already recommended, and that reply holds
				// the end time. rows.get(0) throws on an empty list, and the exception is only
				// reported.
				if (!"1".equals(activity.endTimeResponse.get("code"))) {
					Map data = (Map) activity.endTimeResponse.get("data");
					List rows = (List) data.get("Rows");
					// Only the first row is read. String.valueOf turns a missing "endtime" into
					// the text "null" before formatting.
					String endTime = String.valueOf(((Map) rows.get(0)).get("endtime"));
					activity.timeLabel.setText(R.string.recommend_valid_until);
					String timeInfo = String.valueOf(StringUtils.formatTimeLeft(endTime)) + ToastUtils.getString(activity, R.string.recommend_end_suffix);
					SpannableStringBuilder builder = new SpannableStringBuilder(timeInfo);
					// Colors every character except the last five in red; a 12-character text gets
					// red on indexes 0 to 6. A text shorter than five characters makes setSpan
					// throw, and the exception is only reported.
					builder.setSpan(new ForegroundColorSpan(Color.RED), 0, timeInfo.length() - 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					activity.timeText.setText(builder);
					activity.hintText.setVisibility(View.INVISIBLE);
					// Greys out the button and hides the hint to mark the existing recommendation.
					activity.submitButton.setBackgroundResource(R.drawable.btn_no_buy);
					activity.submitButton.setTextColor(0xff666666);
					activity.hasRecommended = true;
				}
			} else {
				ToastUtils.show(activity, R.string.toast_network_no_response);
			}
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}

	static void showGoldCount(GetRecommandActivity activity) {
		try {
			if (activity.goldResponse != null && !"".equals(activity.goldResponse)) {
				// A code other than "1" is ignored without a toast, and goldCount keeps its
				// previous value.
				if ("1".equals(activity.goldResponse.get("code"))) {
					Map data = (Map) activity.goldResponse.get("data");
					List rows = (List) data.get("Rows");
					activity.goldCount = StringUtils.toInt(((Map) rows.get(0)).get("goldnum"));
				}
			} else {
				ToastUtils.show(activity, R.string.toast_network_no_response);
			}
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}

	static void showSubmitResult(GetRecommandActivity activity) {
		try {
			// Reset before the reply is checked, so every outcome clears the flag.
			activity.hasRecommended = false;
			if (activity.submitResponse != null && !"".equals(activity.submitResponse)) {
				if ("1".equals(activity.submitResponse.get("code"))) {
					ToastUtils.show(activity, R.string.toast_recommend_bought);
					Intent intent = new Intent();
					Bundle values = new Bundle();
					// The caller receives "flag" true inside "initValues" only after a successful
					// purchase.
					values.putBoolean("flag", true);
					intent.putExtra("initValues", values);
					activity.setResult(RESULT_OK, intent);
					activity.finish();
				} else if ("Error_8".equals(String.valueOf(activity.submitResponse.get("data")))) {
					ToastUtils.show(activity, R.string.toast_recommend_rejected);
					activity.finish();
				} else {
					// Any other failure keeps the screen open so the user can try again.
					ToastUtils.show(activity, R.string.toast_recommend_buy_failed);
				}
			} else {
				ToastUtils.show(activity, R.string.toast_network_no_response);
			}
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}

	/**
	 * Submission uses request code 4 on the same request thread.
	 */
	static void requestSubmit(GetRecommandActivity activity) {
		activity.loadRecommand(4);
	}
		
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        
        switch (requestCode) {
        case 1:
        	// The data is null when the selector closes without a result, and in that case nothing
        	// here changes.
        	if(data != null) {
        		Bundle result = data.getBundleExtra("city");
        		int resultType = result.getInt("type");
        		this.provinceCode = result.getString("provinceCode");
        		this.provinceName = result.getString("provinceName");
        		this.cityCode = result.getString("citycode");
        		this.cityName = result.getString("cityname");
        		
        	    // Type 1 uses the province name and type 2 uses the province and city names; any
        	    // other type leaves areaText unchanged.
        	    switch (resultType) {
        	    case 1:
        	    	this.areaText = this.provinceName;
        	    	break;
        	    case 2:
        	    	this.areaText = this.provinceName + " " + this.cityName;
        	    	break;
        	    default:
        	    	break;
        	    }
        	    
            	// A pick with an empty province or city code sends no request.
            	if(!StringUtils.isEmpty(provinceCode) && !StringUtils.isEmpty(cityCode)) {
            		this.loadRecommand(2);
            	}
            	break;
        	}
        default:
            break;
        }
    }
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	try {
    		super.onCreate(savedInstanceState);
    		setContentView(R.layout.activity_getrecommand);
    		
    		try {
    			this.backButton = (ImageButton)this.findViewById(R.id.back_button);
    	        this.typeIcon = (ImageView)this.findViewById(R.id.typeIcon);
    	        this.timeLabel = (TextView)this.findViewById(R.id.timeLabel);
    	        this.timeText = (TextView)this.findViewById(R.id.timeText);
    	        this.hintText = (TextView)this.findViewById(R.id.hintText);
    	        this.submitButton = (Button)this.findViewById(R.id.submitButton);
    		} catch(Exception e){
    			ExceptionReporter.report(e);
    		}
    		
    		try{
    			Bundle values = this.getIntent().getBundleExtra("initValues");
    			if(values != null) {
    	      	    if(values.containsKey("type")) {
    	      	    	this.type = values.getInt("type", 3);
    	      	    }
    	        } 
    			
    			this.session = new UserPreferences(this);
    			this.memberId = session.getUserId();
    			
    			// The state request starts before the type check and the city selector, so its
    			// reply may arrive while the selector is open.
    			this.loadRecommand(3);
    			
    			if(type == 3) {
    				this.typeIcon.setImageResource(R.drawable.get_recommand_label);
    				// For type 3 the recommendation targets the member who is logged in.
    				this.targetId = this.memberId;
    			}
    			
    			String baseInfo = ToastUtils.getString(this, R.string.get_recommand_info);
    			SpannableStringBuilder builder = new SpannableStringBuilder(baseInfo);
    			ForegroundColorSpan fontColor = new ForegroundColorSpan(Color.RED);
    			// Colors the characters at indexes 5 to 7 of the hint string in red.
    			builder.setSpan(fontColor, 5, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    			this.hintText.setText(builder);
    			
    			// The city selector opens as soon as this screen is created.
    			this.showCitySelector();
    		}catch(Exception e){
    			ExceptionReporter.report(e);
    		}
    	 
    		 
    		try{
    			this.backButton.setOnClickListener(new GetRecommandCloseListener(this));
                this.submitButton.setOnClickListener(new GetRecommandBuyListener(this));
    		} catch(Exception e){
    			ExceptionReporter.report(e);
    		}
    	} catch (Exception e) {
			ExceptionReporter.report(e);
		}
    }
    
    @Override
	protected void onPause() {
		super.onPause(); 
		// Paired with StatService.onResume so that the statistics SDK can time this page.
		StatService.onPause(this);
	}

    @Override
    protected void onRestart() {
    	super.onRestart();
    	
    	// Requests the recommendation state again each time the activity returns from the stopped
    	// state.
    	this.loadRecommand(3);
    }

    @Override
	protected void onResume() {
		super.onResume(); 
		StatService.onResume(this);
    }
}
