/*
 * Drives LoginActivity through the captcha request and sign-in against TestApi. To sign in, the
 * tests read the SMS code the test server recorded for TestApi.PHONE. Each test builds a fresh
 * activity without signing in first. The click helper idles the main looper so that work posted by
 * a click runs before the assertions; server answers are awaited with waitFor.
 */
package com.torvovio.cranebusiness.modules.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.torvovio.cranebusiness.TestApi.toast;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.torvovio.cranebusiness.R;
import com.torvovio.cranebusiness.TestApi;
import com.torvovio.cranebusiness.modules.main.MainActivity;
import com.torvovio.cranebusiness.utils.UserPreferences;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Rule
    public final TestApi api = new TestApi();
    private LoginActivity activity;

    @Before
    public void setUp() throws Exception {
        // setUp does not call signIn, unlike the other screen tests, because these tests perform
        // the sign-in.
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void type(String phone, String code) {
        ((TextView) activity.findViewById(R.id.et_login_phone)).setText(phone);
        ((TextView) activity.findViewById(R.id.et_login_captcha)).setText(code);
    }

    @Test
    public void captchaIsSentAndTheButtonCountsDown() throws Exception {
        type(TestApi.PHONE, "");
        click(R.id.tv_get_captcha);
        TestApi.waitFor(() -> "发送成功".equals(toast()));
        assertNotNull(api.smsCode(TestApi.PHONE));
        TextView button = activity.findViewById(R.id.tv_get_captcha);
        assertFalse(button.isEnabled());
        // The countdown starts at 60 seconds; idling 61 seconds of simulated time runs it to the
        // end, so the button is enabled again and its label is restored.
        assertTrue(button.getText().toString().startsWith("60"));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(button.isEnabled());
        assertEquals("获取验证码", button.getText().toString());
    }

    @Test
    public void rightCodeSignsInAndOpensMain() throws Exception {
        type(TestApi.PHONE, "");
        click(R.id.tv_get_captcha);
        TestApi.waitFor(() -> "发送成功".equals(toast()));
        // The phone is typed again together with the code the server sent for it.
        type(TestApi.PHONE, api.smsCode(TestApi.PHONE));
        click(R.id.fb_login_submit);
        TestApi.waitFor(activity::isFinishing);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // A successful login stores sellerId 1, the same seller the other tests query through
        // seller/home?sellerId=1.
        assertEquals(1, UserPreferences.getInstance().getInt("sellerId", 0));
    }

    @Test
    public void badInputAndServerRefusalsShowTheirMessages() {
        // These checks run in the activity before any request, so each toast is read at once: an
        // empty phone, then a bad phone format on both buttons, and only with a valid phone an
        // empty code.
        type("", "");
        click(R.id.tv_get_captcha);
        assertEquals("请填写手机号码", toast());
        type("12345", "");
        click(R.id.tv_get_captcha);
        assertEquals("手机号格式错误", toast());
        click(R.id.fb_login_submit);
        assertEquals("手机号格式错误", toast());
        type(TestApi.PHONE, "");
        click(R.id.fb_login_submit);
        assertEquals("请填写验证码", toast());

        // a phone the server does not know: its message, and the button usable again
        type("13700000000", "");
        click(R.id.tv_get_captcha);
        TestApi.waitFor(() -> "该手机号未注册商家".equals(toast()));
        // After a server refusal, no countdown starts and the captcha button is usable right away.
        assertTrue(activity.findViewById(R.id.tv_get_captcha).isEnabled());

        type(TestApi.PHONE, "000000");
        click(R.id.fb_login_submit);
        TestApi.waitFor(() -> "验证码错误".equals(toast()));
        // A wrong code shows the server's message and leaves the login screen open.
        assertFalse(activity.isFinishing());
    }
}
