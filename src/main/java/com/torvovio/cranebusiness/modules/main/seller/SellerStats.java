/*
 * Holds a seller's turnover figures and order counts that Gson fills from a JSON response, exposed
 * through plain getters and setters. The JSON keys differ from the Java field names, so the
 * @SerializedName values are what must match the payload.
 */
package com.torvovio.cranebusiness.modules.main.seller;

import com.torvovio.cranebusiness.base.BaseResponse;
import com.google.gson.annotations.SerializedName;

public class SellerStats extends BaseResponse<SellerStats> {

    @SerializedName("sellerName")
    private String sellerName;

    /**
     * Filled from the JSON key "dayTurnover". If that key is absent, the double keeps its default
     * of 0.0 rather than becoming null.
     */
    @SerializedName("dayTurnover")
    private double todayIncome;

    @SerializedName("monthTurnover")
    private double monthIncome;

    @SerializedName("totalTurnover")
    private double allIncome;

    /**
     * Filled from "finishCount". The int stays 0 when the key is missing.
     */
    @SerializedName("finishCount")
    private int completed;

    @SerializedName("confirmCount")
    private int registered;

    public double getAllIncome() {
        return allIncome;
    }

    public int getCompleted() {
        return completed;
    }

    public int getRegistered() {
        return registered;
    }

    public String getSellerName() {
        return sellerName;
    }

    public double getTodayIncome() {
        return todayIncome;
    }

    public double getMonthIncome() {
        return monthIncome;
    }

    public void setAllIncome(double allIncome) {
        this.allIncome = allIncome;
    }

    public void setCompleted(int completed) {
        this.completed = completed;
    }

    public void setRegistered(int registered) {
        this.registered = registered;
    }

    public void setSellerName(String sellerName) {
        this.sellerName = sellerName;
    }

    public void setTodayIncome(double todayIncome) {
        this.todayIncome = todayIncome;
    }

    public void setMonthIncome(double monthIncome) {
        this.monthIncome = monthIncome;
    }
}
