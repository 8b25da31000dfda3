/*
 * Lets the presenter tell the screen how the captcha request ended.
 */
package com.torvovio.cranebusiness.modules.login;

import com.torvovio.cranebusiness.modules.base.BaseView;

public interface LoginView extends BaseView {

    void captchaFailure();

    void captchaSuccess();
}
