/*
 * Shows the gifts a member has received in a pull-to-refresh grid, with a popup prepared for gift
 * details. onCreate finds the views, inflates the popup, reads the member id and sets up an empty
 * giftItems list behind a CoinAdapter. It then calls loadData, which queues a GiftListFetchThread
 * bound to this activity on the shared pool. showLoadResult turns each response row into a Gift,
 * appends it and passes the whole list to the adapter. The popup views, page, response and the
 * list are package-visible fields for the task, handler and listeners that receive this activity.
 */
package cn.melnotec.app.movegod.activity;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.movegod.adapter.CoinAdapter;
import cn.melnotec.app.movegod.data.DataManager;
import cn.melnotec.app.movegod.data.UserPreferences;
import cn.melnotec.app.movegod.model.Gift;
import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.StringUtils;
import cn.melnotec.app.utils.ThreadPool;
import cn.melnotec.app.utils.ToastUtils;

public class UserGiftActivity extends Activity {
	PullToRefreshGridView refreshGrid;
    private GridView gridView;
    List<Gift> giftItems;
    CoinAdapter giftAdapter;
    int page;
    Map<String, Object> response;
    int totalCount;
    boolean hasMore = false;
    private ImageButton backButton;
    private TextView titleView;
    Handler handler = new UserGiftHandler(this);
    private UserPreferences userManager;
	private String currentUserId;
	String memberId;
	PopupWindow giftPopup;
	RelativeLayout popupLayout;
	ImageView popupImage;
	TextView popupNameText;
	TextView popupValueText;
	lib.image.loader.ImageLoader giftSession;
    
	@Override
	protected void onCreate(Bundle saveInstance) {
    	try {
    		super.onCreate(saveInstance);
    		setContentView(R.layout.user_gift_activity);
    		try {
    			this.backButton = ((ImageButton) findViewById(R.id.back_button));
    			this.titleView = ((TextView) findViewById(R.id.gift_title_text));
    			this.refreshGrid = ((PullToRefreshGridView) findViewById(R.id.user_gift_list));
    			this.gridView = ((GridView) this.refreshGrid.getRefreshableView());
    			LayoutInflater mlayoutInflater = LayoutInflater.from(this);
    			// The popup layout is inflated once without a parent. Its image, name and value
    			// views are kept in fields so they can be filled later.
    			View popupViewLayout = mlayoutInflater.inflate(R.layout.gift_popview, null);
    			// A width and height of -2 are ViewGroup.LayoutParams.WRAP_CONTENT, so the popup
    			// sizes itself to its content.
    			this.giftPopup = new PopupWindow(popupViewLayout, -2, -2);
    			this.giftPopup.setFocusable(true);
    			this.giftPopup.setBackgroundDrawable(new BitmapDrawable());
    			this.giftPopup.setSoftInputMode(16);
    			this.popupLayout = ((RelativeLayout) popupViewLayout.findViewById(R.id.popup_layout));
    			this.popupImage = ((ImageView) popupViewLayout.findViewById(R.id.popup_img));
    			this.popupNameText = ((TextView) popupViewLayout.findViewById(R.id.popup_name));
    			this.popupValueText = ((TextView) popupViewLayout.findViewById(R.id.popup_value));
    		} catch (Exception e) {
    			ExceptionReporter.report(e);
    		}
    		try {
    			Bundle initValues = getIntent().getBundleExtra("initValues");
    			if ((initValues != null) && (initValues.containsKey("memberid"))) {
    				this.memberId = initValues.getString("memberid");
    			}
    			this.userManager = new UserPreferences(this);
    			this.currentUserId = this.userManager.getUserId();
    			// Only the title depends on whether members are viewing their own gifts.
    			if ((!StringUtils.isEmpty(currentUserId)) && currentUserId.equals(memberId)) {
    				this.titleView.setText(R.string.user_gift_title);
    			}
    			this.giftItems = new ArrayList<Gift>();
    			this.giftAdapter = new CoinAdapter(this, giftItems, true, false);
    			this.gridView.setAdapter(this.giftAdapter);
    			// The refresh indicator is stopped by onRefreshComplete in showLoadResult.
    			this.refreshGrid.setRefreshing();
    			this.page = 1;
    			loadData();
    			// giftSession is created after loadData has queued the first fetch. It is skipped
    			// if anything earlier in this try throws.
    			this.giftSession = new DataManager(this, (byte) 0).getManager();
    		} catch (Exception e) {
    			ExceptionReporter.report(e);
    		}
    		// Listener setup has its own try, so a failure here is reported without reaching the
    		// outer catch.
    		try {
    			this.backButton.setOnClickListener(new UserGiftBackClickListener(this));
    			this.gridView.setOnItemClickListener(new UserGiftSenderItemClickListener(this));
    			this.refreshGrid.setOnRefreshListener(new UserGiftRefreshListener(this));
    		} catch (Exception e) {
    			ExceptionReporter.report(e);
    		}
    	} catch (Exception e) {
    		ExceptionReporter.report(e);
    	}
    }
    
    /**
     * Each call queues a new GiftListFetchThread; onCreate sets page to 1 first.
     */
    final void loadData() {
    	GiftListFetchThread task = new GiftListFetchThread(this);
    	ThreadPool.getThreadPool().execute(task);
    }

    // Appends the loaded page to the grid, or shows a message when the load failed
    static void showLoadResult(UserGiftActivity activity) {
        try {
            activity.refreshGrid.onRefreshComplete();
            // A null response shows load_failed; a code other than the string "1" shows the
            // gift-specific failure toast.
            if (activity.response != null && !"".equals(activity.response)) {
                if ("1".equals(activity.response.get("code"))) {
                    Map data = (Map) activity.response.get("data");
                    activity.totalCount = StringUtils.toInt(data.get("Total"));
                    // A total of 0 gives the empty toast, but the rows are still read.
                    if (activity.totalCount == 0) {
                        ToastUtils.show(activity, R.string.user_gift_empty);
                    }
                    List rows = (List) data.get("Rows");
                    for (int i = 0; i < rows.size(); i++) {
                        Map row = (Map) rows.get(i);
                        Gift gift = new Gift();
                        // String.valueOf passes the text "null" for any key a row lacks, so every
                        // value given to the setters is non-null. For example, a row without
                        // "sendicon" gets sendIcon "null".
                        gift.setGiftId(String.valueOf(row.get("giftid")));
                        gift.setGiftIcon(String.valueOf(row.get("icon")));
                        gift.setGiftName(String.valueOf(row.get("name")));
                        gift.setGiftType(String.valueOf(row.get("type")));
                        gift.setGiftGold(String.valueOf(row.get("gold")));
                        gift.setSendId(String.valueOf(row.get("sendid")));
                        gift.setSendNickname(String.valueOf(row.get("sendname")));
                        gift.setSendIcon(String.valueOf(row.get("sendicon")));
                        gift.setSendTime(String.valueOf(row.get("createtime")));
                        activity.giftItems.add(gift);
                    }
                    new StringBuilder("\u5f53\u524d\u9875\u6570\u636e\u6761\u6570\uff1a").append(activity.giftItems.size());
                    // The adapter's updateList gets the whole accumulated list, not only the rows
                    // just added.
                    activity.giftAdapter.updateList(activity.giftItems);
                    return;
                }
                ToastUtils.show(activity, R.string.user_gift_load_failed);
            } else {
                ToastUtils.show(activity, R.string.load_failed);
            }
        } catch (Exception e) {
            ExceptionReporter.report(e);
        }
    }
    
    /**
     * onPause and onResume report to StatService in matching pairs.
     */
    protected void onPause() {
    	super.onPause();
    	StatService.onPause(this);
    }

	protected void onResume() {
		super.onResume();
    	StatService.onResume(this);
	}
}
