/*
 * Sets up every screen in a fixed order: layout, registration in ActivityStack, presenter, view
 * bindings, then the subclass's own setup. When destroyed it undoes the presenter, bindings and
 * registration. It also supplies the BaseView calls presenters use: a toast and a lazily added
 * spinner. It adds a permission flow in which requestPermissions asks only for what is missing,
 * and onRequestPermissionsResult sorts each answer into granted, denied or permanently denied on
 * the stored callback.
 */
package com.torvovio.cranebusiness.modules.base;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.tbruyelle.rxpermissions2.Permission;
import com.torvovio.cranebusiness.utils.ActivityStack;
import com.torvovio.cranebusiness.widget.CenteredToast;

import java.util.ArrayList;
import java.util.List;

/**
 * A screen: shows getLayoutId(), builds the presenter P named by the subclass, binds the views
 * through its *_ViewBinding, then runs initViews() and initData(). When destroyed it detaches the
 * presenter and unbinds.
 */
public abstract class BaseActivity<V extends BaseView, P extends BasePresenter<V>> extends AppCompatActivity
        implements BaseView {

    /**
     * Request code matched in onRequestPermissionsResult to pick out this class's own request.
     */
    private static final int REQUEST_PERMISSIONS = 1;

    /**
     * Set in onCreate before initViews(), so both setup hooks may use it.
     */
    protected P presenter;

    /**
     * The title bar, on layouts that include layout_title_bar.
     */
    TextView mTvTitle;

    private Unbinder unbinder;
    private ProgressBar loading;
    /**
     * Kept only when a system request is made; it receives every later result for that request
     * code.
     */
    private PermissionCallback permissionCallback;

    protected abstract int getLayoutId();

    protected abstract void initViews();

    protected abstract void initData();

    public abstract String getPageName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede ButterKnife.bind, which looks the views up in this content.
        setContentView(getLayoutId());
        ActivityStack.getInstance().addActivity(this);
        // Built reflectively from the subclass's P type argument; see BasePresenter.create.
        presenter = BasePresenter.create(this);
        unbinder = ButterKnife.bind(this);
        initViews();
        initData();
    }

    @Override
    protected void onDestroy() {
        // Detaching first means replies arriving after destruction find getView() null instead of
        // a destroyed screen.
        presenter.detachView();
        unbinder.unbind();
        ActivityStack.getInstance().removeActivity(this);
        super.onDestroy();
    }

    /**
     * Shows title in the title bar; the bar has no side buttons, so left and right are not shown.
     */
    protected void setNavigation(String left, String title, String right) {
        // Null on layouts without tv_title, because the binding looks it up as optional.
        if (mTvTitle != null) {
            mTvTitle.setText(title);
        }
    }

    @Override
    public void showMessage(String message) {
        CenteredToast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoading() {
        // Created once and added centered over the content frame, then only shown or hidden.
        if (loading == null) {
            loading = new ProgressBar(this);
            FrameLayout content = findViewById(android.R.id.content);
            content.addView(loading, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        loading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        if (loading != null) {
            loading.setVisibility(View.GONE);
        }
    }

    /**
     * Asks for the permissions not yet held; permissionHad() when every one already is.
     */
    public void requestPermissions(PermissionCallback callback, String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // Only missing permissions are asked for, so later results name only those; e.g. asking
        // for camera and storage with camera already held reports just storage.
        if (missing.isEmpty()) {
            callback.permissionHad();
            return;
        }
        permissionCallback = callback;
        ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), REQUEST_PERMISSIONS);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for other request codes, or with no pending callback, are left to the superclass
        // alone.
        if (requestCode != REQUEST_PERMISSIONS || permissionCallback == null) {
            return;
        }
        // One callback call per permission: camera granted and storage denied with don't-ask-again
        // chosen give permissionGranted(camera) then permissionPermanentDenied(storage).
        for (int i = 0; i < permissions.length; i++) {
            boolean granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
            // After a denial the system shows the rationale unless the user chose not to be asked
            // again.
            boolean rationale = ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i]);
            Permission permission = new Permission(permissions[i], granted, rationale);
            if (granted) {
                permissionCallback.permissionGranted(permission);
            } else if (rationale) {
                permissionCallback.permissionDenied(permission);
            } else {
                permissionCallback.permissionPermanentDenied(permission);
            }
        }
    }

    /**
     * A dialog whose positive button opens this app's page in the system settings.
     */
    public void showAppSettingsDialog(String title, String message, String positiveText, String negativeText) {
        // The settings page opens with this package's uri; the negative button only closes the
        // dialog.
        new AlertDialog.Builder(this).setTitle(title).setMessage(message)
                .setPositiveButton(positiveText, (dialog, which) -> startActivity(new Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", getPackageName(), null))))
                .setNegativeButton(negativeText, null)
                .show();
    }
}
