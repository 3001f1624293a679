/*
 * Shows a titled screen with three tabs whose pages are yearly, monthly and quarterly result
 * fragments. The tab strip takes its titles from the adapter, so tabs and pages stay in step.
 * initView uses the bound view fields, so the layout from setContentview has to be in place and
 * bound before it runs. The back container closes the screen through onClick. selectMonthTime
 * opens a picker dialog that starts from the date stored in calendar.
 */
package com.dallazo.baoxianwang.ui;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.base.BaseActivity;
import com.dallazo.baoxianwang.fragment.CMonthFragment;
import com.dallazo.baoxianwang.fragment.CQuarterFragment;
import com.dallazo.baoxianwang.fragment.CYearFragment;
import com.dallazo.baoxianwang.weight.YearPickerDialog;

import java.util.Calendar;

public class ChengjiActivity extends BaseActivity implements View.OnClickListener {
  @Bind(R.id.top_tv_title)
  TextView mTvTitle;
  @Bind(R.id.top_ll_back)
  LinearLayout mLlBack;
  @Bind(R.id.tabs_attention)
  TabLayout mTabAttention;
  @Bind(R.id.vp_attention)
  ViewPager mVpAttention;

  /**
   * Tab titles by page index. The order must match getItem's cases (0 year, 1 month, 2 quarter),
   * because getPageTitle indexes this array directly.
   */
  private String[] mNames = {"年度", "月度", "季度"};

  /**
   * Taken when the activity is created and never updated here, so the picker always starts from
   * that moment's year, month and day.
   */
  private Calendar calendar = Calendar.getInstance();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  protected void setContentview() {
    setContentView(R.layout.activity_chengji);
  }

  @Override
  protected void initView() {
    mTvTitle.setText("我的成绩");

    // setupWithViewPager builds the tabs from the adapter's page titles, so the adapter has to be
    // set on the pager before this call.
    mVpAttention.setAdapter(new CouponPagerAdapter(getSupportFragmentManager()));
    mTabAttention.setupWithViewPager(mVpAttention);

    mLlBack.setVisibility(View.VISIBLE);
    mLlBack.setOnClickListener(this);

    mVpAttention.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }

      @Override
      public void onPageSelected(final int position) {

      }

      @Override
      public void onPageScrollStateChanged(int state) {

      }
    });
  }

  @Override
  protected void requestData() {

  }

  private void parseData(String response) {

  }

  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.ll_date:
        selectMonthTime();
        break;
      case R.id.top_ll_back:
        finish();
        break;
      default:
        break;
    }
  }

  /**
   * Opens a YearPickerDialog that starts at the stored calendar's year, zero-based month and day
   * of month.
   */
  private void selectMonthTime() {
    final YearPickerDialog dialog = new YearPickerDialog(mContext, 3,
        new DatePickerDialog.OnDateSetListener() {
          @Override
          public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

          }
        }
        , calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
    dialog.show();
  }

  //初始化viewpager的适配器
  private class CouponPagerAdapter extends FragmentPagerAdapter {

    /**
     * FragmentPagerAdapter keeps each fragment it creates in the given manager, so getItem is
     * asked for a page only when that page's fragment does not exist yet.
     */
    public CouponPagerAdapter(FragmentManager fm) {
      super(fm);
    }

    @Override
    public CharSequence getPageTitle(int position) {
      // position runs from 0 to 2 as set by getCount. A higher index would throw
      // ArrayIndexOutOfBoundsException.
      return mNames[position];
    }

    @Override
    public Fragment getItem(int position) {
      // The switch covers only positions 0 to 2, matching getCount. Every page receives an empty
      // Bundle as its arguments.
      Fragment f = null;
      Bundle args = new Bundle();
      switch (position) {
        case 0:
          f = new CYearFragment();
          break;
        case 1:
          f = new CMonthFragment();
          break;
        case 2:
          f = new CQuarterFragment();
          break;
      }
      f.setArguments(args);
      return f;
    }

    @Override
    public int getCount() {
      // Fixed at 3, which equals mNames.length and the number of cases in getItem. Change all
      // three together.
      return 3;
    }

    /**
     * The empty body skips FragmentPagerAdapter's default detach, so a page's fragment stays
     * attached after it scrolls out of the pager's offscreen range.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

    }
  }
}
