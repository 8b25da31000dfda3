/*
 * Covers the QR scanner and the appointment detail screen. The scanner tests either grant or
 * withhold the CAMERA permission. With the camera granted, they feed a generated bitmap into the
 * CaptureFragment's onPreviewFrame and check which activity starts or which result code is set.
 * Without it, they walk through the permission dialogs. The detail tests start
 * AppointmentDetailActivity with an orderSn extra, wait for the server data, and check the fields,
 * the confirm dialog, the AppointmentSuccessEvent on the default EventBus and the seller's
 * confirmCount. The Events subscriber is registered on the process-wide default bus, so it is
 * unregistered in a finally block to keep its counts out of later tests.
 */
package com.torvovio.cranebusiness.modules.business;

import static com.torvovio.cranebusiness.TestApi.toast;
import static com.torvovio.cranebusiness.TestApi.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.torvovio.cranebusiness.R;
import com.torvovio.cranebusiness.TestApi;
import com.torvovio.cranebusiness.modules.business.appointment.AppointmentDetailActivity;
import com.torvovio.cranebusiness.modules.business.appointment.event.AppointmentSuccessEvent;
import com.torvovio.cranebusiness.modules.business.scan.ScanActivity;
import com.uuzuche.lib_zxing.activity.CaptureFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ScanAndAppointmentTest {

    @Rule
    public final TestApi api = new TestApi();

    @Before
    public void setUp() throws Exception {
        api.signIn();
    }

    /**
     * Builds a 200 by 200 frame: with text, the QR matrix is encoded at the same size so each
     * matrix cell maps to exactly one pixel, which is set black; with null, the frame stays blank
     * and holds no code.
     */
    private static Bitmap frame(String text) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        // A new ARGB_8888 bitmap starts transparent, so it is painted white to give the black
        // modules a light background.
        bitmap.eraseColor(Color.WHITE);
        if (text != null) {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
            for (int x = 0; x < 200; x++) {
                for (int y = 0; y < 200; y++) {
                    if (matrix.get(x, y)) bitmap.setPixel(x, y, Color.BLACK);
                }
            }
        }
        return bitmap;
    }

    private static ScanActivity scannerWithCamera() {
        // The permission is granted before the activity is built so its startup check passes and
        // the capture fragment is added; compare deniedCameraAsksAgainThenSendsToSettings, where
        // capture returns null.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        return Robolectric.buildActivity(ScanActivity.class).setup().get();
    }

    private static CaptureFragment capture(ScanActivity scanner) {
        // Returns null when the scanner has not added its fragment to fl_my_container, as happens
        // without the camera permission.
        return (CaptureFragment) scanner.getSupportFragmentManager().findFragmentById(R.id.fl_my_container);
    }

    private static String text(AppointmentDetailActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static AppointmentDetailActivity detail(String orderSn) {
        // The extra key orderSn is the same one scannedOrderOpensItsDetail sees the scanner put on
        // its intent.
        Intent intent = new Intent().putExtra("orderSn", orderSn);
        return Robolectric.buildActivity(AppointmentDetailActivity.class, intent).setup().get();
    }

    @Test
    public void scannedOrderOpensItsDetail() throws Exception {
        ScanActivity scanner = scannerWithCamera();
        capture(scanner).onPreviewFrame(frame("CR2026120001"));
        // A decoded code starts the detail screen with the code as orderSn, and the scanner
        // finishes itself.
        Intent next = shadowOf(scanner).getNextStartedActivity();
        assertEquals(AppointmentDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("CR2026120001", next.getStringExtra("orderSn"));
        assertTrue(scanner.isFinishing());
    }

    @Test
    public void detailShowsTheOrder() {
        AppointmentDetailActivity activity = detail("CR2026120001");
        // The detail data arrives asynchronously, so the test waits for the order number and then
        // reads the other fields, which were filled in the same pass.
        waitFor(() -> "CR2026120001".equals(text(activity, R.id.tv_order_no)));
        assertEquals("晨光汽车美容店", text(activity, R.id.tv_business));
        assertEquals("钣金喷漆", text(activity, R.id.tv_goods_title));
        assertEquals("非标品", text(activity, R.id.tv_goods_type));
        assertEquals("会员基准价", text(activity, R.id.tv_price_type));
        assertEquals("¥ 500", text(activity, R.id.tv_goods_price));
        assertEquals(activity.getString(R.string.appointment_warm_no_hint), text(activity, R.id.tv_warm_hint));
        assertEquals("王芳", text(activity, R.id.tv_vip_name));
        assertEquals("VIP00880037", text(activity, R.id.tv_vip_no));
        assertEquals("13910007919", text(activity, R.id.tv_vip_phone));
        assertEquals(text(activity, R.id.tv_order_time), text(activity, R.id.tv_advance_pay));

        // The second order is a standard product, so the goods type, the price type and the warm
        // hint all take their other values.
        AppointmentDetailActivity standard = detail("CR2026120002");
        waitFor(() -> "标品".equals(text(standard, R.id.tv_goods_type)));
        assertEquals("会员价格", text(standard, R.id.tv_price_type));
        assertEquals(standard.getString(R.string.appointment_warm_yes_hint), text(standard, R.id.tv_warm_hint));
    }

    public static class Events {
        int count;

        @Subscribe
        public void onEvent(AppointmentSuccessEvent event) {
            count++;
        }
    }

    /**
     * Opens the confirm dialog from fb_appointment and clicks button 0 (cancel) or 1 (confirm);
     * the expected message names CR2026120001, so this helper fits only that order.
     */
    private static void answer(AppointmentDetailActivity activity, int button) {
        activity.findViewById(R.id.fb_appointment).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("订单CR2026120001" + activity.getString(R.string.appointment_dialog),
                ((TextView) dialog.findViewById(R.id.tv_alert_message)).getText().toString());
        ((LinearLayout) dialog.findViewById(R.id.buttonLayout)).getChildAt(button).performClick();
    }

    @Test
    public void confirmingRegistersTheOrder() throws Exception {
        Events events = new Events();
        EventBus.getDefault().register(events);
        try {
            AppointmentDetailActivity activity = detail("CR2026120001");
            waitFor(() -> "CR2026120001".equals(text(activity, R.id.tv_order_no)));
            answer(activity, 1);
            // The request runs asynchronously and the screen finishes when it succeeds; the toast,
            // the event count and the server count are checked after that.
            waitFor(activity::isFinishing);
            assertEquals("预约成功", toast());
            // Exactly one event must be posted, so the home screen reloads once.
            assertEquals(1, events.count);
            // Registering the order raises the seller's confirmCount from 37 to 38.
            assertTrue(api.get("seller/home?sellerId=1").contains("\"confirmCount\":38"));
        } finally {
            EventBus.getDefault().unregister(events);
        }
    }

    @Test
    public void cancelSendsNothingAndAnUnknownOrderCloses() throws Exception {
        AppointmentDetailActivity activity = detail("CR2026120001");
        waitFor(() -> "CR2026120001".equals(text(activity, R.id.tv_order_no)));
        answer(activity, 0);
        // Idling runs any work the cancel click posted before the test asserts that nothing
        // happened.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        assertTrue(api.get("seller/home?sellerId=1").contains("\"confirmCount\":37"));

        // For an order the server does not know, the detail screen shows a toast and closes itself
        // without any click.
        AppointmentDetailActivity unknown = detail("CR0000000000");
        waitFor(unknown::isFinishing);
        assertEquals("订单不存在", toast());
    }

    @Test
    public void frameWithoutCodeEndsWithResultOne() throws Exception {
        ScanActivity scanner = scannerWithCamera();
        // A blank frame finishes the scanner with result code 1 and starts no activity.
        capture(scanner).onPreviewFrame(frame(null));
        assertTrue(scanner.isFinishing());
        assertEquals(1, shadowOf(scanner).getResultCode());
        assertNull(shadowOf(scanner).getNextStartedActivity());
    }

    @Test
    public void deniedCameraAsksAgainThenSendsToSettings() {
        // Without the grant, no capture fragment is added and the scanner requests the CAMERA
        // permission.
        ScanActivity scanner = Robolectric.buildActivity(ScanActivity.class).setup().get();
        assertNull(capture(scanner));
        ShadowActivity.PermissionsRequest first = shadowOf(scanner).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, first.requestedPermissions[0]);
        String[] camera = {Manifest.permission.CAMERA};
        int[] denied = {PackageManager.PERMISSION_DENIED};

        // When the platform says a rationale should be shown, a denial opens a retry dialog whose
        // positive button requests the permission again, so the last request is a new object.
        shadowOf(scanner.getPackageManager()).setShouldShowRequestPermissionRationale(camera[0], true);
        scanner.onRequestPermissionsResult(1, camera, denied);
        AlertDialog retry = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("下一步", retry.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        retry.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotSame(first, shadowOf(scanner).getLastRequestedPermission());

        // With no rationale to show, the second denial opens a different dialog that leads to the
        // app's settings page.
        shadowOf(scanner.getPackageManager()).setShouldShowRequestPermissionRationale(camera[0], false);
        scanner.onRequestPermissionsResult(1, camera, denied);
        AlertDialog settings = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(settings != retry && settings.isShowing());
        // Draining the started intents makes the next getNextStartedActivity return the intent
        // fired by the settings button.
        while (shadowOf(scanner).getNextStartedActivity() != null) {
            // the permission requests above
        }
        settings.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                shadowOf(scanner).getNextStartedActivity().getAction());

        // The close icon finishes the scanner even though the camera was never granted.
        scanner.findViewById(R.id.iv_scan_finish).performClick();
        assertTrue(scanner.isFinishing());
    }
}
