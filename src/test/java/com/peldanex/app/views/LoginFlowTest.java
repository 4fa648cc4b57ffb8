/*
 * Robolectric tests of LoginActivity against the shared server from TestApi: requesting a code,
 * logging in with the right or a wrong code, refusing an empty phone, and logout when the same
 * phone logs in again. askCode fills the phone field, clicks the agreement area and the get-code
 * button, then polls until the server has issued a code. The tests then type a code and tap login,
 * while TestApi.until keeps idling the main looper as network replies arrive from other threads.
 */
package com.peldanex.app.views;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;
import app.session.LoginSession;
import com.peldanex.app.R;
import com.peldanex.app.TestApi;
import com.peldanex.app.views.home.HomeActivity;
import com.peldanex.app.views.login.LoginActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import standin.ApiStandIn;

/** Logging in with a phone number and the SMS code the server issued; a second login elsewhere logs the first out. */
@RunWith(RobolectricTestRunner.class)
public class LoginFlowTest {
    /**
     * Set before each test; the tests read issued codes from it.
     */
    private ApiStandIn api;

    @Before
    public void server() throws Exception {
        // On first use this starts the server and points the app's API setting at it, so
        // activities built afterwards talk to it.
        api = TestApi.get();
    }

    private LoginActivity askCode(String phone) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.et_phone)).setText(phone);
        login.findViewById(R.id.cl_agreement).performClick();
        login.findViewById(R.id.tv_get_code).performClick();
        // Returns only once the server holds a code for this phone; after 10 s of polling, until
        // returns false and the assertion fails.
        assertTrue(TestApi.until(() -> api.lastSmsCode(phone) != null));
        return login;
    }

    @Test
    public void loginWithTheSmsCodeOpensHome() throws Exception {
        // Each test uses its own phone number, so codes and logins on the shared server do not mix
        // between tests.
        LoginActivity login = askCode("13800000001");
        ((TextView) login.findViewById(R.id.et_code)).setText(api.lastSmsCode("13800000001"));
        login.findViewById(R.id.tv_login).performClick();
        // peek leaves the intent in place so the next line can take it and check its class.
        assertTrue(TestApi.until(() -> shadowOf(login).peekNextStartedActivity() != null));
        assertEquals(HomeActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // Also polled, since starting home does not by itself show that the session was saved.
        assertTrue(TestApi.until(LoginSession.INSTANCE::isLoggedIn));
    }

    @Test
    public void wrongCodeShowsTheServersMessage() throws Exception {
        LoginActivity login = askCode("13800000002");
        ((TextView) login.findViewById(R.id.et_code)).setText("000000".equals(api.lastSmsCode("13800000002")) ? "111111" : "000000");
        login.findViewById(R.id.tv_login).performClick();
        // Waits for a toast whose text lacks "短信" (SMS), so only a different message, taken as the
        // server's, ends the wait.
        assertTrue(TestApi.until(() -> ShadowToast.getTextOfLatestToast() != null && !ShadowToast.getTextOfLatestToast().contains("短信")));
        // A refused code starts no activity.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void emptyPhoneIsRefused() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.cl_agreement).performClick();
        login.findViewById(R.id.tv_get_code).performClick();
        // A single idle without polling is enough, so the refusal, "the phone number cannot be
        // empty", appears without waiting for a network reply.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSecondLoginElsewhereLogsTheFirstOut() throws Exception {
        LoginActivity login = askCode("13800000003");
        ((TextView) login.findViewById(R.id.et_code)).setText(api.lastSmsCode("13800000003"));
        login.findViewById(R.id.tv_login).performClick();
        assertTrue(TestApi.until(LoginSession.INSTANCE::isLoggedIn));
        // the same phone logs in on another device: the token the app holds is replaced
        TestApi.call("sendSms?phone=13800000003");
        TestApi.call("loginBySms?phone=13800000003&code=" + api.lastSmsCode("13800000003"));
        // Makes the app check the stored token again; the test then waits for the session to be
        // cleared.
        LoginSession.INSTANCE.refreshUserInfo(null);
        assertTrue(TestApi.until(() -> !LoginSession.INSTANCE.isLoggedIn()));
        // Several intents may be recorded on the application. The loop pops them until it finds
        // the login screen or runs out, and null then fails the assertion.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (next != null && !LoginActivity.class.getName().equals(next.getComponent().getClassName()))
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("the login screen opens", next);
    }
}
