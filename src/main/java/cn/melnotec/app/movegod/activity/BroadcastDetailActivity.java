/*
 * Shows one team broadcast, passed in as a serialized Broadcast, and lets the viewer reply through
 * a popup or ask to join the team. onCreate builds the views and a focusable reply PopupWindow,
 * and loads the cover through the ImageLoader taken from DataManager. It then picks the live or
 * history layout from getExtraH(). Network work goes through sendRequest, which runs a
 * BroadcastDetailRequestThread with a numeric code on ThreadPool. The static handle methods then
 * read a reply map, or the response field, and update toasts, joinLayout, joined and loading.
 * userId is read again in onRestart, so a login made in LoginActivity is seen on return.
 */
package cn.melnotec.app.movegod.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.mobstat.StatService;

import java.util.List;
import java.util.Map;

import lib.image.loader.ImageLoader;
import cn.melnotec.app.movegod.R;
import cn.melnotec.app.movegod.data.DataManager;
import cn.melnotec.app.movegod.data.UserPreferences;
import cn.melnotec.app.movegod.model.Broadcast;
import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.StringUtils;
import cn.melnotec.app.utils.ThreadPool;
import cn.melnotec.app.utils.ToastUtils;

/**
 * 广播详情页
 * 
 */
public class BroadcastDetailActivity extends Activity {
    
    Button                 backButton;
    private Button         applyButton;
    private ImageView      coverImage;
    private ImageView      liveIcon;
    private TextView       titleText;
    private TextView       timeText;
    private TextView       ownerText;
    private TextView       infoText;
    private TextView       statusLabel;
    private ImageLoader    imageLoader;
    PopupWindow            popup;
    TextView               popupTitle;
    int                    count;
    EditText               messageInput;
    Button                 sendButton;
    private Button         cancelButton;
    
    Context                context;
    private UserPreferences userHelper;
    String                 userId;
    String                 extra;
    
    Broadcast              broadcast;
    
    LinearLayout           joinLayout;
    
    Map<String, Object>    response;
    
    /**
     * Cleared by handleReplyResult and handleApplyResult once their request has ended.
     */
    boolean                loading = false;
    /**
     * Set to true by handleTeamListResult when one of the viewer's sports matches the team's.
     */
    boolean                joined  = false;
    
    Handler                handler = new BroadcastDetailHandler(this);
	
    /**
     * The code selects which request the thread makes. onCreate sends 13, and
     * handleJoinStatusResult sends 15.
     */
    final void sendRequest(int code) {
        BroadcastDetailRequestThread thread = new BroadcastDetailRequestThread(this, code);
        ThreadPool.getThreadPool().execute(thread);
    }
    
    // 处理回复请求的结果
    static void handleReplyResult(BroadcastDetailActivity activity) {
        try {
            activity.loading = false;
            // The same three-way check is used by every handler here: null means a network error,
            // code "1" means success, and any other code means the request failed.
            if (activity.response != null && !"".equals(activity.response)) {
                if ("1".equals(activity.response.get("code"))) {
                    ToastUtils.show(activity, R.string.movegod_reply_success);
                    activity.messageInput.getText().clear();
                } else {
                    ToastUtils.show(activity, R.string.movegod_request_failed);
                }
            } else {
                ToastUtils.show(activity, R.string.movegod_network_error);
            }
        } catch (Exception e) {
            ExceptionReporter.report(e);
        }
    }
    
    // 未加入时显示加入入口并继续请求
    static void handleJoinStatusResult(BroadcastDetailActivity activity, Map map) {
        // Only the first row is inspected. An isjoin of "0" shows the join entry and sends request
        // 15. An empty Rows list throws on get(0), and the exception is reported.
        try {
            if (map != null && !"".equals(map)) {
                if ("1".equals(map.get("code"))) {
                    Map data = (Map) map.get("data");
                    Map first = (Map) ((List) data.get("Rows")).get(0);
                    if ("0".equals(StringUtils.toSafeString(first.get("isjoin")))) {
                        activity.joinLayout.setVisibility(View.VISIBLE);
                        activity.sendRequest(15);
                    }
                } else {
                    ToastUtils.show(activity, R.string.movegod_request_failed);
                }
            } else {
                ToastUtils.show(activity, R.string.movegod_network_error);
            }
        } catch (Exception e) {
            ExceptionReporter.report(e);
        }
    }
    
    static void handleApplyResult(BroadcastDetailActivity activity, Map map) {
        try {
            activity.loading = false;
            if (map != null && !"".equals(map)) {
                if ("1".equals(map.get("code"))) {
                    // On code "1", shows a fixed confirmation string instead of a string resource.
                    ToastUtils.show(activity.context,
                            "\u8bf7\u6c42\u5df2\u53d1\u51fa\uff0c\u8bf7\u7b49\u5f85\u961f\u957f\u540c\u610f\uff01\uff01");
                } else {
                    ToastUtils.show(activity, R.string.movegod_request_failed);
                }
            } else {
                ToastUtils.show(activity, R.string.movegod_network_error);
            }
        } catch (Exception e) {
            ExceptionReporter.report(e);
        }
    }
    
    /**
     * After the toast, opens LoginActivity; onRestart later picks up the new user id.
     */
    static void handleNotLoggedIn(BroadcastDetailActivity activity) {
        try {
            ToastUtils.show(activity, R.string.movegod_please_login);
            activity.startActivity(new Intent(activity, LoginActivity.class));
        } catch (Exception e) {
            ExceptionReporter.report(e);
        }
    }
    
    // 我的运动项目中有该队伍的运动项目时标记为可加入
    static void handleTeamListResult(BroadcastDetailActivity activity, Map map) {
        try {
            if (map != null && !"".equals(map)) {
                if ("1".equals(map.get("code"))) {
                    // The loop checks every row and never stops early, so a match anywhere in the
                    // list sets joined.
                    List rows = (List) ((Map) map.get("data")).get("Rows");
                    for (int i = 0; i < rows.size(); i++) {
                        // A sport id equal to the team's sport (extraJ, "sportpid") sets joined to
                        // true. Nothing here sets it back to false, so an earlier true stays.
                        if (StringUtils.toSafeString(((Map) rows.get(i)).get("id")).equals(activity.broadcast.getExtraJ())) {
                            activity.joined = true;
                        }
                    }
                    // Returning here skips the team-load-failed toast, which is shown only for a
                    // non-"1" code.
                    return;
                }
                ToastUtils.show(activity, R.string.movegod_team_load_failed);
            } else {
                ToastUtils.show(activity, R.string.movegod_network_error);
            }
        } catch (Exception e) {
            ExceptionReporter.report(e);
        }
    }
    
    /**
     * Shows the popup centered (gravity 17 is Gravity.CENTER) in the window that holds backButton,
     * and dims the activity to half alpha. It does nothing if the popup is missing or already
     * showing.
     */
    static void showPopup(BroadcastDetailActivity activity) {
        try {
            if (activity.popup != null && !activity.popup.isShowing()) {
                activity.popup.showAtLocation(activity.backButton, 17, 0, 0);
                WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
                attributes.alpha = 0.5F;
                activity.getWindow().setAttributes(attributes);
            }
        } catch (Exception e) {
            ExceptionReporter.report(e);
        }
    }
    
    static void dismissPopup(BroadcastDetailActivity activity) {
        try {
            // The isShowing check makes repeated calls harmless.
            if (activity.popup != null && activity.popup.isShowing()) {
                activity.popup.dismiss();
            }
        } catch (Exception e) {
            ExceptionReporter.report(e);
        }
    }
    
    
    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movegod_team_broadcast_detail);
        context = this;
        
        try {
            backButton = (Button)findViewById(R.id.movegod_main_back_button);
            applyButton = (Button)findViewById(R.id.movegod_broadcast_detail_apply_button);
            coverImage = (ImageView)findViewById(R.id.movegod_broadcast_detail_image);
            liveIcon = (ImageView)findViewById(R.id.movegod_team_fg_living_icon);
            // The live icon starts hidden and is shown only when the broadcast is live.
            liveIcon.setVisibility(View.GONE);
            titleText = (TextView)findViewById(R.id.movegod_broadcast_detail_title);
            timeText = (TextView)findViewById(R.id.movegod_broadcast_detail_time);
            ownerText = (TextView)findViewById(R.id.movegod_broadcast_detail_owner);
            infoText = (TextView)findViewById(R.id.movegod_broadcast_detail_info);
            statusLabel = (TextView)findViewById(R.id.movegod_broadcast_detail_status);

            joinLayout = (LinearLayout) findViewById(R.id.movegod_broadcast_join);
            // The join entry starts hidden; a join-status reply, or a logged-out viewer on a live
            // broadcast, makes it visible.
            joinLayout.setVisibility(View.GONE);

            // 回复输入窗口
            View popupView = LayoutInflater.from(this).inflate(R.layout.popup_reply, null);
            popup = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popup.setFocusable(true);
            // A background drawable together with setFocusable(true) lets a touch outside the
            // popup dismiss it on Android.
            popup.setBackgroundDrawable(new BitmapDrawable());
            // ADJUST_RESIZE makes the keyboard resize the popup instead of covering the input.
            popup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            popupTitle = (TextView) popupView.findViewById(R.id.movegod_popup_reply_title);
            messageInput = (EditText) popupView.findViewById(R.id.movegod_popup_reply_input);
            sendButton = (Button) popupView.findViewById(R.id.movegod_popup_reply_send);
            cancelButton = (Button) popupView.findViewById(R.id.movegod_popup_reply_cancel);
        } catch (Exception e) {
            ExceptionReporter.report(e);
        }
        
        try {
            userHelper = new UserPreferences(this);
            userId = userHelper.getUserId();

            DataManager manager = new DataManager(this, (byte) 0);
            this.imageLoader = manager.getManager();

            // 数据初始化
            Bundle bundle = this.getIntent().getBundleExtra("initValues");
            if (bundle != null) {
                if (bundle.containsKey("broadcast")) {
                    this.broadcast = (Broadcast) bundle.getSerializable("broadcast");
                }
                
                if (broadcast != null) {
                    // An empty icon URL falls back to the bundled capture drawable.
                    if (StringUtils.isEmpty(broadcast.getObjIcon())) {
                        coverImage.setImageResource(R.drawable.capture);
                    } else {
                        this.imageLoader.displayImage(coverImage, broadcast.getObjIcon());
                    }
                    // ExtraH "2" gets the live status text and hides the apply button. The owner
                    // (userId equals ExtraI) never sees the join entry. Another logged-in viewer
                    // triggers request 13, and a logged-out viewer sees the join entry straight
                    // away.
                    if ("2".equals(broadcast.getExtraH())) {
                        liveIcon.setVisibility(View.VISIBLE);
                        statusLabel.setText(R.string.movegod_team_broadcast_status_living);
                        applyButton.setVisibility(View.GONE);
                        if (!StringUtils.isEmpty(userId) && userId.equals(broadcast.getExtraI())) {
                            joinLayout.setVisibility(View.GONE);
                        }
                        else if (!StringUtils.isEmpty(userId)) {
                            sendRequest(13);
                        }
                        else {
                            joinLayout.setVisibility(View.VISIBLE);
                        }
                    }
                    else {
                        // Any other ExtraH, including null, gets the history status and a visible
                        // apply button.
                        liveIcon.setVisibility(View.GONE);
                        statusLabel.setText(R.string.movegod_team_broadcast_status_history);
                        applyButton.setVisibility(View.VISIBLE);
                    }
                    titleText.setText(broadcast.getObjName());
                    ownerText.setText(broadcast.getObjAutograph());
                    infoText.setText(broadcast.getContent());
                    // The time is shown relative to now through StringUtils.formatTimeAgo.
                    timeText.setText(StringUtils.formatTimeAgo(broadcast.getTime()));
                }
            }
            
        } catch (Exception e) {
            ExceptionReporter.report(e);
        }
        
        try {
            // In its own try, so a failure while filling the data above still leaves the listeners
            // set. If a view is null, the listeners after it are skipped.
            backButton.setOnClickListener(new BroadcastDetailCloseListener(this));
            applyButton.setOnClickListener(new BroadcastDetailReplyListener(this));
            coverImage.setOnClickListener(new BroadcastDetailTargetListener(this));
            sendButton.setOnClickListener(new BroadcastDetailSubmitListener(this));
            cancelButton.setOnClickListener(new BroadcastDetailReloadListener(this));
            messageInput.addTextChangedListener(new BroadcastDetailLengthWatcher(this));
            popup.setOnDismissListener(new BroadcastDetailPopupDismissListener(this));
            joinLayout.setOnClickListener(new BroadcastDetailJoinListener(this));
        } catch (Exception e) {
            ExceptionReporter.report(e);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onResume(this);
    }

    @Override
	protected void onPause() {
        super.onPause();
        StatService.onPause(this);
    }

    @Override
    protected void onRestart() {
    	super.onRestart();
        // Reads the stored user id again after the activity comes back, for example from
        // LoginActivity.
        userId = userHelper.getUserId();
    }
}
