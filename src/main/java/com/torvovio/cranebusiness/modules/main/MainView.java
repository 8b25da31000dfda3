/*
 * Callbacks that MainPresenter uses to push seller stats and the completed-order list into the
 * home screen.
 */
package com.torvovio.cranebusiness.modules.main;

import com.torvovio.cranebusiness.modules.base.BaseView;
import com.torvovio.cranebusiness.modules.main.seller.SellerStats;
import com.torvovio.cranebusiness.modules.order.model.CompletedListResponse;

public interface MainView extends BaseView {

    void setMainData(SellerStats item);

    void setCompletedListData(CompletedListResponse item);

}
