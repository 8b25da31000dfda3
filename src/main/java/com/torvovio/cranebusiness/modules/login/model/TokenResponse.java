/*
 * Gson model of the token response needed before a captcha SMS can be sent. Gson fills token from
 * the "token" JSON field.
 */
package com.torvovio.cranebusiness.modules.login.model;

import com.torvovio.cranebusiness.base.BaseResponse;
import com.google.gson.annotations.SerializedName;

public class TokenResponse extends BaseResponse<TokenResponse> {
    @SerializedName("token")
    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
