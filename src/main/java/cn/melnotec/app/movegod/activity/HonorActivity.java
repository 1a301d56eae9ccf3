/*
 * Shows a grid of honors for the member whose id arrives under "memberid", and shows the edit
 * button only when that member is the logged-in user. loadHonors runs an HonorLoadThread on the
 * shared pool. showHonors reads listResponse, sets an empty view when Total is 0 and appends the
 * parsed rows to honors for the TagAdapter. onRestart clears the list and loads page 1 again, so
 * coming back to the screen shows fresh data.
 */
package cn.melnotec.app.movegod.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.movegod.adapter.TagAdapter;
import cn.melnotec.app.movegod.data.UserPreferences;
import cn.melnotec.app.movegod.model.Honor;
import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.StringUtils;
import cn.melnotec.app.utils.ThreadPool;
import cn.melnotec.app.utils.ToastUtils;

import com.baidu.mobstat.StatService;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HonorActivity extends Activity {
	private ImageButton backButton;
	private TextView ownerHint;
	private Button editButton;
	private GridView gridView;

	PullToRefreshGridView honorList;
	/**
	 * Backing list shared with honorAdapter; showHonors appends to it and onRestart clears it.
	 */
	List<Honor> honors;
	TagAdapter honorAdapter;

	Map<String, Object> listResponse;
	int total;
	int page;
	TextView emptyText;
	boolean refreshing = false;
	
	/**
	 * Public field that stays null when the "memberid" key is missing, in which case the edit
	 * button stays hidden.
	 */
	public String targetMemberId;
	private UserPreferences session;
	private String myMemberId;
	
	Handler handler = new HonorHandler(this);
	
	final void loadHonors() {
		HonorLoadThread loader = new HonorLoadThread(this);
		ThreadPool.getThreadPool().execute(loader);
	}

	static void showHonors(HonorActivity activity) {
		try {
			// The refresh spinner is stopped first, so it also stops when the reply is missing or
			// reports failure.
			activity.honorList.onRefreshComplete();
			if (activity.listResponse != null && !"".equals(activity.listResponse)) {
				if ("1".equals(activity.listResponse.get("code"))) {
					Map data = (Map) activity.listResponse.get("data");
					activity.total = StringUtils.toInt(data.get("Total"));
					// A new empty view is inflated on each reply, and it is attached to the grid
					// only when the total is 0.
					View emptyView = LayoutInflater.from(activity).inflate(R.layout.honor_empty_view, null);
					if (activity.total == 0) {
						activity.emptyText = (TextView) emptyView.findViewById(R.id.honor_empty_text);
						activity.emptyText.setText(R.string.honor_empty_text);
						activity.honorList.setEmptyView(emptyView);
					} else {
						activity.honorList.removeView(emptyView);
					}
					List rows = (List) data.get("Rows");
					for (int index = 0; index < rows.size(); index++) {
						Map row = (Map) rows.get(index);
						Honor honor = new Honor();
						// String.valueOf turns any missing field into the text "null" instead of
						// throwing.
						honor.setHonorId(String.valueOf(row.get("id")));
						honor.setHonorName(String.valueOf(row.get("identityname")));
						honor.setHonorIcon(String.valueOf(row.get("identityicon")));
						honor.setHonorState(String.valueOf(row.get("status")));
						// Rows are appended, so honors grows with each reply until onRestart
						// clears it.
						activity.honors.add(honor);
					}
					new StringBuilder("\u5f53\u524d\u9875\u6570\u636e\u6761\u6570\uff1a").append(activity.honors.size());
					activity.honorAdapter.updateList(activity.honors);
					return;
				}
				ToastUtils.show(activity, R.string.toast_load_honors_failed);
			} else {
				ToastUtils.show(activity, R.string.toast_network_no_response);
			}
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.activity_honor);
			
			try {
				this.backButton = (ImageButton)this.findViewById(R.id.back_button);
				this.editButton = (Button)this.findViewById(R.id.editButton);
				this.ownerHint = (TextView)this.findViewById(R.id.commentaryButton);
				this.honorList = (PullToRefreshGridView)this.findViewById(R.id.honor_list);
				this.gridView = this.honorList.getRefreshableView();
			} catch (Exception e) {
				ExceptionReporter.report(e);
			}
			
			try {
				Bundle values = this.getIntent().getBundleExtra("initValues");
				if(values != null) {
					if(values.containsKey("memberid")) {
						this.targetMemberId = values.getString("memberid");
					}
				}
				
				this.session = new UserPreferences(this);
		        this.myMemberId = session.getUserId();
		        
		        // The emptiness check guards against a logged-out user; ids "42" and "42" show the
		        // edit button, while an empty id hides it.
		        if(!StringUtils.isEmpty(this.myMemberId) && this.myMemberId.equals(this.targetMemberId)) {
		        	this.ownerHint.setText(R.string.owner_honor_tip);
			        this.editButton.setVisibility(View.VISIBLE);
		        } else {
		        	this.ownerHint.setText(R.string.other_honor);
				    this.editButton.setVisibility(View.GONE);
		        }
		        
			    this.honors = new ArrayList<Honor>();
		        this.honorAdapter = new TagAdapter(this, this.honors, true);
			    this.gridView.setAdapter(this.honorAdapter);
			    
			    // The spinner is shown before page 1 is requested; showHonors stops it when the
			    // reply arrives.
			    this.honorList.setRefreshing();
			    this.page = 1;
			    this.loadHonors();
			} catch (Exception e) {
				ExceptionReporter.report(e);
			}
			
			try {
				this.backButton.setOnClickListener(new HonorCloseListener(this));
                this.editButton.setOnClickListener(new HonorUploadClickListener(this));
            	this.gridView.setOnItemClickListener(new HonorItemClickListener(this));
            	this.honorList.setOnRefreshListener(new HonorRefreshListener(this));
			} catch (Exception e) {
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
    	
    	// The list is cleared before the reload so that the returned rows are not added twice.
    	this.honors.clear();
    	this.page = 1;
    	this.loadHonors();
    }

    @Override
	protected void onResume() {
		super.onResume(); 
		StatService.onResume(this);
    }
}
