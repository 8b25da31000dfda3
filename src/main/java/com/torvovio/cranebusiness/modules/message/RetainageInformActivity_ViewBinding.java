/*
 * Binds RetainageInformActivity's views: the constructor finds twelve views by id in the source
 * view, two NiceImageViews and ten TextViews, and stores them in the activity's fields; unbind
 * nulls them all. Base bindings go through BaseActivity_ViewBinding, with super running first when
 * binding and last when unbinding.
 */
package com.torvovio.cranebusiness.modules.message;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.torvovio.cranebusiness.R;
import com.torvovio.cranebusiness.modules.base.BaseActivity_ViewBinding;
import com.othershe.library.NiceImageView;

public class RetainageInformActivity_ViewBinding extends BaseActivity_ViewBinding {
    private RetainageInformActivity activity;

    @UiThread
    public RetainageInformActivity_ViewBinding(RetainageInformActivity target) {
        // With no explicit root, lookups search the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RetainageInformActivity_ViewBinding(RetainageInformActivity target, View source) {
        // The superclass binds the base class's views before this class assigns its own fields.
        super(target, source);

        // Kept so unbind can find the activity and can detect repeated calls.
        this.activity = target;

        // Each lookup throws if the id is absent or the view has a different type; the quoted
        // string names the field in that error. The ids and classes must stay in step with the
        // layout and the field declarations.
        target.mIvBusiness = Utils.findRequiredViewAsType(source, R.id.niv_business, "field 'mIvBusiness'", NiceImageView.class);
        target.mTvBusiness = Utils.findRequiredViewAsType(source, R.id.tv_business, "field 'mTvBusiness'", TextView.class);
        target.mIvGoods = Utils.findRequiredViewAsType(source, R.id.niv_goods, "field 'mIvGoods'", NiceImageView.class);
        target.mTvGoodsTitle = Utils.findRequiredViewAsType(source, R.id.tv_goods_title, "field 'mTvGoodsTitle'", TextView.class);
        target.mTvGoodsCount = Utils.findRequiredViewAsType(source, R.id.tv_goods_count, "field 'mTvGoodsCount'", TextView.class);
        target.mTvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'mTvOrderNo'", TextView.class);
        target.mTvAffirmTime = Utils.findRequiredViewAsType(source, R.id.tv_affirm_time, "field 'mTvAffirmTime'", TextView.class);
        target.mTvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'mTvPayType'", TextView.class);
        target.mTvEndPayTime = Utils.findRequiredViewAsType(source, R.id.tv_end_pay_time, "field 'mTvEndPayTime'", TextView.class);
        target.mTvVipNo = Utils.findRequiredViewAsType(source, R.id.tv_vip_no, "field 'mTvVipNo'", TextView.class);
        target.mTvVipName = Utils.findRequiredViewAsType(source, R.id.tv_vip_name, "field 'mTvVipName'", TextView.class);
        target.mTvVipPhone = Utils.findRequiredViewAsType(source, R.id.tv_vip_phone, "field 'mTvVipPhone'", TextView.class);
    }

    @Override
    public void unbind() {
        RetainageInformActivity target = this.activity;
        // Calling unbind twice throws, because activity is null after the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;

        target.mIvBusiness = null;
        target.mTvBusiness = null;
        target.mIvGoods = null;
        target.mTvGoodsTitle = null;
        target.mTvGoodsCount = null;
        target.mTvOrderNo = null;
        target.mTvAffirmTime = null;
        target.mTvPayType = null;
        target.mTvEndPayTime = null;
        target.mTvVipNo = null;
        target.mTvVipName = null;
        target.mTvVipPhone = null;

        // Base fields are cleared last, mirroring the constructor, which bound them first.
        super.unbind();
    }
}
