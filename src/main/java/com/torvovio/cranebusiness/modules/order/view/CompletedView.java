/*
 * Callbacks CompletedPresenter drives: onRefreshComplete with the refresh and last-page flags,
 * then either setCompletedListData with the page or showMessage.
 */
package com.torvovio.cranebusiness.modules.order.view;

import com.torvovio.cranebusiness.modules.base.BaseView;
import com.torvovio.cranebusiness.modules.order.model.CompletedListResponse;

public interface CompletedView extends BaseView {

    void setCompletedListData(CompletedListResponse data,boolean isRefresh);

    void onRefreshComplete(boolean isRefresh,boolean isLastPage);
}
