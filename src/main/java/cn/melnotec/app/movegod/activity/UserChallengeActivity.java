/*
 * Lists the challenges of one member in a pull-to-refresh list. onCreate reads the member id, sets
 * up an empty challengeItems list behind a ProductCardAdapter and calls loadData, which queues a
 * UserChallengeLoadThread bound to this activity on the shared pool. showLoadResult turns each
 * response row into a Challenge, choosing which row keys describe the rival by whether the viewed
 * member created the challenge. It then appends the challenge and recomputes hasMore. onRestart
 * clears the list and loads page 1 again.
 */
package cn.melnotec.app.movegod.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.movegod.adapter.ProductCardAdapter;
import cn.melnotec.app.movegod.data.UserPreferences;
import cn.melnotec.app.movegod.model.Challenge;
import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.StringUtils;
import cn.melnotec.app.utils.ThreadPool;
import cn.melnotec.app.utils.ToastUtils;

public class UserChallengeActivity extends Activity {
	public String memberId;
	PullToRefreshListView refreshList;
    private ListView listView;
    List<Challenge> challengeItems;
    ProductCardAdapter challengeAdapter;
    int page;
    Map<String, Object> response;
    int totalCount;
    boolean hasMore = false;
    Context context;
    private ImageButton backButton;
    private TextView titleView;
    Handler handler = new UserChallengeHandler(this);
    private UserPreferences userManager;
	private String currentUserId;
    
    @Override
	protected void onCreate(Bundle saveInstance) {
    	try {
    		super.onCreate(saveInstance);
    		setContentView(R.layout.user_challenge_activity);
    		try {
    			this.backButton = ((ImageButton) findViewById(R.id.back_button));
    			this.titleView = ((TextView) findViewById(R.id.text_title));
    			this.refreshList = ((PullToRefreshListView) findViewById(R.id.challenge_list));
    			this.listView = ((ListView) this.refreshList.getRefreshableView());
    		} catch (Exception e) {
    			ExceptionReporter.report(e);
    		}
    		try {
    			context = this;
    			Bundle initValues = getIntent().getBundleExtra("initValues");
    	        if ((initValues != null) && (initValues.containsKey("memberid"))) {
    	            this.memberId = initValues.getString("memberid");
    	        }
    	        this.userManager = new UserPreferences(this);
    	        this.currentUserId = this.userManager.getUserId();
    	        // Only the title changes when members view their own challenges. A missing
    	        // "memberid" extra leaves memberId null and keeps the default title.
    	        if ((!StringUtils.isEmpty(currentUserId)) && currentUserId.equals(memberId)) {
    	        	this.titleView.setText(R.string.user_challenge_title);
    	        }
    	        challengeItems = new ArrayList<Challenge>();
	            challengeAdapter = new ProductCardAdapter(context, challengeItems);
	            listView.setAdapter(challengeAdapter);
	            // The indicator shown here is stopped by onRefreshComplete at the start of
	            // showLoadResult.
	            refreshList.setRefreshing();
	            page = 1;
	            loadData();
    		} catch (Exception e) {
    			ExceptionReporter.report(e);
    		}
    		this.backButton.setOnClickListener(new UserChallengeBackClickListener(this));
    		listView.setOnItemClickListener(new UserChallengeItemClickListener(this));
            refreshList.setOnRefreshListener(new UserChallengeRefreshListener(this));
    	} catch (Exception e) {
    		ExceptionReporter.report(e);
    	}
    }
    
    /**
     * Each call queues a new UserChallengeLoadThread; page is set to 1 before the calls in
     * onCreate and onRestart.
     */
    final void loadData() {
    	UserChallengeLoadThread task = new UserChallengeLoadThread(this);
    	ThreadPool.getThreadPool().execute(task);
    }

    // Appends the loaded page to the list; the rival's fields depend on whether the member created the challenge
    static void showLoadResult(UserChallengeActivity activity) {
        try {
            // Stopping the refresh indicator first means it ends whatever the response holds.
            activity.refreshList.onRefreshComplete();
            if (activity.response != null && !"".equals(activity.response)) {
                // A code other than the string "1" shows the challenge-specific failure toast; a
                // null response shows the generic load_failed toast.
                if ("1".equals(activity.response.get("code"))) {
                    Map data = (Map) activity.response.get("data");
                    activity.totalCount = StringUtils.toInt(data.get("Total"));
                    // A total of 0 shows the empty toast but does not stop the row loop.
                    if (activity.totalCount == 0) {
                        ToastUtils.show(activity.context, R.string.user_challenge_empty);
                    }
                    List rows = (List) data.get("Rows");
                    for (int i = 0; i < rows.size(); i++) {
                        Map row = (Map) rows.get(i);
                        Challenge challenge = new Challenge();
                        // String.valueOf turns a missing key into the text "null", never a null
                        // reference. getCreateid() below is therefore always non-null.
                        challenge.setId(String.valueOf(row.get("id")));
                        challenge.setCreateid(String.valueOf(row.get("createid")));
                        challenge.setChallengeResult(String.valueOf(row.get("result")));
                        challenge.setSportpid(String.valueOf(row.get("sportpid")));
                        challenge.setChallengeSport(String.valueOf(row.get("sportnames")));
                        challenge.setChallengeGold(String.valueOf(row.get("propsgold")));
                        challenge.setChallengeState(String.valueOf(row.get("isover")));
                        challenge.setIsUploadResult(String.valueOf(row.get("isupload")));
                        // winid and type go through toSafeString rather than String.valueOf, so a
                        // missing key gives whatever toSafeString returns instead of the text
                        // "null".
                        challenge.setWinid(StringUtils.toSafeString(row.get("winid")));
                        challenge.setChallengeType(StringUtils.toSafeString(row.get("type")));
                        // memberId must be non-null here; otherwise equals throws on the first
                        // row, the catch reports it and the adapter keeps its old items. When the
                        // viewed member is the creator, the rival comes from the r-prefixed keys
                        // plus "challengeid", and the challenge side comes from "objid" and
                        // "icon"; otherwise the two sets swap. Example: memberId "7" with createid
                        // "7" takes objId from "challengeid", while createid "9" takes it from
                        // "objid".
                        if (activity.memberId.equals(challenge.getCreateid())) {
                            challenge.setObjId(String.valueOf(row.get("challengeid")));
                            challenge.setObjIcon(String.valueOf(row.get("ricon")));
                            challenge.setObjName(String.valueOf(row.get("rnickname")));
                            challenge.setObjSex(String.valueOf(row.get("rsex")));
                            challenge.setObjSports(String.valueOf(row.get("rsptnames")));
                            challenge.setObjAutograph(String.valueOf(row.get("rsignature")));
                            challenge.setChallengeId(StringUtils.toSafeString(row.get("objid")));
                            challenge.setChallengeIcon(StringUtils.toSafeString(row.get("icon")));
                        } else {
                            challenge.setObjId(String.valueOf(row.get("objid")));
                            challenge.setObjIcon(String.valueOf(row.get("icon")));
                            challenge.setObjName(String.valueOf(row.get("nickname")));
                            challenge.setObjSex(String.valueOf(row.get("sex")));
                            challenge.setObjSports(String.valueOf(row.get("sptnames")));
                            challenge.setObjAutograph(String.valueOf(row.get("signature")));
                            challenge.setChallengeId(StringUtils.toSafeString(row.get("challengeid")));
                            challenge.setChallengeIcon(StringUtils.toSafeString(row.get("ricon")));
                        }
                        activity.challengeItems.add(challenge);
                    }
                    new StringBuilder("\u5f53\u524d\u9875\u6570\u636e\u6761\u6570\uff1a").append(activity.challengeItems.size());
                    // hasMore is true while fewer items are held than the total: 10 of 25 gives
                    // true, and 25 of 25 gives false.
                    if (activity.challengeItems.size() < activity.totalCount) {
                        activity.hasMore = true;
                    } else {
                        activity.hasMore = false;
                    }
                    // The adapter receives the whole accumulated list, not only this page.
                    activity.challengeAdapter.updateItems(activity.challengeItems);
                    return;
                }
                ToastUtils.show(activity.context, R.string.user_challenge_load_failed);
            } else {
                ToastUtils.show(activity.context, R.string.load_failed);
            }
        } catch (Exception e) {
            ExceptionReporter.report(e);
        }
    }
    
    @Override
    protected void onRestart() {
        super.onRestart();
        // Clearing before reloading stops showLoadResult's append from repeating rows. This relies
        // on challengeItems having been created in onCreate.
        challengeItems.clear();
        page = 1;
        loadData();
    }
    
    protected void onPause() {
    	super.onPause();
    	StatService.onPause(this);
    }

	protected void onResume() {
		super.onResume();
    	StatService.onResume(this);
	}
}
