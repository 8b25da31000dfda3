/*
 * Loads completed orders page by page and hands the results to a MessageCompletedView.
 * loadCompletedData shows loading, builds the query from pageNum, a fixed page size of 10 and the
 * stored seller id, then sends an authenticated GET. Either callback first hides loading and
 * reports completion with the last-page flag. Success then delivers the data, and failure shows
 * the server message.
 */
package com.torvovio.cranebusiness.modules.message.presenter;

import com.torvovio.cranebusiness.api.ApiUrls;
import com.torvovio.cranebusiness.base.HttpClient;
import com.torvovio.cranebusiness.base.ResponseCallback;
import com.torvovio.cranebusiness.modules.base.BasePresenter;
import com.torvovio.cranebusiness.modules.message.view.MessageCompletedView;
import com.torvovio.cranebusiness.modules.order.model.CompletedListResponse;
import com.torvovio.cranebusiness.utils.UserPreferences;

import java.util.HashMap;
import java.util.Map;

public class MessageListPresenter extends BasePresenter<MessageCompletedView> {

    /**
     * Next page to request. A refresh resets it to 1, and only a successful load advances it to
     * the server's nextPage, so a failed load-more retries the same page.
     */
    private int pageNum = 1;

    public MessageListPresenter(MessageCompletedView view) {
        super(view);
    }

    /**
     * 加载数据
     * @param isRefresh 是否从第一页重新加载
     */
    public void loadCompletedData(boolean isRefresh) {
        // The view is captured before the request, and each callback checks isViewAttached so a
        // detached screen is never updated.
        MessageCompletedView view = getView();
        view.showLoading();
        if (isRefresh) {
            pageNum = 1;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);
        params.put("pageSize", 10);
        // Seller id is read from preferences, falling back to 0 when none is stored.
        params.put("sellerId", UserPreferences.getInstance().getInt("sellerId",0));
        HttpClient.getInstance().httpGetWithToken(ApiUrls.FINISHED_LIST_URL, params, new ResponseCallback<CompletedListResponse>() {
            @Override
            public void onFailure(CompletedListResponse response) {
                if (!isViewAttached()) {
                    return;
                }
                view.hideLoading();
                view.onRefreshComplete(isRefresh,response.isLastPage());
                view.showMessage(response.getMessage());
            }

            @Override
            public void onSuccess(CompletedListResponse response) {
                if (!isViewAttached()) {
                    return;
                }
                pageNum = response.getNextPage();
                view.hideLoading();
                view.onRefreshComplete(isRefresh,response.isLastPage());
                view.setCompletedListData(response, isRefresh);
            }
        });
    }
}
