/*
 * Callbacks RegisteredPresenter drives: onRefreshComplete with the refresh and last-page flags,
 * then setRegisteredListData on success or showMessage on failure.
 */
package com.torvovio.cranebusiness.modules.order.view;

import com.torvovio.cranebusiness.modules.base.BaseView;
import com.torvovio.cranebusiness.modules.order.model.RegisteredListResponse;

public interface RegisteredView extends BaseView {

    void setRegisteredListData(RegisteredListResponse data,boolean isRefresh);

    void onRefreshComplete(boolean isRefresh,boolean isLastPage);
}
