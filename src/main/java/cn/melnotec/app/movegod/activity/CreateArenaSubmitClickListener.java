/*
 * Asks whether to leave without saving. OK runs CreateArenaConfirmExitListener, which finishes the
 * activity; Cancel runs CreateArenaCancelDialogListener, which keeps it open. Both reach the
 * activity through this listener's activity field and clear creating.
 */
package cn.melnotec.app.movegod.activity;

import android.app.AlertDialog;
import android.view.View;

import cn.melnotec.app.movegod.R;

/**
 * 返回按钮监听器,确认后退出创建
 */
final class CreateArenaSubmitClickListener implements View.OnClickListener {
  
  final CreateArenaActivity activity;
  
  CreateArenaSubmitClickListener(CreateArenaActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    AlertDialog.Builder builder = new AlertDialog.Builder(activity.context);
    builder.setTitle(R.string.dialog_title_prompt);
    builder.setMessage(R.string.dialog_leave_without_saving);
    builder.setPositiveButton(R.string.dialog_ok, new CreateArenaConfirmExitListener(this));
    builder.setNegativeButton(R.string.dialog_cancel, new CreateArenaCancelDialogListener(this));
    builder.create().show();
  }
}
