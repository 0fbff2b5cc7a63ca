/*
 * Binds the seven views of the payment history screen to the target's fields and clears them
 * again. bind resolves each id in the given source through the finder, casts the view to the
 * field's widget type and assigns it. unbind sets the same seven fields back to null, so the
 * target stops holding its views. Each lookup is a required one, so a missing id ends the bind
 * with an error instead of leaving a field null.
 */
package com.fenbetor.longyan.app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.fenbetor.longyan.R;

public class MedicarePayHistoryRecordActivity$$ViewBinder<T extends MedicarePayHistoryRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack'");
    target.titleBack = (ImageView) finder.castView(view, R.id.title_back, "field 'titleBack'");
    view = finder.findRequiredView(source, R.id.title_text, "field 'titleText'");
    target.titleText = (TextView) finder.castView(view, R.id.title_text, "field 'titleText'");
    // The iv_right id fills the field named ivSearch; the quoted text only names the field in the
    // finder's error message.
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivSearch'");
    target.ivSearch = (ImageView) finder.castView(view, R.id.iv_right, "field 'ivSearch'");
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = (RelativeLayout) finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.rv_medicare_pay_history_record, "field 'rvMedicarePayHistoryRecord'");
    target.rvMedicarePayHistoryRecord = (XRecyclerView) finder.castView(view, R.id.rv_medicare_pay_history_record, "field 'rvMedicarePayHistoryRecord'");
    view = finder.findRequiredView(source, R.id.ll_notfound_medicare_pay_history_record, "field 'llNotFoundMedicarePayHistoryRecord'");
    target.llNotFoundMedicarePayHistoryRecord = (LinearLayout) finder.castView(view, R.id.ll_notfound_medicare_pay_history_record, "field 'llNotFoundMedicarePayHistoryRecord'");
    view = finder.findRequiredView(source, R.id.pb_medicare_pay_histroy_record, "field 'progressBar'");
    target.progressBar = (ProgressBar) finder.castView(view, R.id.pb_medicare_pay_histroy_record, "field 'progressBar'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields bind set, in the same order.
    target.titleBack = null;
    target.titleText = null;
    target.ivSearch = null;
    target.titleBar = null;
    target.rvMedicarePayHistoryRecord = null;
    target.llNotFoundMedicarePayHistoryRecord = null;
    target.progressBar = null;
  }
}
