/*
 * Sends the typed chat text, using activity.loading as a guard so taps while a send is pending are
 * ignored.
 */
package cn.melnotec.app.movegod.activity;

import android.view.View;

import cn.melnotec.app.utils.StringUtils;

final class TeamChatSendClickListener implements View.OnClickListener
{
    final TeamChatActivity activity;
    
    TeamChatSendClickListener(final TeamChatActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(final View arg0)
    {
        if (!this.activity.loading)
        {
            // loading is set before the text is read. Only the empty-text branch clears it here,
            // so after a send, taps stay blocked until something else resets loading.
            this.activity.loading = true;
            this.activity.chatTitle = this.activity.inputEdit.getText().toString();
            if (StringUtils.isEmpty(this.activity.chatTitle))
            {
                this.activity.loading = false;
            }
            else
            {
                this.activity.loadMessages(2);
                // chatTitle already holds its own String, so clearing the box does not change what
                // is sent.
                this.activity.inputEdit.getText().clear();
            }
        }
    }
}
