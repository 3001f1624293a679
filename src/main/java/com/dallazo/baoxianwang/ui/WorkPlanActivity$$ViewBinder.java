/*
 * Binds the radio group and its two radio buttons of WorkPlanActivity by resource id and clears
 * them on unbind. The view pager is not among them, because the activity looks it up itself.
 */
package com.dallazo.baoxianwang.ui;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.dallazo.baoxianwang.R;

public class WorkPlanActivity$$ViewBinder<T extends WorkPlanActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id throws from findRequiredView, and the message names the field.
    view = finder.findRequiredView(source, R.id.rg_main, "field 'mRgmain'");
    target.mRgmain = finder.castView(view, R.id.rg_main, "field 'mRgmain'");
    view = finder.findRequiredView(source, R.id.rb_main, "field 'rb_main'");
    target.rb_main = finder.castView(view, R.id.rb_main, "field 'rb_main'");
    view = finder.findRequiredView(source, R.id.rb_baoku, "field 'rb_baoku'");
    target.rb_baoku = finder.castView(view, R.id.rb_baoku, "field 'rb_baoku'");
  }

  @Override
  public void unbind(T target) {
    target.mRgmain = null;
    target.rb_main = null;
    target.rb_baoku = null;
  }
}
