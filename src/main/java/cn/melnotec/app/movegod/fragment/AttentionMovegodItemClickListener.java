/*
 * Handles taps in the followed-users list. It compares the tapped user's id with the fragment's
 * userId and opens either the main screen or the detail page for that member. Both screens get
 * their values in a bundle under initValues.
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

final class AttentionMovegodItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{
    final AttentionMovegodFragment fragment;

    AttentionMovegodItemClickListener(AttentionMovegodFragment attentionmovegodfragment)
    {
        fragment = attentionmovegodfragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
    {
        // The position i indexes the adapter's items directly.
        User user = fragment.adapter.itemAt(i);
        // the signed-in user's own entry opens the main screen instead of a detail page
        if(!StringUtils.isEmpty(fragment.userId) && fragment.userId.equals(user.getUserId()))
        {
            Intent intent1 = new Intent();
            intent1.setClass(fragment.context, MainActivity.class);
            Bundle bundle1 = new Bundle();
            // MainActivity receives flag 4 in the bundle.
            bundle1.putInt("flag", 4);
            intent1.putExtra("initValues", bundle1);
            fragment.context.startActivity(intent1);
        } else
        {
            // memberid carries the tapped user's id, so for user id 42 the detail page gets
            // memberid 42.
            Intent intent = new Intent(fragment.context, MovegodDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("memberid", user.getUserId());
            intent.putExtra("initValues", bundle);
            fragment.context.startActivity(intent);
        }
    }
}
