/*
 * Positive button of the leave-without-saving dialog from CreateTeamSubmitListener. It dismisses
 * the dialog, finishes CreateTeamActivity and clears its submitting flag.
 */
package cn.melnotec.app.movegod.activity;

import android.content.DialogInterface;

/**
 * 退出创建按钮监听器
 */
final class CreateTeamConfirmExitListener implements DialogInterface.OnClickListener {
  
  final CreateTeamSubmitListener owner;
  
  CreateTeamConfirmExitListener(CreateTeamSubmitListener owner) {
    this.owner = owner;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
    owner.activity.finish();
    owner.activity.submitting = false;
  }
}
