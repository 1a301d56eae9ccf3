/*
 * Shows a game's comments in a pull-to-refresh list and lets the user post a new comment from a
 * popup input box. onCreate binds the views and builds the popup, then reads the game id, title
 * and owner flag from the "initValues" bundle. It then starts page 1 through loadComments, which
 * runs a GameCommentLoadThread on the shared thread pool. The static methods take the activity and
 * work on the reply maps held in its fields. showComments appends the parsed rows to comments and
 * refreshes the adapter, and showSubmitResult reports a post, hands the new total back to the
 * caller and reloads from page 1. Because they touch views, these methods must run on the main
 * thread.
 */
package cn.melnotec.app.movegod.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.movegod.adapter.CommentListAdapter;
import cn.melnotec.app.movegod.data.UserPreferences;
import cn.melnotec.app.movegod.model.Session;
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

public class GameCommentActivity extends Activity {
	ImageButton backButton;
    private MarqueeView titleMarquee;
    private Button commentButton;
    private ListView commentListView;
    
    PullToRefreshListView commentList;
    /**
     * Backing list shared with commentAdapter: showComments appends to it, and showSubmitResult
     * clears it before reloading.
     */
    List<Session> comments;
    CommentListAdapter commentAdapter;
    
    /**
     * Reply of the list request; showComments expects "code" equal to "1" and a "data" map holding
     * "Total" and "Rows".
     */
    Map<String, Object> listResponse;
    /**
     * Comment count from the server; showSubmitResult adds one after a successful post and returns
     * the new value to the caller.
     */
    int total;
    int page;
    boolean refreshing = false;
    
    private UserPreferences session;
    String memberId;
    
    PopupWindow popupWindow;
	TextView popupText;
	EditText commentInput;
	Button popupConfirmButton;
	private Button popupCancelButton;
	/**
	 * Set to 1 by initPopupAction; it is not read anywhere in this activity.
	 */
	int popupAction;
	
	/**
	 * Reply of the post request, read by showSubmitResult; content holds the text being posted.
	 */
	Map<String, Object> submitResponse;
	String content;
	boolean submitting = false;
    
    public boolean isMyGame;
    String gameId;
    Context context;
    
    /**
     * Created during field initialization with this activity, so it is ready before onCreate
     * starts the first load.
     */
    Handler handler = new GameCommentHandler(this);
    
    /**
     * The type is passed through unchanged to the load thread; both calls in this activity pass 1.
     */
    final void loadComments(int type) {
    	GameCommentLoadThread loader = new GameCommentLoadThread(this, type);
    	ThreadPool.getThreadPool().execute(loader);
    }

    static void showComments(GameCommentActivity activity) {
    	try {
    		// The refresh spinner is stopped first, so it also stops when the reply is missing or
    		// reports failure.
    		activity.commentList.onRefreshComplete();
    		if (activity.listResponse != null && !"".equals(activity.listResponse)) {
    			if ("1".equals(activity.listResponse.get("code"))) {
    				Map data = (Map) activity.listResponse.get("data");
    				activity.total = StringUtils.toInt(data.get("Total"));
    				// A zero total only shows a toast, and the rows are still processed after it.
    				if (activity.total == 0) {
    					ToastUtils.show(activity, R.string.toast_no_comments);
    				}
    				// Rows are appended rather than replacing the list, so earlier pages stay
    				// visible. A missing "data" or "Rows" entry throws, and the exception is only
    				// reported.
    				List rows = (List) data.get("Rows");
    				for (int index = 0; index < rows.size(); index++) {
    					Map row = (Map) rows.get(index);
    					Session comment = new Session();
    					comment.setSendId(StringUtils.toSafeString(row.get("memberid")));
    					comment.setSendIcon(StringUtils.toSafeString(row.get("icon")));
    					comment.setSendNickname(StringUtils.toSafeString(row.get("nickname")));
    					comment.setContent(StringUtils.toSafeString(row.get("content")));
    					comment.setTime(StringUtils.toSafeString(row.get("createtime")));
    					activity.comments.add(comment);
    				}
    				new StringBuilder("\u5f53\u524d\u9875\u6570\u636e\u6761\u6570\uff1a").append(activity.comments.size());
    				activity.commentAdapter.updateItems(activity.comments);
    				return;
    			}
    			// Reached when a reply exists but its code is not "1".
    			ToastUtils.show(activity, R.string.toast_load_comments_failed);
    		} else {
    			ToastUtils.show(activity, R.string.toast_network_no_response);
    		}
    	} catch (Exception e) {
    		ExceptionReporter.report(e);
    	}
    }

    static void showSubmitResult(GameCommentActivity activity) {
    	try {
    		// The submitting flag is cleared before the reply is checked, so it is reset on every
    		// outcome, including exceptions raised later in the method.
    		activity.submitting = false;
    		if (activity.submitResponse != null && !"".equals(activity.submitResponse)) {
    			if ("1".equals(activity.submitResponse.get("code"))) {
    				ToastUtils.show(activity, R.string.toast_comment_posted);
    				// Pre-increment: a total of 4 becomes 5, and "5" is placed under "total" in
    				// the "initValues" result extra.
    				String totalText = String.valueOf(++activity.total);
    				Intent intent = new Intent();
    				Bundle values = new Bundle();
    				values.putString("total", totalText);
    				intent.putExtra("initValues", values);
    				activity.setResult(RESULT_OK, intent);
    				// Clearing the list and the adapter before loading page 1 again shows the new
    				// comment without keeping a second copy of the old rows.
    				activity.comments.clear();
    				activity.commentAdapter.updateItems(activity.comments);
    				activity.page = 1;
    				activity.loadComments(1);
    				// The input is cleared only on success, so after a failure the typed text is
    				// still in the box.
    				activity.commentInput.getText().clear();
    			} else {
    				ToastUtils.show(activity, R.string.toast_operation_failed);
    			}
    		} else {
    			ToastUtils.show(activity, R.string.toast_network_no_response);
    		}
    	} catch (Exception e) {
    		ExceptionReporter.report(e);
    	}
    }

    static void openLogin(GameCommentActivity activity) {
    	try {
    		ToastUtils.show(activity, R.string.toast_please_login_first);
    		activity.startActivity(new Intent(activity, LoginActivity.class));
    	} catch (Exception e) {
    		ExceptionReporter.report(e);
    	}
    }

    static void initPopupAction(GameCommentActivity activity) {
    	activity.popupAction = 1;
    }

    // Shows the input popup centered and dims the window behind it
    static void showPopup(GameCommentActivity activity) {
    	try {
    		// The popup is shown only when it exists and is not already open, so the dimming is
    		// not applied twice.
    		if (activity.popupWindow != null && !activity.popupWindow.isShowing()) {
    			// backButton is used only to supply a window token; Gravity.CENTER places the
    			// popup in the middle of the screen.
    			activity.popupWindow.showAtLocation(activity.backButton, Gravity.CENTER, 0, 0);
    			WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
    			attributes.alpha = 0.5F;
    			activity.getWindow().setAttributes(attributes);
    		}
    	} catch (Exception e) {
    		ExceptionReporter.report(e);
    	}
    }

    static void dismissPopup(GameCommentActivity activity) {
    	try {
    		// Dismissing here triggers the dismiss listener that onCreate registers on the popup.
    		if (activity.popupWindow != null && activity.popupWindow.isShowing()) {
    			activity.popupWindow.dismiss();
    		}
    	} catch (Exception e) {
    		ExceptionReporter.report(e);
    	}
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) { 
    	try {
    		super.onCreate(savedInstanceState);
    		setContentView(R.layout.activity_game_comment);
    		// Each setup stage has its own try, so a failure is reported and the later stages
    		// still run. A view left null here makes those later stages throw in turn.
    		try {
    			this.backButton = (ImageButton)this.findViewById(R.id.back_button); 
    	        this.commentButton = (Button)this.findViewById(R.id.payButton);
    	        this.titleMarquee = (MarqueeView)this.findViewById(R.id.title);
    	        this.commentList = (PullToRefreshListView)this.findViewById(R.id.comment_list);
    	        this.commentListView = this.commentList.getRefreshableView();
    	        
    	        View popupBox = LayoutInflater.from(this).inflate(R.layout.layout_popup_input, null);
    	        this.popupWindow = new PopupWindow(popupBox, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    			this.popupWindow.setFocusable(true);
    			// With a background drawable set, the focusable popup can be closed by touching
    			// outside it or by pressing back.
    			this.popupWindow.setBackgroundDrawable(new BitmapDrawable());
    			// The resize mode makes room for the soft keyboard so that it does not cover the
    			// input box.
    			this.popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    			
    			this.popupText = (TextView)popupBox.findViewById(R.id.hintText);
    			this.commentInput = (EditText)popupBox.findViewById(R.id.contentInput);
    			this.popupConfirmButton = (Button)popupBox.findViewById(R.id.confirmButton);
    			this.popupCancelButton = (Button)popupBox.findViewById(R.id.cancelButton);
    		} catch(Exception e){
    			ExceptionReporter.report(e);
    		}
    		
    		try{
    			this.context = this; 
    			// All three keys are optional. Without "gameid", gameId stays null, and without
    			// "isMyGame" the flag stays false.
    			Bundle values = this.getIntent().getBundleExtra("initValues"); 
    			if(values != null) { 
    				if(values.containsKey("gameid"))
    	            {
                        this.gameId = values.getString("gameid");	
    	            }
    				if(values.containsKey("gameTitle"))
    	            {
    					String title = values.getString("gameTitle");	
                        this.titleMarquee.setText(title);	
    	            }
    				if(values.containsKey("isMyGame")) {
    					this.isMyGame = values.getBoolean("isMyGame"); 
    				}
    			}
    			
    			this.session = new UserPreferences(this);
    	        this.memberId = session.getUserId();
    	        
    	        this.comments = new ArrayList<Session>();
    	        this.commentAdapter = new CommentListAdapter(this, this.comments);
    	        this.commentListView.setAdapter(commentAdapter);
    	        
    	        // The spinner is shown before page 1 is requested; showComments stops it when the
    	        // reply arrives.
    	        this.commentList.setRefreshing();
    	        this.page = 1;
    	        loadComments(1);
    		} catch(Exception e){
    			ExceptionReporter.report(e);
    		}
    		 
    		try{
    			this.backButton.setOnClickListener(new GameCommentCloseListener(this));
    	        this.commentButton.setOnClickListener(new GameCommentPostListener(this));
    	        this.popupConfirmButton.setOnClickListener(new GameCommentSendListener(this));
    	        this.popupCancelButton.setOnClickListener(new GameCommentReloadListener(this));
    	        
    	        this.commentInput.addTextChangedListener(new CommentLengthWatcher(this));
    	        this.commentList.setOnRefreshListener(new GameCommentPullListener(this));
    	        this.popupWindow.setOnDismissListener(new WindowAlphaResetListener(this));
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
		// Paired with StatService.onResume so that the Baidu statistics SDK can record time spent
		// on this page.
		StatService.onPause(this);
	} 

    @Override
    protected void onRestart() {
    	super.onRestart();

    	// Re-reads the stored user id when the activity comes back, for example after openLogin
    	// has opened LoginActivity.
    	this.memberId = this.session.getUserId();
    }

    @Override
	protected void onResume() {
		super.onResume(); 
		StatService.onResume(this);
    }
}
