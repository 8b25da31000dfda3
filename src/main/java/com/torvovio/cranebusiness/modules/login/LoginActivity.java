/*
 * Login screen that signs in with a phone number and an SMS captcha. Tapping the captcha label
 * checks the phone number, builds a new 60-second countdown on that label and asks the presenter
 * to send the SMS. The presenter then calls captchaSuccess, which starts the countdown, or
 * captchaFailure, which ends it. Submitting checks the input through the presenter and logs in
 * with LoginManager. On success it opens MainActivity and closes this screen. onDestroy cancels
 * any countdown that is still running.
 */
package com.torvovio.cranebusiness.modules.login;

import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvovio.cranebusiness.R;
import com.torvovio.cranebusiness.login.LoginManager;
import com.torvovio.cranebusiness.login.callback.LoginCallback;
import com.torvovio.cranebusiness.modules.base.BaseActivity;
import com.torvovio.cranebusiness.modules.login.model.UserInfo;
import com.torvovio.cranebusiness.modules.main.MainActivity;
import com.torvovio.cranebusiness.utils.ActivityLauncher;
import com.torvovio.cranebusiness.utils.CaptchaCountdownTimer;
import com.torvovio.cranebusiness.utils.StringUtils;
import com.torvovio.cranebusiness.utils.Validator;
import com.torvovio.cranebusiness.widget.ClearEditText;
import com.torvovio.cranebusiness.widget.FlatButton;

public class LoginActivity extends BaseActivity<LoginView, LoginPresenter> implements LoginView {


    @BindView(R.id.et_login_phone)
    ClearEditText mEtLoginPhone;
    @BindView(R.id.et_login_captcha)
    EditText mEtLoginCaptcha;
    @BindView(R.id.tv_get_captcha)
    TextView mTvGetCaptcha;
    @BindView(R.id.fb_login_submit)
    FlatButton mFbLoginSubmit;
    /**
     * Stays null until the first captcha tap with a valid phone number, and is replaced on each
     * later tap. The presenter calls back only after such a tap, so the two callbacks below always
     * find it set.
     */
    private CaptchaCountdownTimer captchaTimer;
    private AlertDialog dialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initData() {

    }

    @Override
    public void captchaFailure() {
        // Calls onFinish directly so the end-of-countdown handling runs at once, then cancel stops
        // any further ticks.
        captchaTimer.onFinish();
        captchaTimer.cancel();
    }

    @Override
    public void captchaSuccess() {
        captchaTimer.start();
    }

    @OnClick({R.id.fb_login_submit, R.id.tv_get_captcha})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fb_login_submit:
                login();
                break;
            case R.id.tv_get_captcha:
                String phone = mEtLoginPhone.getText().toString();
                if (StringUtils.isEmpty(phone)) {
                    showMessage("请填写手机号码");
                    return;
                }
                if (Validator.isMobileNO(phone)) {
                    // The countdown lasts 60000 ms with a tick every 1000 ms, which gives 60
                    // ticks. It is built before the request but only started in captchaSuccess.
                    captchaTimer = new CaptchaCountdownTimer(60000, 1000, mTvGetCaptcha);
                    presenter.getSmsTokenAndCaptcha(phone);
                } else {
                    showMessage("手机号格式错误");
                }
                break;
        }
    }


    private void login() {
        String phone = mEtLoginPhone.getText().toString();
        String captcha = mEtLoginCaptcha.getText().toString();
        // check shows its own message when it fails, so nothing else is needed here.
        if (presenter.check(phone, captcha)) {
            new LoginManager().phoneLogin(phone, captcha, new LoginCallback() {
                @Override
                public void onFailure(UserInfo data) {
                    // On failure the message comes from the returned UserInfo.
                    LoginActivity.this.showMessage(data.getMessage());
                }

                @Override
                public void onSuccess(UserInfo data) {
                    ActivityLauncher.startActivity(LoginActivity.this, MainActivity.class, null, true);
                    LoginActivity.this.finish();
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check is needed because the timer exists only after a valid captcha tap.
        if (captchaTimer != null) {
            captchaTimer.cancel();
        }
    }

    @Override
    public String getPageName() {
        return null;
    }

}
