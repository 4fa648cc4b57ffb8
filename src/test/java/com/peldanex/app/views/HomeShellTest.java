/*
 * Robolectric tests of HomeActivity's navigation icons, drawer entries and privacy dialog. Each
 * test builds the activity, idles the main looper so posted work settles, then clicks views by id.
 * It reads the result from the binding's ViewPager, the view model's drawer LiveData, the intent
 * Robolectric records as started, or the fragment manager.
 */
package com.peldanex.app.views;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import androidx.fragment.app.DialogFragment;
import com.peldanex.app.R;
import com.peldanex.app.views.aboutus.AboutUsActivity;
import com.peldanex.app.views.activationcode.ActivationCodeActivity;
import com.peldanex.app.views.home.HomeActivity;
import com.peldanex.app.views.rank.RankActivity;
import com.peldanex.app.views.share.ShareActivity;
import com.peldanex.app.views.studycommunity.StudyCommunity;
import com.peldanex.app.views.user.userinfoviews.UserInfoViewsActivity;
import com.peldanex.basemodule.views.connect.ConnectActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The home shell: the navigation icons switch the pager pages, the drawer entries open their screens. */
@RunWith(RobolectricTestRunner.class)
public class HomeShellTest {

    /**
     * Runs everything queued on the main looper, so the posted effects of a click are visible
     * before asserting.
     */
    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void navigationIconsSwitchPages() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        // The pager opens on page 0, the page the course icon leads back to.
        assertEquals(0, home.getBinding().viewPager.getCurrentItem());
        // Each row pairs an icon id with the page it must select. Ending on course, page 0, also
        // checks going back to the first page.
        int[][] iconToPage = {{R.id.iv_nav_music, 1}, {R.id.iv_nav_theory, 2}, {R.id.iv_nav_course, 0}};
        for (int[] step : iconToPage) {
            View icon = home.findViewById(step[0]);
            icon.performClick();
            idle();
            assertEquals(step[1], home.getBinding().viewPager.getCurrentItem());
        }
        // The selected icon shows the selected background, the others the normal one.
        View course = home.findViewById(R.id.iv_nav_course);
        View music = home.findViewById(R.id.iv_nav_music);
        // The loop ended on course. getCreatedFromResId gives the drawable resource each
        // background was inflated from, so resource ids are compared instead of drawables.
        assertEquals(R.drawable.home_nav_selected, shadowOf(course.getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.home_nav_normal, shadowOf(music.getBackground()).getCreatedFromResId());
    }

    @Test
    public void drawerEntriesOpenTheirScreens() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        home.findViewById(R.id.iv_drawer_main).performClick();
        // idleFor advances the looper's clock by one second, so posts the click delays also run.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // The drawer's slide animation does not run under Robolectric; the request to open it is checked.
        assertEquals(Boolean.TRUE, home.getViewModel().getDrawerOpen().getValue());

        // Each row pairs the clicked view id with the activity class it must start; the avatar
        // leads to the connect screen.
        Object[][] entries = {
            {R.id.tv_rank, RankActivity.class}, {R.id.tv_share, ShareActivity.class},
            {R.id.tv_about_us, AboutUsActivity.class}, {R.id.tv_user_info, UserInfoViewsActivity.class},
            {R.id.tv_activation_code, ActivationCodeActivity.class}, {R.id.tv_study_community, StudyCommunity.class},
            {R.id.iv_avatar, ConnectActivity.class},
        };
        for (Object[] entry : entries) {
            home.findViewById((Integer) entry[0]).performClick();
            idle();
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // start caused by its own click. No start fails assertNotNull.
            Intent next = shadowOf(home).getNextStartedActivity();
            assertNotNull(next);
            assertEquals(((Class<?>) entry[1]).getName(), next.getComponent().getClassName());
        }

        // The privacy lists show in a dialog.
        home.findViewById(R.id.tv_user_info_collection).performClick();
        idle();
        // The dialog is found by the tag "UserInfoPrivacyDialog". Its title view must read the
        // Chinese title for the personal information collection list.
        DialogFragment dialog = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("UserInfoPrivacyDialog");
        assertNotNull(dialog);
        android.widget.TextView title = dialog.requireView().findViewById(R.id.tv_title);
        assertEquals("个人信息收集清单", title.getText().toString());
    }
}
