package com.torvovio.cranebusiness.login.callback;

import com.torvovio.cranebusiness.modules.login.model.UserInfo;

/**
 * Result of LoginManager.phoneLogin; on failure the UserInfo carries only the message.
 */
public interface LoginCallback {

    void onFailure(UserInfo data);

    void onSuccess(UserInfo data);
}
