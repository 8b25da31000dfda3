/*
 * Checks the seller home screen: the figures from seller/home, the payment notice marquee, the
 * tiles that open other screens, logout, the double back press and the reloads triggered by an
 * event and by a timer. setUp signs in and runs MainActivity through setup(). tearDown destroys
 * the screen unless a test already did, so its scheduled work stops between tests. Two tests
 * change server state with order/update and then expect the registered count to move from 37 to
 * 38.
 */
package com.torvovio.cranebusiness.modules.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torvovio.cranebusiness.R;
import com.torvovio.cranebusiness.TestApi;
import com.torvovio.cranebusiness.modules.business.appointment.event.AppointmentSuccessEvent;
import com.torvovio.cranebusiness.modules.business.pricing.PricingActivity;
import com.torvovio.cranebusiness.modules.business.scan.ScanActivity;
import com.torvovio.cranebusiness.modules.business.unregister.UnRegisterActivity;
import com.torvovio.cranebusiness.modules.login.LoginActivity;
import com.torvovio.cranebusiness.modules.message.MessageActivity;
import com.torvovio.cranebusiness.modules.order.CompletedActivity;
import com.torvovio.cranebusiness.modules.order.RegisteredActivity;
import com.torvovio.cranebusiness.utils.UserPreferences;
import com.torvovio.cranebusiness.widget.MarqueeView;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Rule
    public final TestApi api = new TestApi();
    /**
     * The controller is kept so tests can drive the lifecycle and rebuild the screen as another
     * seller.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        api.signIn();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() {
        // Tests that destroy the screen themselves leave nothing to stop; emptyNoticeHidesTheBar
        // replaces controller and activity, so its rebuilt screen is the one torn down here.
        if (!activity.isDestroyed()) {
            controller.pause().stop().destroy();
        }
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsTheTakingsAndReloadsOnAppointmentEvents() throws Exception {
        // The expected figures come straight from the API, so the assertions follow whatever the
        // test data holds.
        JsonObject home = JsonParser.parseString(api.get("seller/home?sellerId=1")).getAsJsonObject();
        TestApi.waitFor(() -> "晨光汽车美容店".equals(text(R.id.tv_business)));
        // The screen drops a trailing ".0", so a value of "1200.0" appears as "1200";
        // monthTurnover is the figure shown in tv_week_income.
        assertEquals(home.get("dayTurnover").getAsString().replaceAll("\\.0$", ""), text(R.id.tv_today_income));
        assertEquals(home.get("monthTurnover").getAsString().replaceAll("\\.0$", ""), text(R.id.tv_week_income));
        assertEquals(home.get("totalTurnover").getAsString().replaceAll("\\.0$", ""), text(R.id.tv_all_income));
        assertEquals(text(R.id.tv_all_income), text(R.id.tv_all2_income));
        // 14 completed and 37 registered orders are the seller's counts in the test data.
        assertEquals("14", text(R.id.tv_finish));
        assertEquals("37", text(R.id.tv_register));

        // the member arrives for order 1001: the home screen hears of it and counts it
        api.get("order/update?orderId=1001&status=1");
        // The event alone triggers the reload; the 20-second timer has not fired yet, so 38 shows
        // the event path works.
        EventBus.getDefault().post(new AppointmentSuccessEvent());
        TestApi.waitFor(() -> "38".equals(text(R.id.tv_register)));
    }

    @Test
    public void noticeFlipsTheThreeNewestPayments() {
        MarqueeView marquee = activity.findViewById(R.id.marqueeView);
        // Three children means the marquee holds the three newest payments, and the first child is
        // the newest.
        TestApi.waitFor(() -> marquee.getChildCount() == 3);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_notice).getVisibility());
        assertEquals("会员 孙悦 订单CR2026120051完成支付!", ((TextView) marquee.getChildAt(0)).getText().toString());
    }

    @Test
    public void tilesOpenTheirScreens() {
        // tiles and screens are paired by index; getNextStartedActivity removes each intent it
        // returns, so each pass sees only the intent its own click started.
        int[] tiles = {R.id.fl_notice, R.id.ll_register, R.id.ll_finish, R.id.ll_scan, R.id.ll_input_price,
                R.id.ll_register_cancle};
        Class<?>[] screens = {MessageActivity.class, RegisteredActivity.class, CompletedActivity.class,
                ScanActivity.class, PricingActivity.class, UnRegisterActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            click(tiles[i]);
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
        }
    }

    @Test
    public void logoutAsksThenClearsTheSessionAndOpensLogin() {
        click(R.id.tv_logout);
        Dialog dialog = ShadowDialog.getLatestDialog();
        LinearLayout buttons = dialog.findViewById(R.id.buttonLayout);
        assertEquals("确定退出当前账号？", ((TextView) dialog.findViewById(R.id.tv_alert_message)).getText().toString());

        // Button 0 closes the dialog and keeps the session.
        buttons.getChildAt(0).performClick(); // 取消
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
        assertTrue(UserPreferences.getInstance().getInt("sellerId", 0) > 0);

        click(R.id.tv_logout);
        ((LinearLayout) ShadowDialog.getLatestDialog().findViewById(R.id.buttonLayout)).getChildAt(1).performClick();
        assertEquals(0, UserPreferences.getInstance().getInt("sellerId", 0));
        assertTrue(activity.isFinishing());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backTwiceExitsOnceShowsTheHint() {
        // The clock is moved forward 3 seconds before the first press; the two presses then follow
        // with no time between them, so the second one counts as the repeat that exits.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        activity.onBackPressed();
        Toast toast = ShadowToast.getLatestToast();
        // The toast uses a custom view, so its text is read from tv_content rather than from a
        // plain toast message.
        assertEquals("再按一次退出", ((TextView) toast.getView().findViewById(R.id.tv_content)).getText().toString());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void emptyNoticeHidesTheBar() throws Exception {
        // The first screen is destroyed before signing in as the other seller so that its timer
        // and requests stop.
        controller.pause().stop().destroy();
        api.signIn(TestApi.OTHER_PHONE);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        TestApi.waitFor(() -> "蓝湾洗车行".equals(text(R.id.tv_business)));
        // This seller has no payments, so the notice bar is hidden.
        TestApi.waitFor(() -> activity.findViewById(R.id.ll_notice).getVisibility() == View.GONE);
    }

    @Test
    public void refreshTimerReloadsAndStopsWithTheScreen() throws Exception {
        TestApi.waitFor(() -> "37".equals(text(R.id.tv_register)));
        api.get("order/update?orderId=1001&status=1");
        // Twenty seconds of simulated time fires the refresh timer, which picks up the server
        // change without any event.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        TestApi.waitFor(() -> "38".equals(text(R.id.tv_register)));

        // once the screen is gone the presenter's 20-second timer is not scheduled again
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        // After destruction and another 20 seconds, the main looper has nothing queued, and
        // Robolectric reports that as Duration.ZERO.
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }
}
