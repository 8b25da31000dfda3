package com.torvovio.cranebusiness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.torvovio.cranebusiness.api.ApiUrls;
import com.torvovio.cranebusiness.login.LoginManager;
import com.torvovio.cranebusiness.login.callback.LoginCallback;
import com.torvovio.cranebusiness.modules.login.model.UserInfo;
import com.torvovio.cranebusiness.utils.UserPreferences;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.HashSet;
import java.util.Set;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.rules.ExternalResource;
import org.robolectric.shadows.ShadowToast;

import stub.api.ApiServer;

/**
 * The API stand-in server, started in-process on a free loopback port for each test (a rule), and the waits that its
 * replies need under Robolectric's paused main looper; and the gestures and reads the screens'
 * tests share.
 */
public class TestApi extends ExternalResource {

    public static final String PHONE = "13800138000";
    /** a shop with no paid orders */
    public static final String OTHER_PHONE = "13900139000";

    private final ByteArrayOutputStream log = new ByteArrayOutputStream();
    private ApiServer server;

    @Override
    protected void before() throws Exception {
        server = new ApiServer(0, new PrintStream(log, true, "UTF-8"));
        ApiUrls.BASE_URL = server.url();
    }

    @Override
    protected void after() {
        server.stop();
    }

    /**
     * The last SMS code the server wrote to its log for phone.
     */
    public String smsCode(String phone) throws Exception {
        Matcher matcher = Pattern.compile("SMS code for " + phone + ": (\\d{6})").matcher(log.toString("UTF-8"));
        String code = null;
        while (matcher.find()) {
            code = matcher.group(1);
        }
        return code;
    }

    /**
     * Asks for an SMS code over plain HTTP, then signs in through LoginManager, which stores the
     * token and sellerId.
     */
    public void signIn() throws Exception {
        signIn(PHONE);
    }

    public void signIn(String phone) throws Exception {
        String token = get("seller/token?mobilePhone=" + phone).replaceAll(".*\"token\":\"([^\"]+)\".*", "$1");
        get("seller/sms?mobilePhone=" + phone + "&token=" + token);
        boolean[] done = {false};
        new LoginManager().phoneLogin(phone, smsCode(phone), new LoginCallback() {
            @Override
            public void onFailure(UserInfo data) {
                throw new AssertionError(data.getMessage());
            }

            @Override
            public void onSuccess(UserInfo data) {
                done[0] = true;
            }
        });
        waitFor(() -> done[0]);
        assertTrue(UserPreferences.getInstance().getInt("sellerId", 0) > 0);
    }

    public String get(String path) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.url() + path).openConnection();
        connection.setRequestProperty("token", UserPreferences.getInstance().getString("token", ""));
        try (java.io.InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), "UTF-8");
        }
    }

    /**
     * Runs the main looper until condition holds (replies arrive from worker threads), at most 10 s.
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * The text of the last CenteredToast shown.
     */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.tv_content)).getText().toString();
    }

    /**
     * Lays the screen out, so that a list creates its rows.
     */
    public static void layout(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 800);
    }

    /**
     * A finger drawn dy pixels (down positive) across the pull-to-refresh layout that holds list.
     */
    public static void pull(RecyclerView list, float dy) {
        View refresh = (View) list.getParent();
        if (dy < 0) {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            layout(activityOf(list));
        }
        long now = SystemClock.uptimeMillis();
        float y = 400;
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, 100, y, 0);
            refresh.dispatchTouchEvent(event);
            event.recycle();
            y += dy / 2;
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Activity activityOf(View view) {
        android.content.Context context = view.getContext();
        while (!(context instanceof Activity)) {
            context = ((android.content.ContextWrapper) context).getBaseContext();
        }
        return (Activity) context;
    }

    /**
     * Lets the pull-to-refresh layout's finish delay (2 s) run out.
     */
    public static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    public static int rows(RecyclerView list) {
        return list.getAdapter().getItemCount();
    }

    /**
     * Pulls up until the list stops growing; returns the order numbers shown.
     */
    public static Set<String> pageToTheEnd(Activity activity, RecyclerView list, int total) {
        while (rows(list) < total) {
            int before = rows(list);
            pull(list, -300);
            waitFor(() -> rows(list) > before);
            settle();
        }
        // the last page came: another pull asks for nothing more
        pull(list, -300);
        try {
            Thread.sleep(300);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        settle();
        assertEquals(total, rows(list));
        Set<String> orderNos = new HashSet<>();
        for (int i = 0; i < total; i++) {
            list.scrollToPosition(i);
            layout(activity);
            orderNos.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_order_no)).getText().toString());
        }
        return orderNos;
    }
}
