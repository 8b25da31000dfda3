/*
 * Callbacks UnRegisterPresenter uses to drive the cancellation screen: stop the refresh or
 * load-more indicator, show a page of orders, and report a finished cancellation. The isRefresh
 * flag tells the view whether to replace the list or append to it.
 */
package com.torvovio.cranebusiness.modules.business.unregister;

import com.torvovio.cranebusiness.modules.base.BaseView;
import com.torvovio.cranebusiness.modules.order.model.RegisteredOrderItem;

import java.util.List;

public interface UnRegisterView extends BaseView {

    void onRefreshComplete(boolean isRefresh, boolean lastPage);

    void setRegisterList(List<RegisteredOrderItem> list, boolean isRefresh);

    void unregisterSuccess();
}
