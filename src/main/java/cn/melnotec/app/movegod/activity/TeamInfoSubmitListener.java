/*
 * Checks and submits the edit popup's text for the field chosen by editType: 1 runs updateTeam(5)
 * for the name, and 2 runs updateTeam(6) for the manifesto. The activity's loading flag blocks
 * repeat clicks. On empty input the flag is cleared and a toast is shown so the user can retry. On
 * a valid submit the keyboard is hidden and the popup closed, and loading stays true here.
 */
package cn.melnotec.app.movegod.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.utils.StringUtils;
import cn.melnotec.app.utils.ToastUtils;

/** 提交编辑信息事件 */
final class TeamInfoSubmitListener implements View.OnClickListener {
    
    final TeamInfoActivity activity;
    
    TeamInfoSubmitListener(TeamInfoActivity activity){
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        // If loading is already set, the click is ignored.
        if (!this.activity.loading) {
            this.activity.loading = true;
            // The text is copied into editValue because TeamInfoUpdateThread reads the new name or
            // manifesto from that field.
            this.activity.editValue = this.activity.editInput.getText().toString();
            if (this.activity.editType == 1) {// 战队名称更新
                if (StringUtils.isEmpty(this.activity.editValue)) {
                    this.activity.loading = false;
                    ToastUtils.show(this.activity.context, R.string.hint_input_team_name);
                    return;
                }
                this.activity.updateTeam(5);
            } else if (this.activity.editType == 2) {// 战队宣言更新
                if (StringUtils.isEmpty(this.activity.editValue)) {
                    this.activity.loading = false;
                    ToastUtils.show(this.activity.context, R.string.hint_input_team_manifesto);
                    return;
                }
                this.activity.updateTeam(6);
            }
            // 隐藏虚拟键盘模式
            InputMethodManager imm = (InputMethodManager)this.activity.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(this.activity.editInput.getWindowToken(), 0);
            // An editType other than 1 or 2 starts no update but still reaches this point, so the
            // keyboard is hidden and the popup closed.
            TeamInfoActivity.dismissPopup(this.activity.editPopup);
        }
    }
    
}
