/*
 * Gson model of a response whose "data" field holds a UserInfo. getData is overridden so it
 * returns that user.
 */
package com.torvovio.cranebusiness.modules.login.model;

import com.torvovio.cranebusiness.base.BaseResponse;
import com.google.gson.annotations.SerializedName;

public class DataResponse extends BaseResponse {

    @SerializedName("data")
    private UserInfo data;

    @Override
    public UserInfo getData() {
        return data;
    }

    public void setData(UserInfo data) {
        this.data = data;
    }
}
