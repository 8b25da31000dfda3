/*
 * Contract for a screen receiving completed-order pages. It gets the data, flagged as replacing or
 * extending the list, and then the end of a load, flagged as last page or not.
 */
package com.torvovio.cranebusiness.modules.message.view;

import com.torvovio.cranebusiness.modules.base.BaseView;
import com.torvovio.cranebusiness.modules.order.model.CompletedListResponse;

public interface MessageCompletedView extends BaseView {
    public void setCompletedListData(CompletedListResponse completedListResponse, boolean refresh);
    public void onRefreshComplete(boolean isRefresh, boolean lastPage);
}
