/*
 * One completed order row as Gson reads it, every field a String under its JSON key;
 * CompletedAdapter's bindItem reads every field except the id.
 */
package com.torvovio.cranebusiness.modules.order.model;

import com.google.gson.annotations.SerializedName;

public class CompletedOrderItem {

    /**
     * Mapped from the JSON key cardNum rather than id, unlike RegisteredOrderItem; a key that does
     * not match leaves the field null instead of failing.
     */
    @SerializedName("cardNum")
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
     * Kept as text; the adapter parses a non-empty value with Long.parseLong before formatting, so
     * it must hold plain digits.
     */
    @SerializedName("confirmDate")
    private String date;//日期时间
    @SerializedName("contactsName")
    private String regName;//登记人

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

    public void setTitle(String title){
        this.title = title;
    }

    public void setVipName(String vipName){
        this.vipName = vipName;
    }
}
