/*
 * Negative button of the leave-without-saving dialog built by CreateTeamSubmitListener. It
 * dismisses the dialog and clears submitting, so the activity stays open.
 */
package cn.melnotec.app.movegod.activity;

import android.content.DialogInterface;

/**
 * 取消退出按钮监听器
 */
final class CreateTeamCancelDialogListener implements DialogInterface.OnClickListener {
  
  final CreateTeamSubmitListener owner;
  
  CreateTeamCancelDialogListener(CreateTeamSubmitListener owner) {
    this.owner = owner;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
    owner.activity.submitting = false;
  }
}
