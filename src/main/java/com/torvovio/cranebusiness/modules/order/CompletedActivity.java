/*
 * Screen listing completed orders with pull-to-refresh and load-more. initData connects a
 * CompletedAdapter to the RecyclerView, requests the first page and then installs the refresh
 * listeners. The presenter answers through setCompletedListData and onRefreshComplete. lastPage is
 * stored on each completion and lets onLoadMore just end the animation, without a request, once
 * the final page has arrived.
 */
package com.torvovio.cranebusiness.modules.order;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.torvovio.cranebusiness.R;
import com.torvovio.cranebusiness.modules.base.BaseActivity;
import com.torvovio.cranebusiness.modules.order.adapter.CompletedAdapter;
import com.torvovio.cranebusiness.modules.order.model.CompletedListResponse;
import com.torvovio.cranebusiness.modules.order.presenter.CompletedPresenter;
import com.torvovio.cranebusiness.modules.order.view.CompletedView;
import com.torvovio.cranebusiness.utils.CollectionUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class CompletedActivity extends BaseActivity<CompletedView, CompletedPresenter> implements CompletedView {
    @BindView(R.id.rv_completed)
    RecyclerView mRvCompleted;
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout mSrlRefresh;
    @BindView(R.id.tv_no_data)
    TextView mTvNoData;

    private CompletedAdapter adapter;
    /**
     * False until the first completion arrives, so any load-more before that asks the presenter.
     */
    private boolean lastPage;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_completed;
    }

    @Override
    protected void initViews() {
        setNavigation(null,"已完成订单",null);
    }

    @Override
    protected void initData() {
        adapter = new CompletedAdapter();
        mRvCompleted.setLayoutManager(new LinearLayoutManager(this));
        mRvCompleted.setAdapter(adapter);
        // The adapter is attached before the first request, so the response has a list to fill.
        presenter.loadCompletedData(true);
        initListeners();
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void setCompletedListData(CompletedListResponse completedListResponse, boolean refresh) {
        // Only a refresh replaces the list and updates the empty-state text, which shows when the
        // first page has no items. Later pages are appended and leave that text as it is.
        if (refresh) {
            mTvNoData.setVisibility(CollectionUtils.isEmpty(completedListResponse.getCompletedList()) ? View.VISIBLE : View.GONE);
            adapter.setCompletedList(completedListResponse.getCompletedList(), completedListResponse.getCompletedCount());
        } else {
            adapter.addCompletedList(completedListResponse.getCompletedList());
        }
    }

    @Override
    public void onRefreshComplete(boolean isRefresh, boolean lastPage) {
        this.lastPage = lastPage;
        if (isRefresh) {
            // Ends the animation after 2000 ms as a success. For load-more, the third argument
            // marks that no more data exists when lastPage is true.
            mSrlRefresh.finishRefresh(2000, true);
        } else {
            mSrlRefresh.finishLoadMore(2000, true, lastPage);
        }
    }

    private void initListeners() {
        mSrlRefresh.setOnRefreshListener((refreshLayout) -> onRefresh(refreshLayout));
        mSrlRefresh.setOnLoadMoreListener((refreshLayout) -> onLoadMore(refreshLayout));
    }

    private void onRefresh(RefreshLayout layout) {
        presenter.loadCompletedData(true);
    }

    private void onLoadMore(RefreshLayout layout) {
        // 已是最后一页时只结束加载动画
        if (lastPage) {
            mSrlRefresh.finishLoadMore(2000, true, lastPage);
        } else {
            presenter.loadCompletedData(false);
        }
    }
}
