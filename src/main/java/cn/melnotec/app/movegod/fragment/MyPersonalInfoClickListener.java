/*
 * Opens PersonalInfoActivity with the fragment's userInfo stored under "info" in the initValues
 * bundle.
 */
package cn.melnotec.app.movegod.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.melnotec.app.movegod.activity.PersonalInfoActivity;

import java.io.Serializable;

/**
 * 个人信息
 */
final class MyPersonalInfoClickListener implements View.OnClickListener {

    final MyFragment fragment;

    MyPersonalInfoClickListener(MyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(fragment.context, PersonalInfoActivity.class);
        Bundle bundle = new Bundle();
        // The cast throws if userInfo's runtime type is not Serializable. A null userInfo passes
        // through as null.
        bundle.putSerializable("info", (Serializable) fragment.userInfo);
        intent.putExtra("initValues", bundle);
        fragment.startActivity(intent);
    }

}
