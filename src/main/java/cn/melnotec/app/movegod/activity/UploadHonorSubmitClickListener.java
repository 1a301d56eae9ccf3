/*
 * Submit handler for the honor form. Unless a submit is already running, it sets submitting, takes
 * the trimmed honor name and, if that name is non-empty, starts the upload through
 * UploadHonorActivity.startUpload.
 */
package cn.melnotec.app.movegod.activity;

import android.view.View;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.utils.StringUtils;
import cn.melnotec.app.utils.ToastUtils;

final class UploadHonorSubmitClickListener
  implements View.OnClickListener
{
  final UploadHonorActivity activity;

  UploadHonorSubmitClickListener(UploadHonorActivity paramUploadHonorActivity)
  {
    this.activity = paramUploadHonorActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    if (!this.activity.submitting)
    {
      this.activity.submitting = true;
      // Because of trim, a name made only of spaces counts as empty; it is rejected with a toast,
      // and submitting is cleared so the user can retry.
      this.activity.honorName = this.activity.honorEdit.getText().toString().trim();
      if (StringUtils.isEmpty(this.activity.honorName))
      {
        ToastUtils.show(this.activity, R.string.toast_honor_name_empty);
        this.activity.submitting = false;
        return;
      }
      UploadHonorActivity.startUpload(this.activity);
    }
  }
}
