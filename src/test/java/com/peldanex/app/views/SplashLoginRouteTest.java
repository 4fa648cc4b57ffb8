/*
 * Robolectric tests that a start with consent already given routes by the stored login. routeOf
 * sets consent, builds SplashActivity, polls until it has started an activity and returns that
 * activity's class name. Each test first stores a login: a real one from TestApi.loginAs, or a
 * hand-built one.
 */
package com.peldanex.app.views;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import app.session.LoginSession;
import app.session.PrivacyPrefs;
import com.google.gson.Gson;
import com.peldanex.app.TestApi;
import com.peldanex.app.bean.LoginData;
import com.peldanex.app.views.home.HomeActivity;
import com.peldanex.app.views.login.LoginActivity;
import com.peldanex.app.views.splash.SplashActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A later start with a stored login: the server's answer to getUserInfo decides between home and login. */
@RunWith(RobolectricTestRunner.class)
public class SplashLoginRouteTest {

    private String routeOf() throws Exception {
        // Consent is set first, so the agreement dialog does not hold up the route.
        PrivacyPrefs.INSTANCE.setPrivacyAgreed(true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Polls because the route waits on the getUserInfo reply, which arrives from another
        // thread.
        assertTrue(TestApi.until(() -> shadowOf(splash).peekNextStartedActivity() != null));
        Intent next = shadowOf(splash).getNextStartedActivity();
        return next.getComponent().getClassName();
    }

    @Test
    public void acceptedLoginLandsOnHome() throws Exception {
        TestApi.loginAs("13800000011");
        assertEquals(HomeActivity.class.getName(), routeOf());
    }

    @Test
    public void refusedTokenLandsOnLogin() throws Exception {
        // Started first so the app's requests go to the test server, even though this test logs
        // nobody in there.
        TestApi.get();
        // A hand-built login with id "1" and token "stale", not obtained from the server's login
        // call.
        LoginSession.INSTANCE.saveLoginData(new Gson().fromJson("{\"id\":\"1\",\"token\":\"stale\"}", LoginData.class));
        TestApi.until(LoginSession.INSTANCE::isLoggedIn);
        assertEquals(LoginActivity.class.getName(), routeOf());
    }
}
