/*
 * Connects RegisteredActivity's annotated view fields to the views in its layout and clears them
 * on unbind. The one-argument constructor binds against the window's decor view. The two-argument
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

public class RegisteredActivity_ViewBinding extends BaseActivity_ViewBinding {
  private RegisteredActivity target;

  @UiThread
  public RegisteredActivity_ViewBinding(RegisteredActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisteredActivity_ViewBinding(RegisteredActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mRvRegistered = Utils.findRequiredViewAsType(source, R.id.rv_registered, "field 'mRvRegistered'", RecyclerView.class);
    target.mSrlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mSrlRefresh'", SmartRefreshLayout.class);
    target.mTvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'mTvNoData'", TextView.class);
  }

  @Override
  public void unbind() {
    RegisteredActivity target = this.target;
    // Unbinding twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvRegistered = null;
    target.mSrlRefresh = null;
    target.mTvNoData = null;

    // This class clears its own fields first and then lets the base class clear its bindings.
    super.unbind();
  }
}
