/*
 * Screen for an order's final-payment notice. It binds image and text views for the business, the
 * goods, the order number and times, the payment type and the member's number, name and phone, and
 * it sets the navigation title. The layout comes from activity_retainage_inform, and the presenter
 * and view types are supplied through the BaseActivity generics.
 */
package com.torvovio.cranebusiness.modules.message;

import android.widget.TextView;

import butterknife.BindView;

import com.torvovio.cranebusiness.R;
import com.torvovio.cranebusiness.modules.base.BaseActivity;
import com.torvovio.cranebusiness.modules.message.presenter.RetainageInformPresenter;
import com.torvovio.cranebusiness.modules.message.view.RetainageInformView;
import com.othershe.library.NiceImageView;

public class RetainageInformActivity extends BaseActivity<RetainageInformView, RetainageInformPresenter> implements RetainageInformView {


    /**
     * NiceImageView comes from an external image library. The business and goods images use it,
     * while every other bound field is a TextView.
     */
    @BindView(R.id.niv_business)
    NiceImageView mIvBusiness;
    @BindView(R.id.tv_business)
    TextView mTvBusiness;
    @BindView(R.id.niv_goods)
    NiceImageView mIvGoods;
    @BindView(R.id.tv_goods_title)
    TextView mTvGoodsTitle;
    @BindView(R.id.tv_goods_count)
    TextView mTvGoodsCount;
    @BindView(R.id.tv_order_no)
    TextView mTvOrderNo;
    @BindView(R.id.tv_affirm_time)
    TextView mTvAffirmTime;
    @BindView(R.id.tv_pay_type)
    TextView mTvPayType;
    @BindView(R.id.tv_end_pay_time)
    TextView mTvEndPayTime;
    @BindView(R.id.tv_vip_no)
    TextView mTvVipNo;
    @BindView(R.id.tv_vip_name)
    TextView mTvVipName;
    @BindView(R.id.tv_vip_phone)
    TextView mTvVipPhone;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_retainage_inform;
    }

    @Override
    protected void initViews() {
        // The title is the only value set here. The other two navigation arguments are null, as in
        // MessageActivity.
        setNavigation(null, "订单尾款支付通知", null);
    }

    @Override
    protected void initData() {


    }


    @Override
    public String getPageName() {
        return null;
    }
}
