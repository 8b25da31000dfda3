/*
 * Loads the home screen's seller stats and the first page of completed orders, and passes the
 * results to MainView. A self-rescheduling task repeats both loads every 20 seconds for as long as
 * the view is attached. Each cycle posts a message, and WeakHandler turns that message into the
 * two requests. The network callbacks re-check attachment before they touch the view.
 */
package com.torvovio.cranebusiness.modules.main;

import android.os.Handler;
import android.os.Message;

import com.torvovio.cranebusiness.api.ApiUrls;
import com.torvovio.cranebusiness.base.HttpClient;
import com.torvovio.cranebusiness.base.ResponseCallback;
import com.torvovio.cranebusiness.modules.base.BasePresenter;
import com.torvovio.cranebusiness.modules.main.seller.SellerStats;
import com.torvovio.cranebusiness.modules.order.model.CompletedListResponse;
import com.torvovio.cranebusiness.utils.UserPreferences;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class MainPresenter extends BasePresenter<MainView> {

    /**
     * Created with Handler's no-argument constructor, so it runs on the looper of the thread that
     * builds the presenter.
     */
    private final WeakHandler handler;

    public MainPresenter(MainView view) {
        super(view);
        // refreshTask is already set at this point, because field initializers run before the
        // constructor body.
        handler = new WeakHandler(this);
        // The first run comes on the next loop pass, and each run schedules the next one until the
        // screen is destroyed.
        handler.post(refreshTask);
    }

    private Runnable refreshTask = new Runnable() {

        @Override
        public void run() {
            //每隔20秒 刷新一次首页数据和已完成订单
            if (!isViewAttached()) {
                return;
            }
            // 20 * 1000 ms is 20 seconds. Rescheduling happens before the message is sent, so the
            // next run is already queued.
            handler.postDelayed(this, 20 * 1000);
            handler.sendMessage(new Message());
        }
    };

    public void getMainData() {
        // The view is captured once and reused in the callbacks. The isViewAttached checks guard
        // its use.
        MainView view = getView();
        view.showLoading();
        Map<String, Object> params = new HashMap<>();
        // Falls back to sellerId 0 when none is stored, for example after logout clears the
        // preferences.
        params.put("sellerId", UserPreferences.getInstance().getInt("sellerId", 0));
        HttpClient.getInstance()
                .httpGetWithToken(ApiUrls.HOME_URL, params, new ResponseCallback<SellerStats>() {
                    @Override
                    public void onSuccess(SellerStats item) {
                        if (!isViewAttached()){
                            return;
                        }
                        view.hideLoading();
                        view.setMainData(item);
                    }

                    @Override
                    public void onFailure(SellerStats item) {
                        if (!isViewAttached()){
                            return;
                        }
                        view.hideLoading();
                        view.showMessage(item.getMessage());
                    }
                });
    }

    public void loadCompletedData() {
        MainView view = getView();
        view.showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", 1);
        // Requests page 1 with 3 entries, which becomes the marquee lines.
        params.put("pageSize", 3);
        params.put("sellerId", UserPreferences.getInstance().getInt("sellerId", 0));
        HttpClient.getInstance()
                .httpGetWithToken(ApiUrls.FINISHED_LIST_URL, params, new ResponseCallback<CompletedListResponse>() {
                    @Override
                    public void onSuccess(CompletedListResponse item) {
                        if (!isViewAttached()){
                            return;
                        }
                        view.hideLoading();
                        view.setCompletedListData(item);
                    }

                    @Override
                    public void onFailure(CompletedListResponse item) {
                        if (!isViewAttached()){
                            return;
                        }
                        view.hideLoading();
                        view.showMessage(item.getMessage());
                    }
                });
    }

    /**
     * Static and holding a WeakReference, so queued messages do not keep the presenter alive.
     */
    private static class WeakHandler extends Handler {
        private Reference<MainPresenter> presenterRef;

        WeakHandler(MainPresenter presenter) {
            this.presenterRef = new WeakReference<>(presenter);
        }

        @Override
        public void handleMessage(Message msg) {
            MainPresenter presenter = presenterRef.get();
            // A collected presenter or a detached view makes the message a no-op.
            if (presenter != null && presenter.isViewAttached()) {
                presenter.getMainData();
                presenter.loadCompletedData();
            }
        }
    }

}
