/*
 * Butter Knife binding for LoginActivity. It assigns the phone, captcha, captcha-label and submit
 * views to the activity's fields. Clicks on the captcha label and the submit button are sent to
 * onClick through debouncing listeners. unbind reverses all of this and may run only once.
 */
package com.torvovio.cranebusiness.modules.login;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvovio.cranebusiness.R;
import com.torvovio.cranebusiness.modules.base.BaseActivity_ViewBinding;
import com.torvovio.cranebusiness.widget.ClearEditText;
import com.torvovio.cranebusiness.widget.FlatButton;

public class LoginActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Becomes null in unbind, which is how a second unbind is detected.
   */
  private LoginActivity target;

  private View captchaView;

  private View submitView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the root to search for the bound views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has a different type. The
    // quoted description appears in that error.
    target.mEtLoginPhone = Utils.findRequiredViewAsType(source, R.id.et_login_phone, "field 'mEtLoginPhone'", ClearEditText.class);
    target.mEtLoginCaptcha = Utils.findRequiredViewAsType(source, R.id.et_login_captcha, "field 'mEtLoginCaptcha'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_captcha, "field 'mTvGetCaptcha' and method 'onClick'");
    target.mTvGetCaptcha = Utils.castView(view, R.id.tv_get_captcha, "field 'mTvGetCaptcha'", TextView.class);
    // Kept so unbind can remove the click listener again.
    captchaView = view;
    // DebouncingOnClickListener ignores a click that arrives right after one that was just
    // handled, so a double tap does not send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fb_login_submit, "field 'mFbLoginSubmit' and method 'onClick'");
    target.mFbLoginSubmit = Utils.castView(view, R.id.fb_login_submit, "field 'mFbLoginSubmit'", FlatButton.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtLoginPhone = null;
    target.mEtLoginCaptcha = null;
    target.mTvGetCaptcha = null;
    target.mFbLoginSubmit = null;

    // Removing the listeners drops their references to the target activity.
    captchaView.setOnClickListener(null);
    captchaView = null;
    submitView.setOnClickListener(null);
    submitView = null;

    // The parent's bindings are cleared last, after this class's own.
    super.unbind();
  }
}
