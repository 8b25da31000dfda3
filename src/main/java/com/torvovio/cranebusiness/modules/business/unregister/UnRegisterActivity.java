/*
 * Paged list of registered orders in which each entry can be cancelled after a confirmation
 * dialog. The presenter fetches pages and reports back through onRefreshComplete and
 * setRegisterList. The activity keeps the last-page flag that onLoadMore checks. A successful
 * cancellation posts AppointmentSuccessEvent on the EventBus and reloads from page one. The
 * adapter must exist before initListeners runs, because the click listener is attached to it.
 */
package com.torvovio.cranebusiness.modules.business.unregister;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.torvovio.cranebusiness.R;
import com.torvovio.cranebusiness.modules.base.BaseActivity;
import com.torvovio.cranebusiness.modules.business.appointment.event.AppointmentSuccessEvent;
import com.torvovio.cranebusiness.modules.business.unregister.adapter.UnregisterAdapter;
import com.torvovio.cranebusiness.modules.order.model.RegisteredOrderItem;
import com.torvovio.cranebusiness.utils.CollectionUtils;
import com.torvovio.cranebusiness.widget.AlertView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class UnRegisterActivity extends BaseActivity<UnRegisterView, UnRegisterPresenter> implements UnRegisterView {

    @BindView(R.id.rv_unregister)
    RecyclerView mRvUnregister;
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout mSrlRefresh;
    @BindView(R.id.tv_no_data)
    TextView mTvNoData;

    private UnregisterAdapter adapter;
    /**
     * Updated from each response; while true, pulling up only ends the load-more animation and
     * sends no request.
     */
    private boolean isLastPage;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_unregister;
    }

    @Override
    protected void initViews() {
        setNavigation(null, "登记取消", null);
    }

    @Override
    protected void initData() {
        adapter = new UnregisterAdapter();
        mRvUnregister.setLayoutManager(new LinearLayoutManager(this));
        mRvUnregister.setAdapter(adapter);
        // The first load passes true, which resets the presenter's page counter to 1.
        presenter.loadUnRegisterData(true);
        initListeners();
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void onRefreshComplete(boolean isRefresh, boolean lastPage) {
        isLastPage = lastPage;
        if (isRefresh) {
            // Both finish calls pass a 2000 ms delay and success true; the load-more call also
            // passes lastPage so the footer can show that no more data exists.
            mSrlRefresh.finishRefresh(2000, true);
        } else {
            mSrlRefresh.finishLoadMore(2000, true, lastPage);
        }
    }

    @Override
    public void setRegisterList(List<RegisteredOrderItem> list, boolean isRefresh) {
        if (isRefresh) {
            // The empty-state text is updated only on refresh, so an empty later page leaves it
            // unchanged.
            mTvNoData.setVisibility(CollectionUtils.isEmpty(list) ? View.VISIBLE : View.GONE);
            adapter.setUnregisterListData(list);
        } else {
            adapter.addRegListData(list);
        }
    }

    @Override
    public void unregisterSuccess() {
        showMessage("取消登记成功");
        EventBus.getDefault().post(new AppointmentSuccessEvent());
        // Reloads from the first page so the list reflects the cancelled order.
        presenter.loadUnRegisterData(true);
    }

    private void initListeners() {
        mSrlRefresh.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
        mSrlRefresh.setOnLoadMoreListener(refreshLayout -> onLoadMore(refreshLayout));
        adapter.setUnregisterClickListener(orderId -> showUnregisterDialog(orderId));
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        presenter.loadUnRegisterData(true);
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        // Sends no request once the last page is reached but still stops the footer animation.
        if (isLastPage) {
            mSrlRefresh.finishLoadMore(2000, true, isLastPage);
        } else {
            presenter.loadUnRegisterData(false);
        }
    }

    private void showUnregisterDialog(String orderId) {
        AlertView.showAlertView(this, "温馨提示", getResources().getString(R.string.unregister_dialog),
                "取消", position -> onUnregisterConfirmed(orderId, position), new String[]{"确定"});
    }

    private void onUnregisterConfirmed(String orderId, int position) {
        // Only button index 1 triggers the cancellation; any other index does nothing.
        if (position == 1) {
            presenter.unregister(orderId);
        }
    }
}
