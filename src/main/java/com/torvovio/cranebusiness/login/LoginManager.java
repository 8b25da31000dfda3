/*
 * Sends phone and code as a GET to the login path without a token. On success it writes the
 * returned token and sellerId to UserPreferences before telling the caller, so the caller can at
 * once make token-carrying requests.
 */
package com.torvovio.cranebusiness.login;

import com.torvovio.cranebusiness.api.ApiUrls;
import com.torvovio.cranebusiness.base.HttpClient;
import com.torvovio.cranebusiness.base.ResponseCallback;
import com.torvovio.cranebusiness.login.callback.LoginCallback;
import com.torvovio.cranebusiness.modules.login.model.DataResponse;
import com.torvovio.cranebusiness.modules.login.model.UserInfo;
import com.torvovio.cranebusiness.utils.UserPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * Signs in with phone and SMS code, and stores what later requests read: the token and the
 * sellerId.
 */
public class LoginManager {

    public void phoneLogin(String phone, String captcha, final LoginCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("code", captcha);
        // The anonymous subclass fixes DataResponse as the type HttpClient parses into.
        HttpClient.getInstance().httpGet(ApiUrls.LOGIN_URL, params, new ResponseCallback<DataResponse>() {
            @Override
            public void onSuccess(DataResponse response) {
                UserInfo user = response.getData();
                UserPreferences preferences = UserPreferences.getInstance();
                preferences.putString("token", user.getToken());
                preferences.putInt("sellerId", user.getSellerId());
                callback.onSuccess(user);
            }

            @Override
            public void onFailure(DataResponse response) {
                // A fresh UserInfo carries the failure message, since LoginCallback only accepts
                // UserInfo.
                UserInfo failure = new UserInfo();
                failure.setMessage(response.getMessage());
                callback.onFailure(failure);
            }
        });
    }
}
