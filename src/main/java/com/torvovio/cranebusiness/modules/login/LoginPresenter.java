/*
 * Checks login input and runs the two-step SMS captcha request. First it fetches a token for the
 * phone number from TOKEN_URL. If a token comes back, it calls MESSAGE_URL with the phone number
 * and token. Results reach LoginView through showMessage and captchaSuccess or captchaFailure.
 */
package com.torvovio.cranebusiness.modules.login;

import android.text.TextUtils;

import com.torvovio.cranebusiness.api.ApiUrls;
import com.torvovio.cranebusiness.base.BaseResponse;
import com.torvovio.cranebusiness.base.HttpClient;
import com.torvovio.cranebusiness.base.ResponseCallback;
import com.torvovio.cranebusiness.modules.base.BasePresenter;
import com.torvovio.cranebusiness.modules.login.model.TokenResponse;
import com.torvovio.cranebusiness.utils.StringUtils;
import com.torvovio.cranebusiness.utils.Validator;

import java.util.HashMap;
import java.util.Map;

public class LoginPresenter extends BasePresenter<LoginView> {

    public LoginPresenter(LoginView view) {
        super(view);
    }

    /**
     * Checks the phone number before the captcha. For example, a valid number with an empty
     * captcha shows the fill-in-captcha message and returns false.
     */
    public boolean check(String phone, String captcha) {
        if (!Validator.isMobileNO(phone)) {
            getView().showMessage("手机号格式错误");
            return false;
        }

        if (!TextUtils.isEmpty(captcha)) {
            return true;
        }
        getView().showMessage("请填写验证码");
        return false;
    }

    public void getSmsTokenAndCaptcha(final String phone) {
        // The view is captured before the request. The callbacks use it only while getView() is
        // still non-null.
        final LoginView view = getView();
        if (StringUtils.isEmpty(phone)) {
            getView().showMessage("请填写手机号");
            return;
        }
        Map<String, Object> param = new HashMap<>();
        param.put("mobilePhone", phone);
        HttpClient.getInstance().httpGet(ApiUrls.TOKEN_URL, param, new ResponseCallback<TokenResponse>() {
            @Override
            public void onSuccess(TokenResponse data) {
                // A successful reply with null data or an empty token calls neither captchaSuccess
                // nor captchaFailure, so the countdown never starts.
                if (data != null && !StringUtils.isEmpty(data.getToken())) {
                    sendCaptcha(phone, data.getToken());
                }
            }

            @Override
            public void onFailure(TokenResponse tokenResponse) {
                if (getView() != null) {
                    view.showMessage(tokenResponse.getMessage());
                    view.captchaFailure();
                }
            }
        });
    }

    /**
     * Runs only after a token has been fetched, and sends it together with the phone number.
     */
    private void sendCaptcha(String phone, String token) {
        final LoginView view = getView();
        Map<String, Object> param = new HashMap<>();
        param.put("mobilePhone", phone);
        param.put("token", token);
        HttpClient.getInstance().httpGet(ApiUrls.MESSAGE_URL, param, new ResponseCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse data) {
                if (getView() != null) {
                    getView().showMessage("发送成功");
                    view.captchaSuccess();
                }
            }

            @Override
            public void onFailure(BaseResponse response) {
                if (getView() != null) {
                    view.showMessage(response.getMessage());
                    view.captchaFailure();
                }
            }
        });
    }

}
