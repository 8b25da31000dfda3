package com.torvovio.cranebusiness.base;

import com.google.gson.annotations.SerializedName;

/**
 * Every reply carries code and message beside the model's own keys; code SUCCESS marks success.
 * Holds no field named "data": DataResponse maps its own field to that key.
 */
public class BaseResponse<T> {

    public static final int SUCCESS = 200;

    @SerializedName("code")
    private int code;
    @SerializedName("message")
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Replies are flat, so the model is the reply itself.
     */
    @SuppressWarnings("unchecked")
    public T getData() {
        return (T) this;
    }
}
