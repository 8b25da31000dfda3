/*
 * Loads registered orders in pages of ten for the seller id from UserPreferences and passes each
 * page to a RegisteredView. Passing true restarts at page 1, and passing false continues from the
 * page the last successful reply named as nextPage. Replies are ignored unless isViewAttached is
 * true, which leaves both the screen and the page cursor unchanged.
 */
package com.torvovio.cranebusiness.modules.order.presenter;

import com.torvovio.cranebusiness.api.ApiUrls;
import com.torvovio.cranebusiness.base.HttpClient;
import com.torvovio.cranebusiness.base.ResponseCallback;
import com.torvovio.cranebusiness.modules.base.BasePresenter;
import com.torvovio.cranebusiness.modules.order.model.RegisteredListResponse;
import com.torvovio.cranebusiness.modules.order.view.RegisteredView;
import com.torvovio.cranebusiness.utils.UserPreferences;

import java.util.HashMap;
import java.util.Map;

public class RegisteredPresenter extends BasePresenter<RegisteredView> {

    /**
     * The pageNum of the next request; it starts at 1, and after a reply to page 3 with nextPage
     * 4, a load without refresh sends 4.
     */
    private int currentPage = 1;

    public RegisteredPresenter(RegisteredView view){
        super(view);
    }

    public void loadRegisteredData(final boolean isRefresh){
        final RegisteredView view = getView();
        view.showLoading();
        if (isRefresh) {
            currentPage = 1;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", currentPage);
        params.put("pageSize", 10);
        // A seller id of 0 is sent when UserPreferences has none stored.
        params.put("sellerId",
                UserPreferences.getInstance().getInt("sellerId",0));

        HttpClient.getInstance()
                .httpGetWithToken(ApiUrls.CONFIRM_LIST_URL, params,
                        new ResponseCallback<RegisteredListResponse>() {
            @Override
            public void onFailure(RegisteredListResponse data){
                // On failure currentPage keeps its value, so retrying loads the same page rather
                // than skipping it.
                if (isViewAttached()) {
                    view.hideLoading();
                    view.onRefreshComplete(isRefresh,data.isLastPage());
                    view.showMessage(data.getMessage());
                }
            }

            @Override
            public void onSuccess(RegisteredListResponse data){
                if (isViewAttached()) {
                    // The cursor is advanced first, then loading is hidden, onRefreshComplete gets
                    // the last-page flag, and only then are the rows handed over.
                    currentPage = data.getNextPage();
                    view.hideLoading();
                    view.onRefreshComplete(isRefresh,data.isLastPage());
                    view.setRegisteredListData(data,isRefresh);
                }
            }
        });
    }
}
