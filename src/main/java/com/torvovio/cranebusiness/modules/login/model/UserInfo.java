/*
 * Gson model of a logged-in user, filled from the "token", "mobilePhone", "username", "userId",
 * "sellerId" and "refreshToken" JSON fields. It extends BaseResponse, so login failure reads its
 * message from this same object.
 */
package com.torvovio.cranebusiness.modules.login.model;

import com.torvovio.cranebusiness.base.BaseResponse;
import com.google.gson.annotations.SerializedName;

public class UserInfo extends BaseResponse<UserInfo> {
    @SerializedName("token")
    private String token;
    @SerializedName("mobilePhone")
    private String mobilePhone;
    @SerializedName("username")
    private String username;
    /**
     * When the field is absent from the JSON, Gson leaves this int at 0, and the same holds for
     * sellerId.
     */
    @SerializedName("userId")
    private int userId;
    @SerializedName("sellerId")
    private int sellerId;
    @SerializedName("refreshToken")
    private String refreshToken;

    public String getMobilePhone() {
        return mobilePhone;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public int getSellerId() {
        return sellerId;
    }

    public String getToken() {
        return token;
    }

    public int getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public void setSellerId(int sellerId) {
        this.sellerId = sellerId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
