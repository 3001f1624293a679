/*
 * Binds the main screen's views for the activity: `bind` looks up one radio group and four radio
 * buttons by resource id in the given source and assigns them to the target's fields, and `unbind`
 * clears those same fields again.
 */
package com.dallazo.baoxianwang.ui;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.dallazo.baoxianwang.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each `findRequiredView` call fails with a message naming the quoted field if the id is absent,
   * so the layout must contain all five views before the cast assigns them.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rg_main, "field 'mRgmain'");
    target.mRgmain = finder.castView(view, R.id.rg_main, "field 'mRgmain'");
    view = finder.findRequiredView(source, R.id.rb_main, "field 'rb_main'");
    target.rb_main = finder.castView(view, R.id.rb_main, "field 'rb_main'");
    view = finder.findRequiredView(source, R.id.rb_main_main, "field 'rb_main_main'");
    target.rb_main_main = finder.castView(view, R.id.rb_main_main, "field 'rb_main_main'");
    view = finder.findRequiredView(source, R.id.rb_baoku, "field 'rb_baoku'");
    target.rb_baoku = finder.castView(view, R.id.rb_baoku, "field 'rb_baoku'");
    view = finder.findRequiredView(source, R.id.rb_youpei, "field 'rb_youpei'");
    target.rb_youpei = finder.castView(view, R.id.rb_youpei, "field 'rb_youpei'");
  }

  /**
   * Nulling the fields drops the activity's references to the layout views.
   */
  @Override public void unbind(T target) {
    target.mRgmain = null;
    target.rb_main = null;
    target.rb_main_main = null;
    target.rb_baoku = null;
    target.rb_youpei = null;
  }
}
