/*
 * Shows the comments of one arena in a pull-to-refresh list and lets the user post a new comment
 * from a centered popup. onCreate reads the arena id and title from the "initValues" bundle, wires
 * the views and listeners, and starts loading page 1 through loadPage, which runs the request on a
 * pooled thread. The static handlers read the outcome from the listResult and submitResult fields.
 * After a successful post, the new total goes back to the calling activity and the list is cleared
 * and reloaded from page 1.
 */
package cn.melnotec.app.movegod.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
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
import cn.melnotec.app.utils.StringUtils;
import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.ThreadPool;
import cn.melnotec.app.utils.ToastUtils;
import cn.melnotec.app.view.MarqueeView;

import com.baidu.mobstat.StatService;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ArenaCommentActivity extends Activity{
    /**
     * Set from the "arenaid" extra in onCreate and stays null when the caller leaves it out.
     */
    String arenaId;
    String arenaTitle;
    /**
     * Stays false unless the caller passes "isMyArena".
     */
    public boolean isMyArena;
    /**
     * Built once in onCreate and reused each time the user writes a comment.
     */
    PopupWindow commentPopup;
    private UserPreferences session;
    /**
     * Holds the user id from UserPreferences, not a separate token, and is reread in onRestart.
     */
    String token;
    
    ImageButton backButton;
    private Button writeButton;
    private MarqueeView titleView;
    PullToRefreshListView refreshListView;
    private ListView listView;
    /**
     * The same list instance is given to the adapter, and showCommentList only ever appends to it.
     */
    List<Session> comments;
    CommentListAdapter commentAdapter;

    int pageIndex;
    /**
     * 0 until markNeedRefresh sets it to 1.
     */
    int needRefresh;
    boolean isRefreshing = false;
    boolean isSubmitting = false;
    /**
     * Taken from the server's "Total" and raised by one locally after each successful post.
     */
    int total;
    Map<String, Object> listResult;
    Map<String, Object> submitResult;
    
    TextView countText;
    EditText commentInput;
    Button submitButton;
    private Button cancelButton;
    
    Handler handler = new ArenaCommentHandler(this);
    
    /**
     * Does not change pageIndex, so callers set it before asking for a page.
     */
    final void loadPage(int page){
		ArenaCommentRequestThread requestThread = new ArenaCommentRequestThread(this,page);
		ThreadPool.getThreadPool().execute(requestThread);
	}

    /*
     * 处理评论列表的返回结果
     */
    static void showCommentList(ArenaCommentActivity activity) {
        try {
            // Ending the refresh animation first means it stops on every path, including failures
            // and exceptions.
            activity.refreshListView.onRefreshComplete();
            if (activity.listResult != null && !"".equals(activity.listResult)) {
                // The code is compared as a string, so a numeric 1 in the map would not match and
                // would show the load-failed toast.
                if ("1".equals(activity.listResult.get("code"))) {
                    Map data = (Map) activity.listResult.get("data");
                    activity.total = StringUtils.toInt(data.get("Total"));
                    if (activity.total == 0) {
                        ToastUtils.show(activity, R.string.toast_no_comments);
                    }
                    // Rows are appended rather than replacing the list, so successive pages pile
                    // up. Each field goes through String.valueOf, so a missing key shows as the
                    // text "null".
                    List rows = (List) data.get("Rows");
                    for (int i = 0; i < rows.size(); i++) {
                        Map row = (Map) rows.get(i);
                        Session comment = new Session();
                        comment.setSendId(String.valueOf(row.get("memberid")));
                        comment.setSendIcon(String.valueOf(row.get("icon")));
                        comment.setSendNickname(String.valueOf(row.get("nickname")));
                        comment.setContent(String.valueOf(row.get("content")));
                        comment.setTime(String.valueOf(row.get("createtime")));
                        activity.comments.add(comment);
                    }
                    new StringBuilder("当前页数据条数：").append(activity.comments.size());
                    activity.commentAdapter.updateItems(activity.comments);
                    // Returning here skips the load-failed toast below.
                    return;
                }
                ToastUtils.show(activity, R.string.toast_load_comments_failed);
            } else {
                ToastUtils.show(activity, R.string.toast_network_no_response);
            }
        } catch (Exception e) {
            // A missing "data" or "Rows" entry throws and is only reported. Any rows already
            // appended stay in the list.
            ExceptionReporter.report(e);
        }
    }

    /*
     * 处理提交评论的返回结果
     */
    static void handleSubmitResult(ArenaCommentActivity activity) {
        try {
            // Cleared before the result is checked, so the user can submit again after a failure
            // or no response.
            activity.isSubmitting = false;
            if (activity.submitResult != null && !"".equals(activity.submitResult)) {
                if ("1".equals(activity.submitResult.get("code"))) {
                    ToastUtils.show(activity, R.string.toast_comment_posted);
                    // Pre-increment updates the field too. For example, a total of 5 becomes 6,
                    // and "6" is returned.
                    String newTotal = String.valueOf(++activity.total);
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("total", newTotal);
                    intent.putExtra("initValues", bundle);
                    // -1 is Activity.RESULT_OK. Each later successful post overwrites the result
                    // with the newer total.
                    activity.setResult(-1, intent);
                    // Clearing before the reload is needed because showCommentList appends;
                    // without it, page 1 would be shown twice.
                    activity.comments.clear();
                    activity.commentAdapter.updateItems(activity.comments);
                    activity.pageIndex = 1;
                    activity.loadPage(1);
                    // The input is emptied only on success, so text from a failed post stays for a
                    // retry.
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

    static void goToLogin(ArenaCommentActivity activity) {
        try {
            ToastUtils.show(activity, R.string.toast_please_login_first);
            // LoginActivity is started without finishing this one, so the user comes back here and
            // onRestart picks up the new user id.
            activity.startActivity(new Intent(activity, LoginActivity.class));
        } catch (Exception e) {
            ExceptionReporter.report(e);
        }
    }

    static void markNeedRefresh(ArenaCommentActivity activity) {
        activity.needRefresh = 1;
    }

    /*
     * 显示评论弹窗并使背景变暗
     */
    static void showCommentPopup(ArenaCommentActivity activity) {
        try {
            // Does nothing if the popup was never built or is already showing.
            if (activity.commentPopup != null && !activity.commentPopup.isShowing()) {
                // Gravity 17 is Gravity.CENTER. backButton only supplies the window token to
                // anchor to.
                activity.commentPopup.showAtLocation(activity.backButton, 17, 0, 0);
                WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
                // Halves the opacity of the activity's window behind the popup.
                attributes.alpha = 0.5F;
                activity.getWindow().setAttributes(attributes);
            }
        } catch (Exception e) {
            ExceptionReporter.report(e);
        }
    }

    static void dismissCommentPopup(ArenaCommentActivity activity) {
        try {
            // Dismissing fires the OnDismissListener registered in onCreate.
            if (activity.commentPopup != null && activity.commentPopup.isShowing()) {
                activity.commentPopup.dismiss();
            }
        } catch (Exception e) {
            ExceptionReporter.report(e);
        }
    }
    
    @Override
       protected void onCreate(Bundle savedInstanceState) {
           // The outer try covers setContentView. Each inner section has its own catch, so a
           // failure in one section still lets the later ones run.
           try {
               super.onCreate(savedInstanceState);
               setContentView(R.layout.activity_arena_comment);
               /*
                * 初始化控件本身
                */
               try {
                   this.backButton = (ImageButton) findViewById(R.id.layout_head_left_menu);
                   this.writeButton = (Button) findViewById(R.id.btn_arena_comment_write);
                   this.titleView = (MarqueeView) findViewById(R.id.tv_arena_comment_title);
                   this.refreshListView = (PullToRefreshListView) findViewById(R.id.lv_arena_comment);
                   // Rows and the adapter belong to the inner ListView, not the pull-to-refresh
                   // wrapper.
                   this.listView = (ListView)this.refreshListView.getRefreshableView();

                   View layout = LayoutInflater.from(this).inflate(R.layout.view_popwindow_arena_comment, null);
                   commentPopup = new PopupWindow(layout, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                   // Focus is required so the EditText inside the popup can receive keyboard
                   // input.
                   commentPopup.setFocusable(true);
                   // Giving the popup a background lets outside touches and the back key dismiss
                   // it on older platform versions.
                   commentPopup.setBackgroundDrawable(new BitmapDrawable());
                   // Resizes the popup when the soft keyboard opens, so the input and buttons stay
                   // visible.
                   commentPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                   countText = (TextView) layout.findViewById(R.id.tv_popwindow_comment_count);
                   commentInput = (EditText) layout.findViewById(R.id.et_popwindow_comment_write);
                   submitButton = (Button) layout.findViewById(R.id.btn_popwindow_comment_submit);
                   cancelButton = (Button) layout.findViewById(R.id.btn_popwindow_comment_back);
               } catch (Exception e) {
                   ExceptionReporter.report(e);
               }

               /*
                * 处理传过来的值
                */
               try {
                   Intent callIntent = this.getIntent();
                   // When the bundle is absent, arenaId stays null, isMyArena stays false and the
                   // title is left unset.
                   Bundle values = callIntent.getBundleExtra("initValues");
                   if (values != null) {
                       if (values.containsKey("arenaid")) {
                           arenaId = values.getString("arenaid");
                       }
                       if (values.containsKey("arenaTitle")) {
                           String title = values.getString("arenaTitle");
                           this.titleView.setText(title);
                       }
                       if (values.containsKey("isMyArena")) {
                           isMyArena = values.getBoolean("isMyArena");
                       }
                   }
                   this.session = new UserPreferences(this);
                   this.token = this.session.getUserId();
                   comments = new ArrayList<Session>();
                   commentAdapter = new CommentListAdapter(this, this.comments);
                   // The adapter is attached before the first load so rows added later appear
                   // after updateItems.
                   this.listView.setAdapter(commentAdapter);
                   // The refreshing indicator stays on until showCommentList calls
                   // onRefreshComplete.
                   refreshListView.setRefreshing();

                   // Paging starts at 1, matching the page that handleSubmitResult reloads.
                   pageIndex = 1;
                   loadPage(1);
               } catch (Exception e) {
                   ExceptionReporter.report(e);
               }

               /*
                * 设置事件
                */
               try {
                   // Each listener is given this activity and reaches its state through it.
                   this.backButton.setOnClickListener(new ArenaCommentBackListener(this));
                   this.writeButton.setOnClickListener(new ArenaCommentWriteClickListener(this));
                   this.submitButton.setOnClickListener(new ArenaCommentSubmitListener(this));
                   this.cancelButton.setOnClickListener(new ArenaCommentBackClickListener(this));
                   this.commentInput.addTextChangedListener(new ArenaCommentLengthWatcher(this));
                   this.refreshListView.setOnRefreshListener(new ArenaCommentRefreshListener(this));
                   this.commentPopup.setOnDismissListener(new ArenaCommentDismissListener(this));
               } catch (Exception e) {
                   ExceptionReporter.report(e);
               }
           } catch (

           Exception e)

           {
               ExceptionReporter.report(e);
           }
       }

       @Override
       protected void onPause() {
           // Calls the base class before the StatService session timing ends.
           super.onPause();
           // 统计时长
           StatService.onPause(this);
       }

       @Override
       protected void onRestart() {
           super.onRestart();
           // Rereads the user id because it may have changed while another activity, such as
           // LoginActivity, was in front.
           this.token = this.session.getUserId();
       }

       @Override
       protected void onResume() {
           // Calls the base class before the StatService session timing resumes.
           super.onResume();
           // 统计时长
           StatService.onResume(this);
       }
}
