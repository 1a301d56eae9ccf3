/*
 * Handles the submit click of the arena comment popup. It copies the input text into the
 * activity's arenaTitle and then closes the popup. The activity's isSubmitting flag blocks a
 * second click while one is in progress, and this listener clears it only on the empty-title path.
 */
package cn.melnotec.app.movegod.activity;

import android.view.View;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.utils.StringUtils;
import cn.melnotec.app.utils.ToastUtils;

/** 提交评论事件 */
final class ArenaCommentSubmitListener implements View.OnClickListener {
    
    final ArenaCommentActivity activity;
    
    ArenaCommentSubmitListener(ArenaCommentActivity activity){
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        // A click that arrives while isSubmitting is true does nothing at all.
        if (!this.activity.isSubmitting) {
            this.activity.isSubmitting = true;
            this.activity.arenaTitle = this.activity.commentInput.getText().toString();
            // Only when needRefresh is 1 is the title required and loadPage(2) called before
            // the popup closes; otherwise it only closes.
            if (this.activity.needRefresh == 1) {
                if (StringUtils.isEmpty(this.activity.arenaTitle)) {
                    ToastUtils.show(this.activity, R.string.hint_input_arena_title);
                    // Reset before returning so the user can correct the title and click again.
                    this.activity.isSubmitting = false;
                    return;
                }
                // 提交战队约战评论信息
                this.activity.loadPage(2);
            }
            ArenaCommentActivity.dismissCommentPopup(this.activity);
        }
    }
    
}
