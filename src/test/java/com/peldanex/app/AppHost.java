package com.peldanex.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import standin.ApiStandIn;

/**
 * The start command's host (outside surefire's default includes): starts the API stand-in, then the app from its
 * launcher activity, and takes one command a line: tap ID|TEXT | type ID TEXT | done ID | scroll ID | grant PERMISSION |
 * back | wait | quit. After each step it
 * prints the shown texts of the top activity and of its open dialogs, and any toast.
 * mvn -q surefire:test -Dtest=AppHost [-Dapphost.in=FILE|FIFO] [-Dapi.port=N]
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private Application app;

    @Test
    public void host() throws Exception {
        ApiStandIn api = ApiStandIn.start(Integer.getInteger("api.port", 0));
        System.setProperty("peldanex.api.domain", api.baseUrl());
        System.out.println("API stand-in at " + api.baseUrl());
        app = RuntimeEnvironment.getApplication();
        // the host's media decoder: every media file plays for three seconds
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(3000, 0));
        start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        BufferedReader in = new BufferedReader(new InputStreamReader(input(), StandardCharsets.UTF_8));
        for (String line; !stack.isEmpty() && (line = in.readLine()) != null; ) {
            String[] w = line.trim().split("\\s+", 3);
            Activity a = stack.peek().get();
            try {
                switch (w[0]) {
                    case "tap": view(a, line.trim().substring(4).trim()).performClick(); break;
                    case "type": ((TextView) view(a, w[1])).setText(w.length > 2 ? w[2] : ""); break;
                    case "scroll": scroll(view(a, w[1])); break;
                    case "done": ((TextView) view(a, w[1])).onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE); break;
                    case "grant": grant(a, "android.permission." + w[1]); break;
                    case "back": a.onBackPressed(); break;
                    case "wait": break;
                    case "quit": api.stop(); return;
                    case "": continue;
                    default: System.out.println("? tap ID|TEXT | type ID TEXT | done ID | scroll ID | grant PERMISSION | back | wait | quit"); continue;
                }
            } catch (RuntimeException e) { System.out.println("! " + e); }
            settle();
        }
        api.stop();
    }

    /** -Dapphost.in, else the stdin of the Maven JVM (an ancestor of surefire's fork, or this JVM with forkCount=0). */
    private static InputStream input() throws IOException {
        String path = System.getProperty("apphost.in");
        if (path != null) return new FileInputStream(path);
        for (ProcessHandle p = ProcessHandle.current(); p != null; p = p.parent().orElse(null))
            if (String.join(" ", p.info().arguments().orElse(new String[0])).contains("plexus.classworlds"))
                return new FileInputStream("/proc/" + p.pid() + "/fd/0");
        return System.in;
    }

    private void start(Intent intent) throws Exception {
        String cls = intent.resolveActivity(app.getPackageManager()).getClassName();
        stack.push(Robolectric.buildActivity(Class.forName(cls).asSubclass(Activity.class), intent).setup());
        idle();
        print();
    }

    private void settle() throws Exception {
        idle();
        while (!stack.isEmpty() && stack.peek().get().isFinishing()) { // finish(): destroy it, resume the one below
            Activity done = stack.pop().pause().stop().destroy().get();
            if (stack.isEmpty()) break;
            stack.peek().restart();
            try {                                                          // its result, where the one below asked for one
                shadowOf(stack.peek().get()).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
            } catch (RuntimeException notAsked) {
            }
            stack.peek().resume();
            idle();
        }
        Intent next = shadowOf(app).getNextStartedActivity();           // startActivity(...) from the app
        if (next != null && (next.getComponent() == null || !next.getComponent().getPackageName().equals(app.getPackageName()))) {
            System.out.println("== outside the app: " + next);            // the system's screens (permissions, pickers)
            next = null;
        }
        if (next == null) { print(); return; }
        if (!stack.isEmpty()) stack.peek().pause().stop();
        start(next);
    }

    /** Lets time pass on the main looper (animations, delays) until background work has stopped posting to it. */
    private void idle() throws InterruptedException {
        long quietSince = System.currentTimeMillis(), end = quietSince + 15000;
        while (System.currentTimeMillis() < end && System.currentTimeMillis() - quietSince < 700) {
            if (!shadowOf(Looper.getMainLooper()).isIdle()) quietSince = System.currentTimeMillis();
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            if (!stack.isEmpty()) draw(stack.peek().get().getWindow().getDecorView()); // a frame: scrolls and slides move on
            Thread.sleep(20);
        }
    }

    private static void draw(View decor) {
        if (decor.getWidth() > 0 && decor.getHeight() > 0)
            decor.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), android.graphics.Bitmap.Config.ARGB_8888)));
    }

    private List<View> roots(Activity a) {
        List<View> roots = new ArrayList<>();
        roots.add(a.getWindow().getDecorView());
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing()) roots.add(d.getWindow().getDecorView());
        return roots;
    }

    private String lastToast;

    private void print() {
        if (stack.isEmpty()) { System.out.println("== no activity left"); return; }
        Activity a = stack.peek().get();
        System.out.println("== " + a.getClass().getName());
        List<View> roots = roots(a);
        for (int i = 0; i < roots.size(); i++) {
            if (i > 0) System.out.println(" -- dialog");
            dump(roots.get(i));
        }
        String toast = ShadowToast.getTextOfLatestToast();
        if (toast != null && !toast.equals(lastToast)) System.out.println(" -- toast: " + toast);
        lastToast = toast;
        System.out.flush();
    }

    private static void dump(View v) {
        if (v instanceof TextView && v.isShown()) System.out.println("  " + name(v) + ": " + ((TextView) v).getText());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i));
    }

    private static String name(View v) {
        try { return v.getId() == View.NO_ID ? "(no id)" : v.getResources().getResourceEntryName(v.getId()); }
        catch (RuntimeException e) { return "0x" + Integer.toHexString(v.getId()); }
    }

    /** A shown view by id name, else the shown view whose text is the given text (a list row, a dialog button). */
    private View view(Activity a, String key) {
        int id = a.getResources().getIdentifier(key, "id", a.getPackageName());
        List<View> roots = roots(a);
        Collections.reverse(roots);                                      // dialogs first: they are on top
        for (View r : roots) { View v = id == 0 ? null : r.findViewById(id); if (v != null && v.isShown()) return v; }
        for (View r : roots) { View v = byText(r, key); if (v != null) return v; }
        throw new IllegalArgumentException("no shown view with id or text " + key);
    }

    /** The user allows a permission in the system's dialog: the app hears the answer to its last request for it. */
    private void grant(Activity a, String permission) {
        shadowOf(app).grantPermissions(permission);
        org.robolectric.shadows.ShadowActivity.PermissionsRequest last = shadowOf(a).getLastRequestedPermission();
        if (last != null && Arrays.asList(last.requestedPermissions).contains(permission)) {
            int[] results = new int[last.requestedPermissions.length];
            for (int i = 0; i < results.length; i++)
                results[i] = a.checkSelfPermission(last.requestedPermissions[i]);
            a.onRequestPermissionsResult(last.requestCode, last.requestedPermissions, results);
        }
    }

    /** The user's swipe to the end of a list (or one screen down in another view). */
    private static void scroll(View v) {
        if (v instanceof androidx.recyclerview.widget.RecyclerView) {
            androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) v;
            if (list.getAdapter() != null && list.getAdapter().getItemCount() > 0) list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        } else v.scrollBy(0, v.getHeight());
    }

    private static View byText(View v, String text) {
        if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) {
            for (View c = v; c != null; c = c.getParent() instanceof View ? (View) c.getParent() : null)
                if (c.isClickable()) return c;
            return v;
        }
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = byText(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }
}
