package com.torvovio.cranebusiness;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.torvovio.cranebusiness.api.ApiUrls;
import com.torvovio.cranebusiness.login.LoginManager;
import com.torvovio.cranebusiness.login.callback.LoginCallback;
import com.torvovio.cranebusiness.modules.login.model.UserInfo;
import com.torvovio.cranebusiness.utils.UserPreferences;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stub.api.ApiServer;

/**
 * The API stand-in server, started in-process on a free loopback port, and the waits that its
 * replies need under Robolectric's paused main looper.
 */
public class TestApi {

    public static final String PHONE = "13800138000";
    /** a shop with no paid orders */
    public static final String OTHER_PHONE = "13900139000";

    private final ByteArrayOutputStream log = new ByteArrayOutputStream();
    private final ApiServer server;

    public TestApi() throws Exception {
        server = new ApiServer(0, new PrintStream(log, true, "UTF-8"));
        ApiUrls.BASE_URL = server.url();
    }

    public void stop() {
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
}
