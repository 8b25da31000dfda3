/*
 * Loads pages of orders that are waiting for pricing, submits entered prices and reports each
 * result to the view. Both requests show a loading state and hide it in either callback, but only
 * while the view is still attached. The only paging state is pageNum: a refresh starts it from 1,
 * and each successful page sets it to the server's next page, so load-more continues from there.
 */
package com.torvovio.cranebusiness.modules.business.pricing;

import com.torvovio.cranebusiness.api.ApiUrls;
import com.torvovio.cranebusiness.base.BaseResponse;
import com.torvovio.cranebusiness.base.HttpClient;
import com.torvovio.cranebusiness.base.ResponseCallback;
import com.torvovio.cranebusiness.modules.base.BasePresenter;
import com.torvovio.cranebusiness.modules.order.model.RegisteredListResponse;
import com.torvovio.cranebusiness.utils.UserPreferences;

import java.util.HashMap;
import java.util.Map;

public class PricingPresenter extends BasePresenter<PricingView> {

    /**
     * Reset to 1 on every refresh. After a success it is taken from the response's next page.
     */
    private int pageNum = 1;

    public PricingPresenter(PricingView view) {
        super(view);
    }

    public void loadPricingData(final boolean isRefresh) {
        PricingView view = getView();
        view.showLoading();
        if (isRefresh) {
            pageNum = 1;
        }
        Map<String, Object> pageParams = new HashMap<>();
        // Sent as query parameters: the page number, a fixed page size of 10, and the seller id
        // saved in preferences, which defaults to 0 when none is stored.
        pageParams.put("pageNum", pageNum);
        pageParams.put("pageSize", 10);
        pageParams.put("sellerId", UserPreferences.getInstance().getInt("sellerId", 0));
        pageParams.put("skuForm", 2);
        HttpClient.getInstance().httpGetWithToken(ApiUrls.CONFIRM_LIST_URL, pageParams, new ResponseCallback<RegisteredListResponse>() {
            @Override
            public void onSuccess(RegisteredListResponse response) {
                if (isViewAttached()) {
                    // pageNum advances only on success, so a failed load-more asks for the same
                    // page again.
                    pageNum = response.getNextPage();
                    view.hideLoading();
                    // onRefreshComplete runs before the list update, so the activity's lastPage
                    // flag is already current when the rows arrive.
                    view.onRefreshComplete(isRefresh, response.isLastPage());
                    view.setPricingListData(response.getRegisteredList(), isRefresh);
                }
            }

            @Override
            public void onFailure(RegisteredListResponse response) {
                if (isViewAttached()) {
                    view.hideLoading();
                    // The failure response still supplies the last-page flag, so the refresh or
                    // load-more indicator gets closed.
                    view.onRefreshComplete(isRefresh, response.isLastPage());
                    view.showMessage(response.getMessage());
                }
            }
        });
    }

    public void priceInput(String orderId, int price) {
        PricingView view = getView();
        view.showLoading();
        Map<String, Object> priceParams = new HashMap<>();
        priceParams.put("orderId", orderId);
        // The price is an int in cents, as converted by the activity before the call.
        priceParams.put("price", price);
        HttpClient.getInstance().httpGetWithToken(ApiUrls.UPDATE_ORDER_URL, priceParams, new ResponseCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                if (isViewAttached()) {
                    view.hideLoading();
                    view.inputPriceSuccess();
                }
            }

            @Override
            public void onFailure(BaseResponse response) {
                if (isViewAttached()) {
                    view.hideLoading();
                    view.showMessage(response.getMessage());
                }
            }
        });
    }
}
