/*
 * Shows a paged list of orders that are waiting for a price and lets the user enter one. The
 * presenter loads each page and calls back onRefreshComplete and then setPricingListData.
 * onRefreshComplete stores whether the last page was reached, and onLoadMore checks that flag
 * before asking for more. Tapping a row's button passes its order id and title through the
 * adapter's listener to one reused input dialog, whose confirm button sends the price in cents
 * through priceInput. A successful entry posts an AppointmentSuccessEvent and reloads the list
 * from page one.
 */
package com.torvovio.cranebusiness.modules.business.pricing;

import android.app.Dialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.torvovio.cranebusiness.R;
import com.torvovio.cranebusiness.modules.base.BaseActivity;
import com.torvovio.cranebusiness.modules.business.appointment.event.AppointmentSuccessEvent;
import com.torvovio.cranebusiness.modules.business.pricing.adapter.PricingAdapter;
import com.torvovio.cranebusiness.modules.order.model.RegisteredOrderItem;
import com.torvovio.cranebusiness.utils.CollectionUtils;
import com.torvovio.cranebusiness.utils.DisplayUtils;
import com.torvovio.cranebusiness.utils.StringUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PricingActivity extends BaseActivity<PricingView, PricingPresenter> implements PricingView {


    @BindView(R.id.rv_pricing)
    RecyclerView mRvPricing;
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout mSrlRefresh;
    @BindView(R.id.tv_no_data)
    TextView mTvNoData;

    /**
     * Built on the first show and kept for later shows, so its layout, width and price watcher are
     * set up only once.
     */
    private Dialog inputDialog;
    private PricingAdapter adapter;

    /**
     * Set from each page response in onRefreshComplete; while it is true, load-more ends at once
     * without sending a request.
     */
    private boolean lastPage;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pricing;
    }

    @Override
    protected void initViews() {
        setNavigation(null, "非标品定价", null);
    }

    @Override
    protected void initData() {
        // The adapter must exist before bindListeners runs, because bindListeners registers the
        // row click listener on it.
        adapter = new PricingAdapter();
        mRvPricing.setLayoutManager(new LinearLayoutManager(this));
        mRvPricing.setAdapter(adapter);
        // Loads the first page and resets the presenter's page number to 1.
        presenter.loadPricingData(true);
        bindListeners();
    }

    private void showInputDialog(String orderId, String title) {
        if (inputDialog == null) {
            inputDialog = new Dialog(this, R.style.AlertView);
            inputDialog.setContentView(R.layout.dialog_input_price);
            inputDialog.setCanceledOnTouchOutside(true);
            Window window = inputDialog.getWindow();
            if (window != null) {
                window.setWindowAnimations(R.style.SlideAnim);
                WindowManager.LayoutParams params = window.getAttributes();
                int screenWidth = DisplayUtils.getScreenWidth(this);
                // Makes the dialog 32dp narrower than the screen.
                params.width = screenWidth - DisplayUtils.dptoPx(32, this);
            }
            // Added only inside the one-time setup; adding it on each show would stack several
            // watchers on the same field.
            addPriceFormatWatcher(inputDialog.findViewById(R.id.et_price));
        }
        // The dialog is reused, so the title and the target order are set on every show
        TextView tvTitle = inputDialog.findViewById(R.id.tv_goods_title);
        EditText editText = inputDialog.findViewById(R.id.et_price);
        TextView tvMakePrice = inputDialog.findViewById(R.id.tv_affirm);
        tvTitle.setText(title);
        // Replaced on every show, so the confirm button submits for the order just tapped and not
        // for the first order shown.
        tvMakePrice.setOnClickListener(v -> {
            submitPrice(editText, orderId, v);
        });
        inputDialog.show();
    }

    private void bindListeners() {
        mSrlRefresh.setOnRefreshListener(this::onRefresh);
        mSrlRefresh.setOnLoadMoreListener(this::onLoadMore);
        adapter.setPricingClickListener(this::onPricingClick);
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        presenter.loadPricingData(true);
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        // No request goes past the last page; the load-more indicator is closed with its
        // no-more-data flag set.
        if (lastPage) {
            mSrlRefresh.finishLoadMore(2000, true, lastPage);
            return;
        }
        presenter.loadPricingData(false);
    }

    private void submitPrice(EditText editText, String orderId, View v) {
        String amount = editText.getText().toString();
        if (!StringUtils.isEmpty(amount)) {
            // Entered in yuan, sent in cents
            double money = Double.parseDouble(amount) * 100;
            // Rounding, rather than a plain cast, keeps products that land just below a whole
            // number. In double arithmetic 0.29 * 100 is 28.999999999999996, which rounds to 29
            // cents, while a cast alone would give 28.
            int price = (int) Math.round(money);
            presenter.priceInput(orderId, price);
            // Dismissed as soon as the request is sent; the result arrives later through
            // inputPriceSuccess or as a message.
            dismissInputDialog();
        } else {
            showMessage("请输入商品价格!");
        }
    }

    // Keeps at most two decimal places and a well-formed leading zero
    private void addPriceFormatWatcher(EditText editText) {

        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Example: typing "1.234" leaves 5 - 1 - 1 = 3 digits after the point, so the text
                // is cut to indexOf(".") + 3 = 4 characters, giving "1.23". The setText call fires
                // this watcher again, but the shortened text passes every check.
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        editText.setText(s);
                        editText.setSelection(s.length());
                    }
                }

                // A lone point becomes "0." and the cursor moves to the end.
                if (s.toString().trim().equals(".")) {
                    s = "0" + s;
                    editText.setText(s);
                    editText.setSelection(2);
                }

                // A leading zero may only be followed by a point: "05" is cut back to "0", while
                // "0.5" is left as it is.
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        editText.setText(s.subSequence(0, 1));
                        editText.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public String getPageName() {
        return null;
    }

    public void dismissInputDialog() {
        if (inputDialog != null && inputDialog.isShowing()) {
            inputDialog.dismiss();
        }
    }

    @Override
    public void inputPriceSuccess() {
        showMessage("录入价格成功");
        EventBus.getDefault().post(new AppointmentSuccessEvent());
        // Reloads from page one so the list shows the state after the new price.
        presenter.loadPricingData(true);
    }

    private void onPricingClick(String orderId, String title) {
        showInputDialog(orderId, title);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the dialog if it is open, so its window is not left attached to a destroyed
        // activity.
        dismissInputDialog();
    }

    @Override
    public void onRefreshComplete(boolean isRefresh, boolean end) {
        // Stored before the list is updated; onLoadMore reads it on the next pull-up.
        lastPage = end;
        if (isRefresh) {
            // The 2000 is passed as the delay before the refresh or load-more animation finishes.
            mSrlRefresh.finishRefresh(2000, true);
        } else {
            mSrlRefresh.finishLoadMore(2000, true, end);
        }
    }

    @Override
    public void setPricingListData(List<RegisteredOrderItem> registeredOrderItemList, boolean isRefresh) {
        if (isRefresh) {
            // The empty-state text is checked again only on a refresh; appended pages never change
            // it.
            mTvNoData.setVisibility(CollectionUtils.isEmpty(registeredOrderItemList) ? View.VISIBLE : View.GONE);
            adapter.setPricingList(registeredOrderItemList);
        } else {
            adapter.addRegListData(registeredOrderItemList);
        }
    }
}
