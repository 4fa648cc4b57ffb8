/*
 * Robolectric tests of SplashActivity's consent dialog on a first start. Before each test the
 * stored consent is reset to false, so every test begins as a first start. agreementButton idles
 * the main looper, finds the dialog by the tag "AgreementDialog" and returns one of its buttons by
 * id. The agreeing test also starts a second splash to check that the stored consent keeps the
 * dialog away.
 */
package com.peldanex.app.views;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import androidx.fragment.app.DialogFragment;
import app.session.PrivacyPrefs;
import com.peldanex.app.R;
import com.peldanex.app.views.login.LoginActivity;
import com.peldanex.app.views.splash.SplashActivity;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A first start asks for consent: refusing closes the app, agreeing stores it and, with no login, opens the login screen. */
@RunWith(RobolectricTestRunner.class)
public class SplashConsentTest {

    @org.junit.Before
    public void firstStart() {
        // PrivacyPrefs is an object and keeps its preferences across tests of one JVM.
        PrivacyPrefs.INSTANCE.setPrivacyAgreed(false);
    }

    /**
     * Fails the test when the dialog is absent, so no click lands on a missing view.
     */
    private View agreementButton(SplashActivity splash, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) splash.getSupportFragmentManager().findFragmentByTag("AgreementDialog");
        assertNotNull("the agreement is asked", dialog);
        return dialog.requireView().findViewById(id);
    }

    @Test
    public void refusingClosesTheApp() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        agreementButton(splash, R.id.tv_refuse).performClick();
        // isFinishing shows the activity called finish, while consent stays false.
        assertTrue(splash.isFinishing());
        assertFalse(PrivacyPrefs.INSTANCE.isPrivacyAgreed());
    }

    @Test
    public void agreeingStoresConsentAndOpensLogin() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        agreementButton(splash, R.id.tv_confirm).performClick();
        // Advances the clock by two seconds, so any navigation delayed after agreeing runs before
        // the intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(PrivacyPrefs.INSTANCE.isPrivacyAgreed());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        // A later start does not ask again.
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Idling first gives the dialog the same chance to appear as in the first run, so its
        // absence means it was not shown.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(again.getSupportFragmentManager().findFragmentByTag("AgreementDialog"));
    }
}
