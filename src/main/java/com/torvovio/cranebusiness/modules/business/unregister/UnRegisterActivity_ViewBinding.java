/*
 * Binds the order list, the pull-to-refresh layout and the empty-state text, and nulls all three
 * on unbind. The one-argument constructor searches from the window's decor view. Each lookup
 * throws if its id is missing or has another view type, so activity_unregister must contain
 * rv_unregister, srl_refresh and tv_no_data.
 */
package com.torvovio.cranebusiness.modules.business.unregister;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.torvovio.cranebusiness.R;
import com.torvovio.cranebusiness.modules.base.BaseActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class UnRegisterActivity_ViewBinding extends BaseActivity_ViewBinding {
  private UnRegisterActivity activity;

  @UiThread
  public UnRegisterActivity_ViewBinding(UnRegisterActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public UnRegisterActivity_ViewBinding(UnRegisterActivity activity, View source) {
    super(activity, source);

    this.activity = activity;

    activity.mRvUnregister = Utils.findRequiredViewAsType(source, R.id.rv_unregister, "field 'mRvUnregister'", RecyclerView.class);
    activity.mSrlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mSrlRefresh'", SmartRefreshLayout.class);
    activity.mTvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'mTvNoData'", TextView.class);
  }

  @Override
  public void unbind() {
    UnRegisterActivity activity = this.activity;
    // A second unbind throws, since the first call cleared the activity reference.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");

    this.activity = null;

    // The views are nulled before the superclass unbind, so the activity no longer holds them
    // afterwards.
    activity.mRvUnregister = null;
    activity.mSrlRefresh = null;
    activity.mTvNoData = null;

    super.unbind();
  }
}
