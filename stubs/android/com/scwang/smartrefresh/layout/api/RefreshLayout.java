/*
 * Stand-in for the pull-to-refresh library's RefreshLayout interface (no registry serves that
 * library): the layout handed to the refresh and load-more listeners.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    RefreshLayout finishRefresh(int delayed, boolean success);

    RefreshLayout finishLoadMore(int delayed, boolean success, boolean noMoreData);
}
