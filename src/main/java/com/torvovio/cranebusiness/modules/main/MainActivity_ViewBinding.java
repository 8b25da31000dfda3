/*
 * Wires MainActivity's fields and click handlers to views in its layout, and detaches them again
 * on unbind. The constructor looks up each required view, and the lookup throws if an id is
 * missing. Every clickable view is kept in a field. It gets a debouncing listener that forwards to
 * MainActivity.onClick, where the view id selects the action. unbind reverses all of this: it
 * nulls the activity's view fields, clears the stored listeners, and then lets the base binding
 * clean up.
 */
package com.torvovio.cranebusiness.modules.main;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvovio.cranebusiness.R;
import com.torvovio.cranebusiness.modules.base.BaseActivity_ViewBinding;
import com.torvovio.cranebusiness.widget.MarqueeView;

public class MainActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MainActivity target;

  /**
   * Kept only so that unbind can remove its listener. The other view fields below serve the same
   * purpose.
   */
  private View viewLogout;

  private View viewNotice;

  private View viewRegister;

  private View viewFinish;

  private View viewScan;

  private View viewInputPrice;

  private View viewRegisterCancel;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Binds against the window's decor view, so any view in the activity's content can be found by
    // id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    // The superclass binds the base activity's own fields before this class binds its own.
    super(target, source);

    this.target = target;

    View view;
    target.mTvBusiness = Utils.findRequiredViewAsType(source, R.id.tv_business, "field 'mTvBusiness'", TextView.class);
    // The description text appears in the exception thrown when the view is missing.
    view = Utils.findRequiredView(source, R.id.tv_logout, "field 'mTvLogout' and method 'onClick'");
    target.mTvLogout = Utils.castView(view, R.id.tv_logout, "field 'mTvLogout'", TextView.class);
    viewLogout = view;
    // DebouncingOnClickListener drops taps that arrive before the previous one has been handled.
    // doClick passes the view on, so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvAllIncome = Utils.findRequiredViewAsType(source, R.id.tv_all_income, "field 'mTvAllIncome'", TextView.class);
    target.mTvTodayIncome = Utils.findRequiredViewAsType(source, R.id.tv_today_income, "field 'mTvTodayIncome'", TextView.class);
    target.mTvMonthIncome = Utils.findRequiredViewAsType(source, R.id.tv_week_income, "field 'mTvMonthIncome'", TextView.class);
    target.mTvAll2Income = Utils.findRequiredViewAsType(source, R.id.tv_all2_income, "field 'mTvAll2Income'", TextView.class);
    target.mRlNotice = Utils.findRequiredViewAsType(source, R.id.ll_notice, "field 'mRlNotice'", RelativeLayout.class);
    target.mMarqueeView = Utils.findRequiredViewAsType(source, R.id.marqueeView, "field 'mMarqueeView'", MarqueeView.class);
    target.mTvRegister = Utils.findRequiredViewAsType(source, R.id.tv_register, "field 'mTvRegister'", TextView.class);
    target.mTvFinish = Utils.findRequiredViewAsType(source, R.id.tv_finish, "field 'mTvFinish'", TextView.class);
    // Only a click handler is attached to fl_notice. The visible notice field is bound to
    // ll_notice.
    view = Utils.findRequiredView(source, R.id.fl_notice, "method 'onClick'");
    viewNotice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_register, "method 'onClick'");
    viewRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_finish, "method 'onClick'");
    viewFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_scan, "method 'onClick'");
    viewScan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_input_price, "method 'onClick'");
    viewInputPrice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The id spelling ll_register_cancle must match both the layout and the @OnClick list in
    // MainActivity.
    view = Utils.findRequiredView(source, R.id.ll_register_cancle, "method 'onClick'");
    viewRegisterCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvBusiness = null;
    target.mTvLogout = null;
    target.mTvAllIncome = null;
    target.mTvTodayIncome = null;
    target.mTvMonthIncome = null;
    target.mTvAll2Income = null;
    target.mRlNotice = null;
    target.mMarqueeView = null;
    target.mTvRegister = null;
    target.mTvFinish = null;

    // Removing the listeners drops the anonymous classes that hold a reference to the activity.
    viewLogout.setOnClickListener(null);
    viewLogout = null;
    viewNotice.setOnClickListener(null);
    viewNotice = null;
    viewRegister.setOnClickListener(null);
    viewRegister = null;
    viewFinish.setOnClickListener(null);
    viewFinish = null;
    viewScan.setOnClickListener(null);
    viewScan = null;
    viewInputPrice.setOnClickListener(null);
    viewInputPrice = null;
    viewRegisterCancel.setOnClickListener(null);
    viewRegisterCancel = null;

    // Runs last, after this class has released its own bindings.
    super.unbind();
  }
}
