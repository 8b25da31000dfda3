/*
 * Screen listing registered orders with pull-to-refresh and load-more. initData connects a
 * RegisteredAdapter to the RecyclerView, requests the first page and then installs the refresh
 * listeners. Results come back through setRegisteredListData and onRefreshComplete. lastPage is
 * recorded on each completion and lets onLoadMore end the animation without a request once the
 * final page is in.
 */
package com.torvovio.cranebusiness.modules.order;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.torvovio.cranebusiness.R;
import com.torvovio.cranebusiness.modules.base.BaseActivity;
import com.torvovio.cranebusiness.modules.order.adapter.RegisteredAdapter;
import com.torvovio.cranebusiness.modules.order.model.RegisteredListResponse;
import com.torvovio.cranebusiness.modules.order.presenter.RegisteredPresenter;
import com.torvovio.cranebusiness.modules.order.view.RegisteredView;
import com.torvovio.cranebusiness.utils.CollectionUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class RegisteredActivity  extends BaseActivity<RegisteredView,RegisteredPresenter> implements RegisteredView {
    @BindView(R.id.rv_registered)
    RecyclerView mRvRegistered;
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout mSrlRefresh;
    @BindView(R.id.tv_no_data)
    TextView mTvNoData;

    private RegisteredAdapter adapter;
    /**
     * False until the first completion, so a load-more before then always asks the presenter.
     */
    private boolean lastPage;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_has_register;
    }

    @Override
    protected void initViews() {
        setNavigation(null,"已登记订单",null);
    }

    @Override
    protected void initData() {
        adapter = new RegisteredAdapter();
        mRvRegistered.setLayoutManager(new LinearLayoutManager(this));
        mRvRegistered.setAdapter(adapter);
        // The adapter is attached before the first request, so the response has a list to fill.
        presenter.loadRegisteredData(true);
        initListeners();
    }

    @Override
    public String getPageName() {
        return null;
    }

    private void initListeners() {
        mSrlRefresh.setOnRefreshListener((refreshLayout) -> onRefresh(refreshLayout));
        mSrlRefresh.setOnLoadMoreListener((refreshLayout) -> onLoadMore(refreshLayout));
    }

    private void onRefresh(RefreshLayout layout) {
        presenter.loadRegisteredData(true);
    }

    private void onLoadMore(RefreshLayout layout) {
        // 已是最后一页时只结束加载动画
        if (lastPage) {
            mSrlRefresh.finishLoadMore(2000, true, lastPage);
        } else {
            presenter.loadRegisteredData(false);
        }
    }

    @Override
    public void onRefreshComplete(boolean isRefresh, boolean lastPage) {
        this.lastPage = lastPage;
        if (isRefresh) {
            // Finishes the refresh animation after 2000 ms as a success. For load-more, the third
            // argument flags that no more data exists when lastPage is true.
            mSrlRefresh.finishRefresh(2000, true);
        } else {
            mSrlRefresh.finishLoadMore(2000, true, lastPage);
        }
    }

    @Override
    public void setRegisteredListData(RegisteredListResponse response, boolean refresh) {
        // Only a refresh replaces the list and its count and updates the empty-state text, which
        // shows when the first page is empty. Later pages are appended without touching that text.
        if (refresh) {
            mTvNoData.setVisibility(CollectionUtils.isEmpty(response.getRegisteredList()) ? View.VISIBLE : View.GONE);
            adapter.setRegListData(response.getRegisteredList(), response.getRegisteredCount());
        } else {
            adapter.addRegListData(response.getRegisteredList());
        }
    }
}
