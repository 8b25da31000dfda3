/*
 * Data holder for the order behind a message. Gson fills it field by field through SerializedName
 * keys, and plain getters and setters expose each field. The class also extends BaseResponse,
 * typed to itself.
 */
package com.torvovio.cranebusiness.modules.message.model;

import com.torvovio.cranebusiness.base.BaseResponse;
import com.google.gson.annotations.SerializedName;

/**
 * 消息的订单实体类
 */

public class MessageOrder extends BaseResponse<MessageOrder> {
    @SerializedName("vipName")
    private String vipName;//代表客户的名字
    @SerializedName("orderNo")
    private String orderNo;//代表订单号
    @SerializedName("orderDate")
    private String orderDate;//代表下单时间
    @SerializedName("payDate")
    private String payDate;//代表付款时间
    /**
     * Gson fills this field from the JSON key "imge", so the key must match the server's spelling.
     * getImge and setImge are its only accessors.
     */
    @SerializedName("imge")
    private String imageUrl;//代表头像
    /**
     * Kept as a String, so the server's paid-state value passes through without being parsed.
     */
    @SerializedName("finalPayState")
    private String finalPayState;//代表是否支付尾款

    public String getFinalPayState() {
        return finalPayState;
    }

    public void setFinalPayState(String finalPayState) {
        this.finalPayState = finalPayState;
    }

    public String getImge() {
        return imageUrl;
    }

    public void setImge(String imge) {
        this.imageUrl = imge;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getPayDate() {
        return payDate;
    }

    public void setPayDate(String payDate) {
        this.payDate = payDate;
    }

    public String getVipName() {
        return vipName;
    }

    public void setVipName(String vipName) {
        this.vipName = vipName;
    }
}
