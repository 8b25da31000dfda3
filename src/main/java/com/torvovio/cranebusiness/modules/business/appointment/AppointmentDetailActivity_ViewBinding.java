/*
 * Wires AppointmentDetailActivity's view fields to the views in its layout and clears them again.
 * The one-argument constructor searches the window's decor view. The two-argument constructor lets
 * the base class bind its own fields first, then looks up each id under source, casts it and
 * assigns it. unbind nulls these fields and the stored target before the base class releases its
 * part. A second call to unbind throws.
 */
package com.torvovio.cranebusiness.modules.business.appointment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.torvovio.cranebusiness.R;
import com.torvovio.cranebusiness.modules.base.BaseActivity_ViewBinding;
import com.torvovio.cranebusiness.widget.FlatButton;

public class AppointmentDetailActivity_ViewBinding extends BaseActivity_ViewBinding{

    /**
     * Kept so that unbind can reach the activity; setting it to null marks the bindings as
     * cleared.
     */
    private AppointmentDetailActivity target;

    @UiThread
    public AppointmentDetailActivity_ViewBinding(AppointmentDetailActivity target) {
        // The decor view is the root of the whole window, so every id in the activity's layout can
        // be found under it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AppointmentDetailActivity_ViewBinding(AppointmentDetailActivity target, View source) {
        super(target, source);

        this.target = target;

        // Butter Knife's required lookup throws when the id is missing or has the wrong type; the
        // field description is used in that error message.
        target.mTvBusiness = Utils.findRequiredViewAsType(source, R.id.tv_business, "field 'mTvBusiness'", TextView.class);
        target.mTvGoodsTitle = Utils.findRequiredViewAsType(source, R.id.tv_goods_title,
                "field 'mTvGoodsTitle'", TextView.class);
        target.mTvGoodsType = Utils.findRequiredViewAsType(source, R.id.tv_goods_type,
                "field 'mTvGoodsType'", TextView.class);
        target.mTvPriceType = Utils.findRequiredViewAsType(source, R.id.tv_price_type,
                "field 'mTvPriceType'", TextView.class);
        target.mTvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price,
                "field 'mTvGoodsPrice'", TextView.class);
        target.mTvWarmHint = Utils.findRequiredViewAsType(source, R.id.tv_warm_hint,
                "field 'mTvWarmHint'", TextView.class);
        target.mTvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'mTvOrderNo'", TextView.class);
        target.mTvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time,
                "field 'mTvOrderTime'", TextView.class);
        target.mTvAdvancePay = Utils.findRequiredViewAsType(source, R.id.tv_advance_pay,
                "field 'mTvAdvancePay'", TextView.class);
        target.mTvVipNo = Utils.findRequiredViewAsType(source, R.id.tv_vip_no, "field 'mTvVipNo'", TextView.class);
        target.mTvVipName = Utils.findRequiredViewAsType(source, R.id.tv_vip_name, "field 'mTvVipName'", TextView.class);
        target.mTvVipPhone = Utils.findRequiredViewAsType(source, R.id.tv_vip_phone, "field 'mTvVipPhone'", TextView.class);
        target.mFbAppoint = Utils.findRequiredViewAsType(source, R.id.fb_appointment, "field 'mFbAppoint'", FlatButton.class);

    }

    @Override
    public void unbind() {
        AppointmentDetailActivity target = this.target;
        if (target == null) {
            // A repeated unbind fails here instead of passing silently.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before the fields, so any later call reaches the check above.
        this.target = null;

        target.mTvBusiness = null;
        target.mTvGoodsTitle = null;
        target.mTvGoodsType = null;
        target.mTvPriceType = null;
        target.mTvGoodsPrice = null;
        target.mTvWarmHint = null;
        target.mTvOrderNo = null;
        target.mTvOrderTime = null;
        target.mTvAdvancePay = null;
        target.mTvVipNo = null;
        target.mTvVipName = null;
        target.mTvVipPhone = null;
        target.mFbAppoint = null;

        // This class's fields are released first, then the base class clears its own.
        super.unbind();
    }
}
