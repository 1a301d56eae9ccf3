/*
 * Opens a tapped user from the nearby list. Tapping the signed-in user's own entry returns to
 * MainActivity with flag 4 in an initValues bundle, and any other entry opens that user's detail
 * screen with the id as memberid.
 */
package cn.melnotec.app.movegod.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.melnotec.app.movegod.activity.MainActivity;
import cn.melnotec.app.movegod.activity.MovegodDetailActivity;
import cn.melnotec.app.movegod.model.User;
import cn.melnotec.app.utils.StringUtils;

final class NearbyMovegodItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    final NearbyMovegodFragment fragment;

    NearbyMovegodItemClickListener(NearbyMovegodFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        User user = fragment.userAdapter.itemAt(i);
        // 点击自己时跳转到主页的“我的”页面。
        if(!StringUtils.isEmpty(fragment.userId) && fragment.userId.equals(user.getUserId()))
        {
            Intent intent = new Intent();
            intent.setClass(fragment.context, MainActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("flag", 4);
            intent.putExtra("initValues", bundle);
            // Both branches start the activity through the fragment's context rather than the
            // fragment.
            fragment.context.startActivity(intent);
        } else
        {
            Intent intent1 = new Intent(fragment.context, MovegodDetailActivity.class);
            Bundle bundle1 = new Bundle();
            bundle1.putString("memberid", user.getUserId());
            intent1.putExtra("initValues", bundle1);
            fragment.context.startActivity(intent1);
        }
    }
}
