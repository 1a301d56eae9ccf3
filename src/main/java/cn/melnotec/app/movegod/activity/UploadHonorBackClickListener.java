/*
 * Click handler that calls finish() on its UploadHonorActivity, closing the screen and returning
 * to the previous activity on the back stack.
 */
package cn.melnotec.app.movegod.activity;

import android.view.View;

final class UploadHonorBackClickListener
  implements View.OnClickListener
{
  final UploadHonorActivity activity;

  UploadHonorBackClickListener(UploadHonorActivity paramUploadHonorActivity)
  {
    this.activity = paramUploadHonorActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.activity.finish();
  }
}
