/*
 * Home screen for a seller: it shows the seller's name, income totals and order counts, and a
 * scrolling notice of recently completed orders. It also routes taps to the other business
 * screens. MainPresenter fetches both data sets and hands them back through setMainData and
 * setCompletedListData. Loads run from initData, from every onResume and from each
 * AppointmentSuccessEvent. EventBus registration lasts from initData until onDestroy, and the
 * marquee flips only between onStart and onStop.
 */
package com.torvovio.cranebusiness.modules.main;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvovio.cranebusiness.R;
import com.torvovio.cranebusiness.modules.base.BaseActivity;
import com.torvovio.cranebusiness.modules.business.appointment.event.AppointmentSuccessEvent;
import com.torvovio.cranebusiness.modules.business.pricing.PricingActivity;
import com.torvovio.cranebusiness.modules.business.scan.ScanActivity;
import com.torvovio.cranebusiness.modules.business.unregister.UnRegisterActivity;
import com.torvovio.cranebusiness.modules.login.LoginActivity;
import com.torvovio.cranebusiness.modules.main.seller.SellerStats;
import com.torvovio.cranebusiness.modules.message.MessageActivity;
import com.torvovio.cranebusiness.modules.order.CompletedActivity;
import com.torvovio.cranebusiness.modules.order.RegisteredActivity;
import com.torvovio.cranebusiness.modules.order.model.CompletedListResponse;
import com.torvovio.cranebusiness.modules.order.model.CompletedOrderItem;
import com.torvovio.cranebusiness.utils.ActivityLauncher;
import com.torvovio.cranebusiness.utils.ActivityStack;
import com.torvovio.cranebusiness.utils.AmountFormatter;
import com.torvovio.cranebusiness.utils.CollectionUtils;
import com.torvovio.cranebusiness.utils.FastClickGuard;
import com.torvovio.cranebusiness.utils.UserPreferences;
import com.torvovio.cranebusiness.widget.AlertView;
import com.torvovio.cranebusiness.widget.MarqueeView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MainActivity extends BaseActivity<MainView, MainPresenter> implements MainView {

    @BindView(R.id.tv_business)
    TextView mTvBusiness;
    @BindView(R.id.tv_logout)
    TextView mTvLogout;
    @BindView(R.id.tv_all_income)
    TextView mTvAllIncome;
    @BindView(R.id.tv_today_income)
    TextView mTvTodayIncome;
    /**
     * Bound to the tv_week_income view even though setMainData fills it with the month income.
     */
    @BindView(R.id.tv_week_income)
    TextView mTvMonthIncome;
    /**
     * Shows the same all-income value as mTvAllIncome.
     */
    @BindView(R.id.tv_all2_income)
    TextView mTvAll2Income;
    /**
     * The notice container that is hidden or shown, while taps are taken on the separate fl_notice
     * view.
     */
    @BindView(R.id.ll_notice)
    RelativeLayout mRlNotice;
    @BindView(R.id.marqueeView)
    MarqueeView mMarqueeView;
    @BindView(R.id.tv_register)
    TextView mTvRegister;
    @BindView(R.id.tv_finish)
    TextView mTvFinish;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {
        // Must stay paired with the unregister in onDestroy. EventBus throws if the same
        // subscriber registers twice.
        EventBus.getDefault().register(this);
        // Both requests run here and again in onResume, so the first display triggers each load
        // twice.
        presenter.getMainData();
        presenter.loadCompletedData();
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void onBackPressed() {
        // The app exits only when FastClickGuard.isFastClick() returns true. Any other back press
        // only shows the hint and never finishes this screen.
        if (!FastClickGuard.isFastClick()) {
            showMessage("再按一次退出");
        } else {
            ActivityStack.getInstance().exitApp();
        }
    }

    @OnClick({R.id.tv_logout,
            R.id.fl_notice,
            R.id.ll_register,
            R.id.ll_finish,
            R.id.ll_scan,
            R.id.ll_input_price,
            R.id.ll_register_cancle})
    public void onClick(View v) {
        // Stays null only on paths that return early, so the launch below always gets a class.
        Class<?> targetActivity = null;
        switch (v.getId()) {
            // Logout opens a confirmation dialog instead of a screen, so it returns before the
            // launch.
            case R.id.tv_logout:
                showLogoutDialog();
                return;
            case R.id.fl_notice:
                targetActivity = MessageActivity.class;
                break;
            case R.id.ll_register:
                targetActivity = RegisteredActivity.class;
                break;
            case R.id.ll_finish:
                targetActivity = CompletedActivity.class;
                break;
            case R.id.ll_scan:
                targetActivity = ScanActivity.class;
                break;
            case R.id.ll_input_price:
                targetActivity = PricingActivity.class;
                break;
            case R.id.ll_register_cancle:
                targetActivity = UnRegisterActivity.class;
                break;
            default:
                return;
        }
        ActivityLauncher.startActivity(this, targetActivity, null, true);
    }

    private void showLogoutDialog() {
        AlertView.showAlertView(this, "提示", "确定退出当前账号？",
                "取消", this::onLogoutResult, new String[]{"确定"});
    }

    private void onLogoutResult(int position) {
        // Only position 1 from the dialog logs out, and any other position leaves the session as
        // it is.
        if (position == 1) {
            //退出登录
            UserPreferences.getInstance().clearAllData();
            ActivityStack.getInstance()
                    .finishAllActivity();
            ActivityLauncher.startActivity(this, LoginActivity.class, null, true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * No thread mode is set, so this runs on whatever thread posts the event, whatever its name
     * says. It reloads both data sets after an appointment succeeds.
     */
    @Subscribe
    public void onEventMainThread(AppointmentSuccessEvent event) {
        //预约成功回调
        presenter.getMainData();
        presenter.loadCompletedData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.getMainData();
        presenter.loadCompletedData();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The marquee animates only while the screen is visible. onStop pauses it.
        mMarqueeView.startFlipping();
    }

    @Override
    public void onStop() {
        super.onStop();
        mMarqueeView.stopFlipping();
    }

    @Override
    public void setMainData(SellerStats item) {
        // A null item leaves every view showing its previous values.
        if (item != null) {
            mTvBusiness.setText(item.getSellerName());
            double allIncome = item.getAllIncome();
            mTvAllIncome.setText(AmountFormatter.formatAmount(allIncome, 0, null, null));
            mTvTodayIncome.setText(AmountFormatter.formatAmount(item.getTodayIncome(), 0, null, null));
            mTvMonthIncome.setText(AmountFormatter.formatAmount(item.getMonthIncome(), 0, null, null));
            mTvAll2Income.setText(AmountFormatter.formatAmount(allIncome, 0, null, null));
            // Appending "" turns the count into text. TextView.setText(int) would treat a bare int
            // as a string resource id.
            mTvRegister.setText(item.getRegistered() + "");
            mTvFinish.setText(item.getCompleted() + "");
        }
    }

    @Override
    public void setCompletedListData(CompletedListResponse response) {
        // The response is not null-checked, but the list inside it may be empty.
        List<CompletedOrderItem> list = response.getCompletedList();
        if (!CollectionUtils.isEmpty(list)) {
            mRlNotice.setVisibility(View.VISIBLE);
            List<String> messages = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                // Builds one line per order. An item with vipName A and orderNo 9 gives "会员 A
                // 订单9完成支付!".
                messages.add("会员 " + list.get(i).getVipName() + " 订单" + list.get(i).getOrderNo() + "完成支付!");
            }
            mMarqueeView.startWithList(messages);
        } else {
            // An empty or null list hides the whole notice area.
            mRlNotice.setVisibility(View.GONE);
        }
    }
}
