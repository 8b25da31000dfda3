/*
 * Callbacks the presenter uses to push the loaded order and the confirmation result to the screen.
 */
package com.torvovio.cranebusiness.modules.business.appointment;

import com.torvovio.cranebusiness.modules.base.BaseView;
import com.torvovio.cranebusiness.modules.business.appointment.model.OrderDetail;

public interface AppointmentDetailView extends BaseView {

    void setOrderDetail(OrderDetail value); //预约详情页面数据设置

    void affirmSuccess(); //确认预约成功
}
