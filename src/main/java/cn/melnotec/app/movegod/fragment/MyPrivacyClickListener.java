/*
 * Opens MyPrivacyActivity from the user centre with a plain intent and no extras, started through
 * the fragment.
 */
package cn.melnotec.app.movegod.fragment;

import android.content.Intent;
import android.view.View;

import cn.melnotec.app.movegod.activity.MyPrivacyActivity;

final class MyPrivacyClickListener implements View.OnClickListener {

	final MyFragment fragment;

	MyPrivacyClickListener(MyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(fragment.context, MyPrivacyActivity.class);
		fragment.startActivity(intent);
	}

}
