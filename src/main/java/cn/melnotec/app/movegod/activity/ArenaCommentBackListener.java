/*
 * Closes the arena comment screen when the attached view is tapped, by finishing the activity that
 * owns this listener, whatever view was clicked.
 */
package cn.melnotec.app.movegod.activity;

import android.view.View;

final class ArenaCommentBackListener implements View.OnClickListener
{
    final ArenaCommentActivity activity;
    
    ArenaCommentBackListener(final ArenaCommentActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(final View arg0)
    {
        this.activity.finish();
    }
}
