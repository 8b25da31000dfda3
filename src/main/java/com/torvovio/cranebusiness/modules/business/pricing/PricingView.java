/*
 * Callbacks the pricing presenter uses to end the refresh indicators, deliver a page of orders and
 * report a saved price.
 */
package com.torvovio.cranebusiness.modules.business.pricing;

import com.torvovio.cranebusiness.modules.base.BaseView;
import com.torvovio.cranebusiness.modules.order.model.RegisteredOrderItem;

import java.util.List;

public interface PricingView extends BaseView {

    void onRefreshComplete(boolean isRefresh, boolean end);

    void setPricingListData(List<RegisteredOrderItem> registeredOrderItemList, boolean isRefresh);

    void inputPriceSuccess();
}
