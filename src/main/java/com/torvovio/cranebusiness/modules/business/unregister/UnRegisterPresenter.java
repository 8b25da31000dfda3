/*
 * Server calls for the cancellation screen: loads registered orders ten per page for the seller id
 * stored in UserPreferences, and sends a status update that cancels one order. The page position
 * is kept in pageNum, which a refresh resets to 1 and each successful load replaces with the
 * server's next page. Every callback checks isViewAttached before touching the view, so responses
 * that arrive after the screen is gone are dropped.
 */
package com.torvovio.cranebusiness.modules.business.unregister;

import com.torvovio.cranebusiness.api.ApiUrls;
import com.torvovio.cranebusiness.base.BaseResponse;
import com.torvovio.cranebusiness.base.HttpClient;
import com.torvovio.cranebusiness.base.ResponseCallback;
import com.torvovio.cranebusiness.modules.base.BasePresenter;
import com.torvovio.cranebusiness.modules.order.model.RegisteredListResponse;
import com.torvovio.cranebusiness.utils.UserPreferences;

import java.util.HashMap;
import java.util.Map;

public class UnRegisterPresenter extends BasePresenter<UnRegisterView> {

    /**
     * The page to request next. Only successful loads advance it, so a failed load-more retries
     * the same page.
     */
    private int pageNum = 1;

    public UnRegisterPresenter(UnRegisterView view) {
        super(view);
    }

    public void loadUnRegisterData(final boolean isRefresh) {
        final UnRegisterView view = getView();
        view.showLoading();
        if (isRefresh) pageNum = 1;
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);
        params.put("pageSize", 10);
        // Falls back to 0 when no seller id has been saved.
        params.put("sellerId", UserPreferences.getInstance().getInt("sellerId", 0));
        HttpClient.getInstance().httpGetWithToken(ApiUrls.CONFIRM_LIST_URL, params, new ResponseCallback<RegisteredListResponse>() {
            @Override
            public void onFailure(RegisteredListResponse response) {
                if (isViewAttached()) {
                    view.hideLoading();
                    // On failure the indicator is still stopped, using the failure response's
                    // isLastPage flag.
                    view.onRefreshComplete(isRefresh, response.isLastPage());
                    view.showMessage(response.getMessage());
                }
            }

            @Override
            public void onSuccess(RegisteredListResponse response) {
                if (isViewAttached()) {
                    view.hideLoading();
                    // Takes the server's next-page value instead of counting up; for example,
                    // after a refresh loads page 1, a response giving 2 makes the next load-more
                    // request page 2.
                    pageNum = response.getNextPage();
                    view.onRefreshComplete(isRefresh, response.isLastPage());
                    view.setRegisterList(response.getRegisteredList(), isRefresh);
                }
            }
        });
    }

    public void unregister(String orderId) {
        final UnRegisterView view = getView();
        view.showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        params.put("status", 2);  // 2-取消登记
        // Uses the same token-bearing GET call as the list request, with the order id and status
        // as query parameters.
        HttpClient.getInstance().httpGetWithToken(ApiUrls.UPDATE_ORDER_URL, params, new ResponseCallback<BaseResponse>() {
            @Override
            public void onFailure(BaseResponse response) {
                if (isViewAttached()) {
                    view.hideLoading();
                    view.showMessage(response.getMessage());
                }
            }

            @Override
            public void onSuccess(BaseResponse response) {
                if (isViewAttached()) {
                    view.hideLoading();
                    // The activity reacts by posting an event and reloading the list from page
                    // one.
                    view.unregisterSuccess();
                }
            }
        });
    }
}
