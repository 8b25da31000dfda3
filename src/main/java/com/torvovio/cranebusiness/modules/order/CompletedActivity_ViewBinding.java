/*
 * Connects CompletedActivity's annotated view fields to the views in its layout and clears them on
 * unbind. The one-argument constructor binds against the window's decor view. The two-argument
 * constructor lets the base class bind first, then assigns the RecyclerView, refresh layout and
 * empty-state text, each required to exist with the stated type.
 */
package com.torvovio.cranebusiness.modules.order;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.torvovio.cranebusiness.R;
import com.torvovio.cranebusiness.modules.base.BaseActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CompletedActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CompletedActivity target;

  @UiThread
  public CompletedActivity_ViewBinding(CompletedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompletedActivity_ViewBinding(CompletedActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mRvCompleted = Utils.findRequiredViewAsType(source, R.id.rv_completed, "field 'mRvCompleted'", RecyclerView.class);
    target.mSrlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mSrlRefresh'", SmartRefreshLayout.class);
    target.mTvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'mTvNoData'", TextView.class);
  }

  @Override
  public void unbind() {
    CompletedActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvCompleted = null;
    target.mSrlRefresh = null;
    target.mTvNoData = null;

    // This class clears its own fields first and then lets the base class clear its bindings.
    super.unbind();
  }
}
