/*
 * Sets the activity window's alpha back to fully opaque whenever the popup it is attached to
 * closes. It does exactly what TeamInfoDismissListener does.
 */
package cn.melnotec.app.movegod.activity;

import android.view.WindowManager;
import android.widget.PopupWindow;

/** dismiss监听事件 */
final class TeamInfoPopupDismissListener implements PopupWindow.OnDismissListener {
    
    final TeamInfoActivity activity;
    
    TeamInfoPopupDismissListener(TeamInfoActivity activity){
        this.activity = activity;
    }
    
    @Override
    public void onDismiss() {
        WindowManager.LayoutParams params = this.activity.getWindow().getAttributes();
        params.alpha = 1f;
        // The modified params take effect only once they are written back with setAttributes.
        this.activity.getWindow().setAttributes(params);
    }
    
}
