package cn.melnotec.app.movegod.activity;

import android.view.View;

/**
 * 关闭
 * 
 */
final class DetailCloseClickListener implements View.OnClickListener {

    final MovegodDetailActivity activity;

    DetailCloseClickListener(MovegodDetailActivity movegodDetailActivity) {
        this.activity = movegodDetailActivity;
    }

    /**
     * 
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
