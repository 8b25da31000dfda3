package com.torvovio.cranebusiness.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Counts down the wait before another SMS code may be asked for, on the button itself.
 */
public class CaptchaCountdownTimer extends CountDownTimer {

    private final TextView button;

    public CaptchaCountdownTimer(long millisInFuture, long countDownInterval, TextView button) {
        super(millisInFuture, countDownInterval);
        this.button = button;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        button.setEnabled(false);
        button.setText((millisUntilFinished + 999) / 1000 + "s后重发");
    }

    @Override
    public void onFinish() {
        button.setEnabled(true);
        button.setText("获取验证码");
    }
}
