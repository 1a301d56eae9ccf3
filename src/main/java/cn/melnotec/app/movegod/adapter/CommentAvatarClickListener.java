/*
 * Opens a screen when a comment sender's avatar is tapped, choosing by whether the sender is the
 * signed-in user. CommentListAdapter creates one listener per bound row and this class reads the
 * adapter's package-private context and currentUserId when the click happens.
 */
package cn.melnotec.app.movegod.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.melnotec.app.movegod.activity.MainActivity;
import cn.melnotec.app.movegod.activity.MovegodDetailActivity;
import cn.melnotec.app.utils.StringUtils;

final class CommentAvatarClickListener implements View.OnClickListener {
    final CommentListAdapter adapter;
    private final String memberId;

    CommentAvatarClickListener(CommentListAdapter adapter, String memberId) {
        this.adapter = adapter;
        this.memberId = memberId;
    }

    @Override
    public void onClick(View v) {
        // 点击自己的头像时打开主页，否则打开对方详情
        if (!StringUtils.isEmpty(adapter.currentUserId) && adapter.currentUserId.equals(memberId)) {
            Intent intent = new Intent();
            intent.setClass(adapter.context, MainActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("flag", 4);
            // Both branches wrap their values in a Bundle under the "initValues" extra key, so the
            // receiving activity must read that bundle and not top-level extras.
            intent.putExtra("initValues", bundle);
            adapter.context.startActivity(intent);
        } else {
            Intent intent2 = new Intent(adapter.context, MovegodDetailActivity.class);
            Bundle bundle2 = new Bundle();
            bundle2.putString("memberid", memberId);
            intent2.putExtra("initValues", bundle2);
            adapter.context.startActivity(intent2);
        }
    }
}
