/*
 * Tests the score practice module in four parts: ScoreParser on a bundled asset, the microphone
 * gate in BraleFenNormalActivity.Launcher, the practice screen on a score served by TestApi, and
 * the end rating screen's buttons. The practice tests share openPracticeOnTheServedScore, which
 * builds the screen through its launcher and waits until the view model holds parsed score data.
 * They then either call requestScore directly or mark notes judged and draw frames so
 * MusicScoreView sees them. Finally they read the stars extra from the BraleFenEndRatingActivity
 * intent that follows.
 */
package com.peldanex.musicxmlmodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import org.robolectric.RuntimeEnvironment;

import app.musicxml.ScoreParser;
import playback.AiPlayStatus;
import com.peldanex.musicxmlmodule.bean.MusicScoreBean;
import com.peldanex.musicxmlmodule.bean.MusicScoreList;
import com.peldanex.musicxmlmodule.musicXML.MusicScoreView;
import com.peldanex.musicxmlmodule.musicXML.data.MusicAiData;
import com.peldanex.musicxmlmodule.musicXML.data.MusicScoreData;
import com.peldanex.musicxmlmodule.view.bralefen.endrating.BraleFenEndRatingActivity;
import com.peldanex.musicxmlmodule.view.bralefen.normal.BraleFenNormalActivity;
import com.peldanex.musicxmlmodule.view.bralefen.normal.vm.BraleFenNormalVM;
import com.peldanex.app.TestApi;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class PracticeTest {

    @Test
    public void parsesTheAssetScoreIntoMeasuresAndAiGroups() throws Exception {
        MusicScoreData data = ScoreParser.INSTANCE.loadScore(RuntimeEnvironment.getApplication(), "test.json");
        assertNotNull(data);
        assertEquals(8, data.getNote().size());
        // 4/4: 4 * 24 units a measure; the last note is in measure 2
        assertEquals(2, data.getMeasureList().size());
        assertEquals(192, data.getMeasureList().get(1).getWidth());
        assertEquals(96 + 4, data.getNote().get(4).getInMeasureX());
        // The AI data has as many ground-truth entries as there are parsed notes, eight for this
        // asset.
        MusicAiData ai = ScoreParser.INSTANCE.toAiData(data);
        assertEquals(8, ai.getGround_truth().size());
    }

    @Test
    public void unreadableJsonGivesNoScore() {
        // fromJson takes its argument as JSON text. The bare name test.json cannot be parsed, so
        // it yields null instead of throwing.
        assertNull(ScoreParser.INSTANCE.fromJson("test.json"));
    }

    @Test
    public void withoutMicrophoneNothingStarts() {
        // A plain AppCompatActivity hosts the launcher; the test checks its permission state and
        // fragment manager.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MusicScoreList list = new MusicScoreList(Collections.singletonList(new MusicScoreBean("http://127.0.0.1/s.json", null, null, null, null, 3)));
        Shadows.shadowOf(host).denyPermissions(Manifest.permission.RECORD_AUDIO);
        // With the microphone denied, the launcher returns no intent and adds a fragment to the
        // host instead. That fragment is counted only after the pending transactions run.
        assertNull(BraleFenNormalActivity.Launcher.invoke(host, list));
        host.getSupportFragmentManager().executePendingTransactions();
        assertEquals(1, host.getSupportFragmentManager().getFragments().size());

        Shadows.shadowOf(host).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Once the permission is granted, the launcher returns an intent carrying this same list
        // under INTENT_LIST_KEY; the score URL is never fetched here.
        Intent intent = BraleFenNormalActivity.Launcher.invoke(host, list);
        assertNotNull(intent);
        assertEquals(list, intent.getSerializableExtra(BraleFenNormalActivity.INTENT_LIST_KEY));
    }

    /** The practice screen, opened through its launcher with the microphone allowed, once the served score is loaded. */
    private static BraleFenNormalActivity openPracticeOnTheServedScore() throws Exception {
        // The score and accompaniment URLs are built on TestApi's base URL, so the screen fetches
        // them from the test server.
        String base = TestApi.get().baseUrl();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Shadows.shadowOf(host).grantPermissions(Manifest.permission.RECORD_AUDIO);
        MusicScoreList list = new MusicScoreList(Collections.singletonList(
                new MusicScoreBean(base + "files/score1.json", base + "files/lesson.mp3", null, null, null, 3)));
        // The launcher gives null unless the microphone is granted, which is why the permission is
        // granted on the host first.
        BraleFenNormalActivity activity = Robolectric.buildActivity(BraleFenNormalActivity.class,
                BraleFenNormalActivity.Launcher.invoke(host, list)).setup().get();
        BraleFenNormalVM vm = activity.getViewModel();
        // The score is fetched and parsed asynchronously, so the test waits until both the current
        // bean and its parsed data are present.
        assertTrue(TestApi.until(() -> vm.getCurrentBean() != null && vm.getCurrentBean().getMusicScoreData() != null));
        return activity;
    }

    @Test
    public void practiceLoadsTheServedScoreAndTheEndRatingShowsTheServersStars() throws Exception {
        BraleFenNormalActivity activity = openPracticeOnTheServedScore();
        BraleFenNormalVM vm = activity.getViewModel();

        vm.requestScore(4, 8);   // 4 of 8: two stars
        // The rating screen starts once the server's answer arrives; peek leaves the intent queued
        // for the read below.
        assertTrue(TestApi.until(() -> Shadows.shadowOf(activity).peekNextStartedActivity() != null));
        Intent rating = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(BraleFenEndRatingActivity.class.getName(), rating.getComponent().getClassName());
        assertEquals(2, rating.getIntExtra("stars", -1));
    }

    @Test
    public void rightNotesPulseAndANewRunJudgesThemAgainOnTheSameKeyboard() throws Exception {
        BraleFenNormalActivity activity = openPracticeOnTheServedScore();
        BraleFenNormalVM vm = activity.getViewModel();
        MusicScoreView view = activity.getBinding().musicScoreView;
        // The run starts before any frame is drawn; the notes' checking state is then set by hand
        // inside the loop.
        view.setAiPlayStatus(AiPlayStatus.Start);
        for (int frame = 0; frame < 3; frame++) {   // laid out and drawn; then the first run's right notes pulse
            if (frame == 2) for (MusicScoreData.Note note : vm.getCurrentBean().getMusicScoreData().getNote()) {
                note.setChecking(true);
                note.setCheckStatus(1);
            }
            drawFrame(activity);
            // Idling after each draw lets the work that frame posted run before the next one.
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
        }
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        // Keys are counted after the first run so the test can show that the retry keeps the same
        // laid-out keyboard.
        int keys = activity.getBinding().keyboardWidget.getChildCount();
        view.setAiPlayStatus(AiPlayStatus.Start);   // retry: the cached score runs again
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertTrue(keys > 0);
        assertEquals(keys, activity.getBinding().keyboardWidget.getChildCount());   // the keyboard stays laid out
        // The new run must reset every note to not checking and status 0, clearing the first run's
        // right marks.
        for (MusicScoreData.Note note : vm.getCurrentBean().getMusicScoreData().getNote()) {
            assertFalse(note.isChecking());
            assertEquals(0, note.getCheckStatus());
        }
    }

    @Test
    public void aFinishedRunSendsItsRightNotesOutOfAllJudgedToTheRating() throws Exception {
        BraleFenNormalActivity activity = openPracticeOnTheServedScore();
        MusicScoreView view = activity.getBinding().musicScoreView;
        view.setAiPlayStatus(AiPlayStatus.Start);
        java.util.List<MusicScoreData.Note> notes = activity.getViewModel().getCurrentBean().getMusicScoreData().getNote();
        for (int frame = 0; frame < 4; frame++) {   // laid out and started; then 3 of the 5 notes right, 2 wrong, drawn twice
            if (frame == 2) for (int i = 0; i < notes.size(); i++) {
                notes.get(i).setChecking(true);
                notes.get(i).setCheckStatus(i < 3 ? 1 : -1);
            }
            drawFrame(activity);
            // Each idle moves the main looper's clock 200 ms forward, 800 ms over the four frames.
            org.robolectric.shadows.ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        // CompleteFinish ends the run and passes the counts on to the rating screen.
        view.setAiPlayStatus(AiPlayStatus.CompleteFinish);
        assertTrue(TestApi.until(() -> Shadows.shadowOf(activity).peekNextStartedActivity() != null));
        assertEquals(2, Shadows.shadowOf(activity).getNextStartedActivity().getIntExtra("stars", -1));   // 3 of 5
    }

    @Test
    public void anAccompanimentThatCannotBeReadLeavesThePracticeRunning() throws Exception {
        BraleFenNormalActivity activity = openPracticeOnTheServedScore();
        String url = TestApi.get().baseUrl() + "files/missing.mp3";
        // The shadow MediaPlayer will throw this IOException when this URL is set as its data
        // source.
        org.robolectric.shadows.ShadowMediaPlayer.addException(org.robolectric.shadows.util.DataSource.toDataSource(url), new java.io.IOException("unreachable"));
        activity.getBinding().musicScoreView.loadScore(url);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertFalse(activity.isFinishing());
    }

    @Test
    public void ratingButtonsGiveExitRetryAndNext() {
        // Each button finishes the screen with its own result code: 257 for exit, 258 for retry
        // and 259 for next.
        assertEquals(257, rateAndPress("退出"));
        assertEquals(258, rateAndPress("再练一次"));
        assertEquals(259, rateAndPress("下一课"));
    }

    private int rateAndPress(String label) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BraleFenEndRatingActivity.class).putExtra("stars", 3);
        // A fresh rating screen is built for each label, since each press finishes the screen it
        // was on.
        ActivityController<BraleFenEndRatingActivity> controller = Robolectric.buildActivity(BraleFenEndRatingActivity.class, intent).setup();
        Activity activity = controller.get();
        View button = findText(activity.getWindow().getDecorView(), label);
        assertNotNull(label, button);
        button.performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
        return Shadows.shadowOf(activity).getResultCode();
    }

    /** Draws the window once, as the device does each frame. */
    private static void drawFrame(Activity activity) {
        // The bitmap takes the laid-out decor size. createBitmap throws on a zero width or height,
        // so this only works after layout.
        View decor = activity.getWindow().getDecorView();
        decor.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), android.graphics.Bitmap.Config.ARGB_8888)));
    }

    /**
     * Depth-first search for the first TextView, buttons included, whose text equals the label
     * exactly; returns null when none does.
     */
    private static View findText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = findText(g.getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }
}
