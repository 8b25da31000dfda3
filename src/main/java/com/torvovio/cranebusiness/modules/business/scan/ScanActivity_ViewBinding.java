/*
 * Binds the activity's back-arrow ImageView from the view tree and clears it on unbind. The
 * one-argument constructor searches from the window's decor view.
 */
package com.torvovio.cranebusiness.modules.business.scan;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.torvovio.cranebusiness.R;
import com.torvovio.cranebusiness.modules.base.BaseActivity_ViewBinding;

public class ScanActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ScanActivity activity;

  @UiThread
  public ScanActivity_ViewBinding(ScanActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public ScanActivity_ViewBinding(ScanActivity activity, View source) {
    super(activity, source);

    this.activity = activity;

    // Throws if iv_scan_finish is missing or is not an ImageView, so activity_scan must contain
    // it.
    activity.mIVScanBack = Utils.findRequiredViewAsType(source, R.id.iv_scan_finish, "field 'mIVScanBack'", ImageView.class);
  }

  @Override
  public void unbind() {
    ScanActivity activity = this.activity;
    // Calling unbind a second time fails fast because the activity reference is cleared on the
    // first call.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");

    this.activity = null;

    activity.mIVScanBack = null;

    super.unbind();
  }
}
