/*
 * Holds the order detail response parsed by Gson. @SerializedName maps server keys onto the names
 * the screen uses, for example childOrderSn to orderNo and skuForm to goodsType. Keys missing from
 * the JSON leave Gson defaults: null for strings and 0 for the numbers.
 */
package com.torvovio.cranebusiness.modules.business.appointment.model;

import com.torvovio.cranebusiness.base.BaseResponse;
import com.google.gson.annotations.SerializedName;

/**
 * getMessage, which the presenter reads on failure, comes from BaseResponse, so one object carries
 * both the detail and the status message.
 */
public class OrderDetail extends BaseResponse<OrderDetail> {


    @SerializedName("id")
    private String id;  //订单唯一ID
    @SerializedName("childOrderSn")
    private String orderNo; //订单号
    /**
     * The activity formats this raw value with TimeUtils.getLongTime for both of its time fields.
     */
    @SerializedName("createTime")
    private long orderTime; //下单时间
    @SerializedName("cardNum")
    private String vipNo; //会员卡号
    @SerializedName("realName")
    private String vipName; //会员名称
    @SerializedName("mobilePhone")
    private String vipPhone; //会员手机号
    /**
     * Mapped from "channel"; the detail screen does not display it.
     */
    @SerializedName("channel")
    private String orderPayType; //支付类型
    @SerializedName("sellerName")
    private String business;  //商家名称
    /**
     * The activity treats only 1 as a standard item; an absent key gives 0 and therefore the
     * non-standard texts.
     */
    @SerializedName("skuForm")
    private int goodsType; //商品类型  1：标品  其他：非标品
    @SerializedName("skuName")
    private String goodsTitle; //商品名称
    /**
     * This is the only price the detail screen shows.
     */
    @SerializedName("finalPriceBegin")
    private double finalPriceBegin; //最终会员基准金额
    /**
     * Not read by the detail screen.
     */
    @SerializedName("finalPriceEnd")
    private double finalPriceEnd; //最终会员浮动金额


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public long getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(long orderTime) {
        this.orderTime = orderTime;
    }

    public String getVipNo() {
        return vipNo;
    }

    public void setVipNo(String vipNo) {
        this.vipNo = vipNo;
    }

    public String getVipName() {
        return vipName;
    }

    public void setVipName(String vipName) {
        this.vipName = vipName;
    }

    public String getVipPhone() {
        return vipPhone;
    }

    public void setVipPhone(String vipPhone) {
        this.vipPhone = vipPhone;
    }

    public String getOrderPayType() {
        return orderPayType;
    }

    public void setOrderPayType(String orderPayType) {
        this.orderPayType = orderPayType;
    }

    public String getBusiness() {
        return business;
    }

    public void setBusiness(String business) {
        this.business = business;
    }

    public int getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(int goodsType) {
        this.goodsType = goodsType;
    }

    public String getGoodsTitle() {
        return goodsTitle;
    }

    public void setGoodsTitle(String goodsTitle) {
        this.goodsTitle = goodsTitle;
    }

    public double getFinalPriceBegin() {
        return finalPriceBegin;
    }

    public void setFinalPriceBegin(double finalPriceBegin) {
        this.finalPriceBegin = finalPriceBegin;
    }

    public double getFinalPriceEnd() {
        return finalPriceEnd;
    }

    public void setFinalPriceEnd(double finalPriceEnd) {
        this.finalPriceEnd = finalPriceEnd;
    }
}
