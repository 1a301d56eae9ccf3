/*
 * Drives paging for the marks list through the activity's shared marks, page and loading fields.
 * a() clears the loaded marks, resets page to 1 and reloads. b() either loads the next page or
 * reports that there is no more data. Both report exceptions.
 */
package cn.melnotec.app.movegod.activity;

import android.widget.ListView;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.ToastUtils;

final class AwardedMarksRefreshListener implements com.handmark.pulltorefresh.library.i<ListView> {
  AwardedMarksRefreshListener(AwardedMarksActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void a() {
    try {
      this.activity.marks.clear();
      this.activity.page = 1;
      this.activity.loadMarks();
    } catch (Exception xex) {
      ExceptionReporter.report(xex);
    }
  }

  @Override
  public final void b() {
    try {
      // More is fetched only while loading is true; otherwise message 104 makes the handler end
      // the list's refresh state so its indicator stops.
      if (this.activity.loading) {
        ToastUtils.show(this.activity.context, R.string.toast_loading_more);
        AwardedMarksActivity owner = this.activity;
        // page is incremented before loadMarks so the request asks for the following page; for
        // example, page 1 becomes 2.
        owner.page += 1;
        this.activity.loadMarks();
      } else {
        ToastUtils.show(this.activity.context, R.string.toast_no_more_data);
        this.activity.handler.sendEmptyMessage(104);
      }
    } catch (Exception xex) {
      ExceptionReporter.report(xex);
    }
  }
  final AwardedMarksActivity activity;
}
