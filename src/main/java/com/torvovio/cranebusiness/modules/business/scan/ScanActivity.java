/*
 * Camera scanning screen that asks for the camera permission, then hosts a CaptureFragment that
 * reads a code. A successful read opens the appointment detail screen with the decoded text under
 * "orderSn" and closes this screen. After an ordinary denial, a dialog's positive button calls
 * checkPermissions again. A permanent denial shows a settings prompt instead. The scanner fragment
 * is created only once permission is granted or already held. A picked image that comes back
 * through onActivityResult is decoded from its file path rather than from the camera.
 */
package com.torvovio.cranebusiness.modules.business.scan;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.torvovio.cranebusiness.R;
import com.torvovio.cranebusiness.modules.base.BaseActivity;
import com.torvovio.cranebusiness.modules.base.PermissionCallback;
import com.torvovio.cranebusiness.modules.business.appointment.AppointmentDetailActivity;
import com.torvovio.cranebusiness.modules.business.scan.util.ImageUtils;
import com.torvovio.cranebusiness.utils.ActivityLauncher;
import com.tbruyelle.rxpermissions2.Permission;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

public class ScanActivity extends BaseActivity<ScanView, ScanPresenter> implements ScanView {

    @BindView(R.id.iv_scan_finish)
    ImageView mIVScanBack;


    private CaptureFragment captureFragment;
    // 选择图片
    public static final int REQUEST_PICK_IMAGE = 112;

    /**
     * Used by the camera fragment. On failure, the caller receives result code 1 with result_type
     * 2 and an empty result_string.
     */
    CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
            Bundle bundle = new Bundle();
            bundle.putString("orderSn", result);
            ActivityLauncher.startActivity(ScanActivity.this, AppointmentDetailActivity.class, bundle, true);
            // Removes the scanner from the back stack, so pressing back on the detail screen does
            // not return here.
            finish();
        }

        @Override
        public void onAnalyzeFailed() {
            Intent resultIntent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putInt("result_type", 2);
            bundle.putString("result_string", "");
            resultIntent.putExtras(bundle);
            // Result code 1 is neither RESULT_OK (-1) nor RESULT_CANCELED (0), so callers must
            // compare against 1.
            setResult(1, resultIntent);
            finish();
        }
    };
    private AlertDialog permissionDialog;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan;
    }

    @Override
    protected void initViews() {
        setNavigation(null, "扫一扫", null);
        checkPermissions();
    }

    @Override
    protected void initData() {
        mIVScanBack.setOnClickListener(v -> onBackClicked(v));
    }

    private void onBackClicked(View view) {
        finish();
    }

    @Override
    public String getPageName() {
        return null;
    }

    public void checkPermissions() {
        // Granted and already-held both build the scanner, an ordinary denial re-asks through a
        // dialog, and a permanent denial points to app settings.
        requestPermissions(new PermissionCallback() {
            @Override
            public void permissionGranted(Permission permission) {
                createFragment();
            }


            @Override
            public void permissionDenied(Permission permission) {
                showPermissionDialog();
            }

            @Override
            public void permissionPermanentDenied(Permission permission) {
                showAppSettingsDialog("提示",
                        "为了您能够正常使用我们的服务，请在设置界面打开相机权限", "授权", null);
            }

            @Override
            public void permissionHad() {
                createFragment();
            }
        }, Manifest.permission.CAMERA);
    }

    private void showPermissionDialog() {
        // Built once and reused, so repeated denials show the same dialog instead of stacking new
        // ones.
        if (permissionDialog == null) {
            permissionDialog = new AlertDialog.Builder(this).setTitle("提示")
                    .setMessage("为了您能够正常使用示例应用的服务，需要获取相机权限。")
                    .setCancelable(false)
                    .setPositiveButton("下一步", (dialog, which) -> onPositiveClicked(dialog, which))
                    .setNegativeButton(null, null)
                    .create();
        }
        permissionDialog.show();
    }

    private void onPositiveClicked(DialogInterface dialog, int which) {
        // Asking again lets the system permission prompt reappear after an ordinary denial.
        checkPermissions();
    }

    public void createFragment() {
        // A new fragment is made on each call; replace() swaps out any earlier one in
        // fl_my_container, so the container never holds two scanners.
        captureFragment = new CaptureFragment();
        // 为二维码扫描界面设置定制化界面
        CodeUtils.setFragmentArgs(captureFragment, R.layout.layout_scan);
        captureFragment.setAnalyzeCallback(analyzeCallback);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_my_container, captureFragment).commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles only image-pick results that carry data; other request codes and a cancelled
        // pick (null data) are ignored.
        if (requestCode == REQUEST_PICK_IMAGE && data != null) {
            Uri uri = data.getData();
            try {
                // The content Uri is turned into a file path for the decoder; exceptions from
                // resolving the path or decoding are caught and only printed.
                CodeUtils.analyzeBitmap(ImageUtils.getImageAbsolutePath(this, uri), new CodeUtils.AnalyzeCallback() {
                    @Override
                    public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
                    }

                    @Override
                    public void onAnalyzeFailed() {
                        showMessage("解析二维码失败");
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void start3DReportActivity() {
        // Closes the screen without launching anything.
        finish();
    }
}
