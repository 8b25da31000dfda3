/*
 * Gson-mapped model for a pricing entry, carrying an id, image, title, business name, member name,
 * order number and goods count. It extends BaseResponse parameterized with itself, so the
 * wrapper's payload type is this class. Each field is bound to its JSON key by @SerializedName, so
 * a Java field can be renamed freely but changing an annotation string changes what gets parsed.
 */
package com.torvovio.cranebusiness.modules.business.pricing.model;

import com.torvovio.cranebusiness.base.BaseResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PricingInfo extends BaseResponse<PricingInfo> {

    @SerializedName("id")
    private String id;
    @SerializedName("image")
    private String image;
    @SerializedName("title")
    private String title;
    @SerializedName("business")
    private String business; // 业务名称
    @SerializedName("vipName")
    private String vipName;
    @SerializedName("orderNo")
    private String orderNo; // 订单号
    @SerializedName("goodsCount")
    private int goodsCount;
    @SerializedName("pricingList")
    private List<PricingInfo> pricingList;

    public String getBusiness() {
        return business;
    }

    public int getGoodsCount() {
        return goodsCount;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public List<PricingInfo> getPricingList() {
        return pricingList;
    }

    public String getTitle() {
        return title;
    }

    public String getVipName() {
        return vipName;
    }

    public void setBusiness(String business) {
        this.business = business;
    }

    public void setGoodsCount(int goodsCount) {
        this.goodsCount = goodsCount;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setPricingList(List<PricingInfo> pricingList) {
        this.pricingList = pricingList;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVipName(String vipName) {
        this.vipName = vipName;
    }
}
