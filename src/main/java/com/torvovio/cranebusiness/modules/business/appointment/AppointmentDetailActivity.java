/*
 * Shows one order's details and lets the user confirm its appointment. initData reads the
 * "orderSn" intent extra and asks the presenter to load it. The presenter calls back
 * setOrderDetail, which fills the text views and keeps orderNo and orderId. A click on the button
 * opens a dialog, and its confirm callback hands orderId back to the presenter. affirmSuccess then
 * broadcasts an AppointmentSuccessEvent, shows a message and closes the screen.
 */
package com.torvovio.cranebusiness.modules.business.appointment;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.torvovio.cranebusiness.R;
import com.torvovio.cranebusiness.modules.base.BaseActivity;
import com.torvovio.cranebusiness.modules.business.appointment.event.AppointmentSuccessEvent;
import com.torvovio.cranebusiness.modules.business.appointment.model.OrderDetail;
import com.torvovio.cranebusiness.utils.AmountFormatter;
import com.torvovio.cranebusiness.utils.TimeUtils;
import com.torvovio.cranebusiness.widget.FlatButton;
import com.torvovio.cranebusiness.widget.AlertView;

import org.greenrobot.eventbus.EventBus;

public class AppointmentDetailActivity extends BaseActivity<AppointmentDetailView,AppointmentDetailPresenter> implements AppointmentDetailView {


    @BindView(R.id.tv_business)
    TextView mTvBusiness; //商家

    @BindView(R.id.tv_goods_title)
    TextView mTvGoodsTitle; //商品名称

    @BindView(R.id.tv_goods_type)
    TextView mTvGoodsType; //商品类型

    @BindView(R.id.tv_price_type)
    TextView mTvPriceType; //商品基准价

    @BindView(R.id.tv_goods_price)
    TextView mTvGoodsPrice; //商品金额

    @BindView(R.id.tv_warm_hint)
    TextView mTvWarmHint; //温馨提示

    @BindView(R.id.tv_order_no)
    TextView mTvOrderNo; //订单号

    @BindView(R.id.tv_order_time)
    TextView mTvOrderTime; //下单时间

    @BindView(R.id.tv_advance_pay)
    TextView mTvAdvancePay; //提前支付时间

    @BindView(R.id.tv_vip_no)
    TextView mTvVipNo; //会员卡号

    @BindView(R.id.tv_vip_name)
    TextView mTvVipName; //会员姓名

    @BindView(R.id.tv_vip_phone)
    TextView mTvVipPhone; //会员手机号

    @BindView(R.id.fb_appointment)
    FlatButton mFbAppoint; //确认预约按钮

    /**
     * orderNo appears in the confirm dialog and orderId is sent on confirm; both stay null until
     * setOrderDetail receives a non-null detail.
     */
    private String orderNo,orderId; //订单号,订单id

    @Override
    protected int getLayoutId() {
        return R.layout.activity_appointment_detail;
    }

    @Override
    public void affirmSuccess() {
        // Other screens subscribed to EventBus learn of the confirmation through this event,
        // because this screen is about to finish.
        EventBus.getDefault().post(new AppointmentSuccessEvent());
        showMessage("预约成功");
        finish();
    }


    @Override
    protected void initViews() {
        setNavigation(null, "订单详情", null);
    }

    @Override
    protected void initData() {
        String orderSn=getIntent().getStringExtra("orderSn"); //订单编号
        presenter.loadOrderDetailsData(orderSn);
        // The listener is attached right after the load request starts, so the button can be
        // clicked before the detail has arrived.
        initListeners();
    }

    @Override
    public String getPageName() {
        return null;
    }


    @Override
    public void setOrderDetail(OrderDetail orderDetail) {

        // A null detail leaves every view and both stored ids unchanged.
        if(orderDetail!=null){
            orderNo=orderDetail.getOrderNo();
            orderId=orderDetail.getId();
            mTvBusiness.setText(orderDetail.getBusiness());  //商家名称
            mTvGoodsTitle.setText(orderDetail.getGoodsTitle()); //商品名称
            // Only goodsType 1 takes the standard branch; any other value, including the 0 Gson
            // leaves when the key is absent, shows the non-standard texts.
            if(orderDetail.getGoodsType()==1){  //商品类型  1：标品  其他：非标
                mTvGoodsType.setText("标品");
                mTvPriceType.setText("会员价格");
                mTvWarmHint.setText(getResources().getString(R.string.appointment_warm_yes_hint));
            }else{
                mTvGoodsType.setText("非标品");
                mTvPriceType.setText("会员基准价");
                mTvWarmHint.setText(getResources().getString(R.string.appointment_warm_no_hint));
            }
            // Only the begin price is displayed; finalPriceEnd is not read on this screen.
            mTvGoodsPrice.setText(AmountFormatter.formatAmount(orderDetail.getFinalPriceBegin(),0,"¥ ",null)); //商品金额
            mTvOrderNo.setText(orderDetail.getOrderNo()); //订单号
            String orderTime=TimeUtils.getLongTime(orderDetail.getOrderTime());
            mTvOrderTime.setText(orderTime); //下单时间
            // The same formatted order time fills both the order time and the advance payment
            // time.
            mTvAdvancePay.setText(orderTime); //提前支付时间
            mTvVipNo.setText(orderDetail.getVipNo());  //会员卡号
            mTvVipName.setText(orderDetail.getVipName()); //会员姓名
            mTvVipPhone.setText(orderDetail.getVipPhone()); //会员手机号
        }

    }


    //初始化监听事件
    private void initListeners() {
            mFbAppoint.setOnClickListener((v)->onAppointClicked(v));
    }


    //点击确认预约
    private void onAppointClicked(View view) {
        // The dialog text embeds orderNo; the callback passes the chosen position on to
        // confirmAppoint.
        AlertView.showAlertView(this,"温馨提示","订单"+orderNo+getResources().getString(R.string.appointment_dialog),"取消",
                (position)->confirmAppoint(position),new String[]{"确定"});
    }

    //确认预约
    private void confirmAppoint(int position) {
        // Any position other than 1 does nothing, so the update request goes out only for position
        // 1.
        if(position==1){
            presenter.affirmAppoint(orderId);
        }
    }

}
