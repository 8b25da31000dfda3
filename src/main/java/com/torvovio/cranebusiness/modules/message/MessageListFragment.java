/*
 * One page of the message screen: a pull-to-refresh list whose items MessageListPresenter loads
 * page by page. initData reads the tab id from the arguments, wires up the RecyclerView and, only
 * for tab ids 0 and 1, starts the first load. Refresh and load-more gestures call the presenter.
 * The presenter reports back through setCompletedListData with the items and through
 * onRefreshComplete with whether the last page was reached. The lastPage field is the shared state
 * that stops load-more from sending further requests.
 */
package com.torvovio.cranebusiness.modules.message;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.torvovio.cranebusiness.R;
import com.torvovio.cranebusiness.modules.base.BaseFragment;
import com.torvovio.cranebusiness.modules.message.adapter.MessageListAdapter;
import com.torvovio.cranebusiness.modules.message.presenter.MessageListPresenter;
import com.torvovio.cranebusiness.modules.message.view.MessageCompletedView;
import com.torvovio.cranebusiness.modules.order.model.CompletedListResponse;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class MessageListFragment extends BaseFragment<MessageCompletedView, MessageListPresenter> implements MessageCompletedView {

    @BindView(R.id.srl_refresh)
    SmartRefreshLayout mSrlRefresh;
    @BindView(R.id.rv_message)
    RecyclerView mRvMessage;
    private MessageListAdapter adapter;
    /**
     * Tab id from the "msg_status" argument. It stays 0 when there are no arguments, and 0 still
     * triggers the initial load.
     */
    private long msgStatus;
    /**
     * Set by onRefreshComplete. While it is true, load-more finishes at once instead of asking the
     * presenter.
     */
    private boolean lastPage;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message_list;
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            msgStatus = bundle.getLong("msg_status", 0);
        }
        adapter = new MessageListAdapter();
        mRvMessage.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvMessage.setAdapter(adapter);
        // Other tab ids start with an empty list and load only when the user pulls to refresh.
        if (msgStatus == 0 || msgStatus == 1) {
            presenter.loadCompletedData(true);
        }
        setRefreshListeners();
    }

    @Override
    public String getPageName() {
        return null;
    }


    /**
     * 下拉刷新和上拉加载更多事件监听
     */
    private void setRefreshListeners() {
        mSrlRefresh.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
        mSrlRefresh.setOnLoadMoreListener(refreshLayout -> onLoadMore(refreshLayout));
    }

    /**
     * 刷新监听
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        presenter.loadCompletedData(true);
    }

    /**
     * 更多刷新监听
     */
    private void onLoadMore(RefreshLayout refreshLayout) {
        if (lastPage) {
            // Ends the load-more animation after 2000 ms with noMoreData set to true, so the
            // footer shows that nothing more is available.
            mSrlRefresh.finishLoadMore(2000, true, lastPage);
        } else {
            // Passing false asks for the next page to be appended instead of replacing the list.
            presenter.loadCompletedData(false);
        }
    }

    @Override
    public void onRefreshComplete(boolean isRefresh, boolean lastPage) {
        this.lastPage = lastPage;
        if (isRefresh) {
            // A refresh finishes without touching the no-more-data state; that flag is passed only
            // on the load-more path.
            mSrlRefresh.finishRefresh(2000, true);
        } else {
            mSrlRefresh.finishLoadMore(2000, true, lastPage);
        }
    }

    @Override
    public void setCompletedListData(CompletedListResponse completedListResponse, boolean isRefresh) {
        // A refresh replaces the adapter's list, and a load-more appends to it.
        if (isRefresh) {
            adapter.setMsgList(completedListResponse.getCompletedList());
        } else {
            adapter.addCompletedList(completedListResponse.getCompletedList());
        }
    }
}
