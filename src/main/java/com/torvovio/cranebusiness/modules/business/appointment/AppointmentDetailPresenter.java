/*
 * Loads an order's detail and confirms its appointment over HTTP for an AppointmentDetailView.
 * Each method shows loading and builds a parameter map, then sends a token-bearing GET. The
 * callback hides loading and forwards the result only while the view is still attached. A failed
 * load shows the server message and closes the detail activity, while a failed confirm only shows
 * the message.
 */
package com.torvovio.cranebusiness.modules.business.appointment;

import com.torvovio.cranebusiness.api.ApiUrls;
import com.torvovio.cranebusiness.base.BaseResponse;
import com.torvovio.cranebusiness.base.HttpClient;
import com.torvovio.cranebusiness.base.ResponseCallback;
import com.torvovio.cranebusiness.modules.base.BasePresenter;
import com.torvovio.cranebusiness.modules.business.appointment.model.OrderDetail;
import com.torvovio.cranebusiness.utils.ActivityStack;
import com.torvovio.cranebusiness.utils.UserPreferences;

import java.util.HashMap;
import java.util.Map;

public class AppointmentDetailPresenter extends BasePresenter<AppointmentDetailView>{


    public AppointmentDetailPresenter(AppointmentDetailView view) {
        super(view);
    }

    /**
     * 加载订单详情
     */
    public void loadOrderDetailsData(String orderSn) {

        // The view is captured before the request; the callbacks use this reference only after
        // isViewAttached confirms it is still there.
        final AppointmentDetailView view =getView();
        view.showLoading();
        Map<String,Object> params=new HashMap<>();
        params.put("orderSn",orderSn); //订单编号
        // The stored seller id is sent with the order number, falling back to 0 when none has been
        // saved.
        params.put("sellerId", UserPreferences.getInstance().getInt("sellerId",0));  //商户id
        HttpClient.getInstance().httpGetWithToken(ApiUrls.SCAN_URL, params,
                new ResponseCallback<OrderDetail>() {

            @Override
            public void onFailure(OrderDetail value) {
                if(isViewAttached()){
                    view.hideLoading();
                    view.showMessage(value.getMessage());
                    // A failed load closes the detail screen through ActivityStack, since there is
                    // nothing to show.
                    ActivityStack.getInstance().finishActivity(AppointmentDetailActivity.class);
                }
            }

            @Override
            public void onSuccess(OrderDetail value) {
                if(isViewAttached()){
                    view.hideLoading();
                    // The response is passed on as is; setOrderDetail ignores a null value.
                    view.setOrderDetail(value);
                }

            }
        });

    }

    /**
     * 更改订单状态，确认到店
     * @param orderId 订单id
     */
    public void affirmAppoint(String orderId) {
        final AppointmentDetailView view =getView();
        view.showLoading();
        Map<String,Object> params=new HashMap<>();
        params.put("orderId",orderId); //订单id
        params.put("status",1); //确认状态
        HttpClient.getInstance().httpGetWithToken(ApiUrls.UPDATE_ORDER_URL, params,
                new ResponseCallback<BaseResponse>() {

                    @Override
                    public void onFailure(BaseResponse value) {
                        if(isViewAttached()){
                            view.hideLoading();
                            // Unlike a failed load, the screen stays open here, so the user can
                            // try again.
                            view.showMessage(value.getMessage());
                        }
                    }

                    @Override
                    public void onSuccess(BaseResponse value) {
                        if(isViewAttached()){
                            view.hideLoading();
                            view.affirmSuccess();
                        }
                    }
                });
    }

}
