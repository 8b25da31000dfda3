/*
 * One registered order row as Gson reads it, with each field a String under its JSON key. It
 * carries the same keys as CompletedOrderItem apart from the id key and the extra sellerName. The
 * adapter reads the image, title, names, order number and date from it.
 */
package com.torvovio.cranebusiness.modules.order.model;

import com.google.gson.annotations.SerializedName;

public class RegisteredOrderItem {

    /**
     * Mapped from the JSON key id, whereas CompletedOrderItem takes its id from cardNum.
     */
    @SerializedName("id")
    private String id;//id
    @SerializedName("img")
    private String image;//图片
    @SerializedName("skuName")
    private String title;//标题
    @SerializedName("realName")
    private String vipName;//vip姓名
    @SerializedName("orderSn")
    private String orderNo;//订单编号
    /**
     * Stored as a string; RegisteredAdapter turns any non-empty value into a long with
     * Long.parseLong, so it must contain only digits.
     */
    @SerializedName("confirmDate")
    private String date;//日期时间
    @SerializedName("contactsName")
    private String regName;//登记人
    /**
     * Gson sets this only when the JSON carries sellerName; otherwise it stays null.
     */
    @SerializedName("sellerName")
    private String sellerName;//商家名称

    public String getDate(){
        return date;
    }

    public String getId(){
        return id;
    }

    public String getImage(){
        return image;
    }

    public String getOrderNo(){
        return orderNo;
    }

    public String getRegName(){
        return regName;
    }

    public String getSellerName() {
        return sellerName;
    }

    public String getTitle(){
        return title;
    }

    public String getVipName(){
        return vipName;
    }

    public void setDate(String date){
        this.date = date;
    }

    public void setId(String id){
        this.id = id;
    }

    public void setImage(String image){
        this.image = image;
    }

    public void setOrderNo(String orderNo){
        this.orderNo = orderNo;
    }

    public void setRegName(String regName){
        this.regName = regName;
    }

    public void setSellerName(String sellerName) {
        this.sellerName = sellerName;
    }

    public void setTitle(String title){
        this.title = title;
    }

    public void setVipName(String vipName){
        this.vipName = vipName;
    }
}
