/*
 * Binds the activity's list, refresh layout and empty-state text to their views by id, and clears
 * them again on unbind. The one-argument constructor searches the activity window's decor view.
 * Each lookup throws if the id is missing or if the view has another type.
 */
package com.torvovio.cranebusiness.modules.business.pricing;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.torvovio.cranebusiness.R;
import com.torvovio.cranebusiness.modules.base.BaseActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PricingActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PricingActivity target;

  @UiThread
  public PricingActivity_ViewBinding(PricingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PricingActivity_ViewBinding(PricingActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mRvPricing = Utils.findRequiredViewAsType(source, R.id.rv_pricing, "field 'mRvPricing'", RecyclerView.class);
    target.mSrlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mSrlRefresh'", SmartRefreshLayout.class);
    target.mTvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'mTvNoData'", TextView.class);
  }

  @Override
  public void unbind() {
    PricingActivity target = this.target;
    // A second call to unbind throws, because the first call sets target to null before it clears
    // the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvPricing = null;
    target.mSrlRefresh = null;
    target.mTvNoData = null;

    super.unbind();
  }
}
