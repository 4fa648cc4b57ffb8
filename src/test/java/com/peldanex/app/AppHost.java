package com.peldanex.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.*;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.*;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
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
 * launcher activity, and takes one command a line: tap ID|TEXT | type ID TEXT | done ID | scroll ID | touch ID FRACTION |
 * grant PERMISSION... | key NOTE | usb | pick | back | wait | quit. After each step it
 * prints the shown texts of the top activity and of its open dialogs ([icon] after a text with an end icon, [description]
 * for an image), and any toast. An image is tapped by its description.
 * The host's Bluetooth has a MIDI piano nearby and `usb` plugs in a USB MIDI keyboard; `key NOTE` plays a note on
 * the one the app has connected to. `pick` chooses an image in the system's picker that the app has opened.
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
        pianoData = placePiano(app, gatt -> pianoLink = gatt);
        midiService();
        start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        BufferedReader in = new BufferedReader(new InputStreamReader(input(), StandardCharsets.UTF_8));
        for (String line; !stack.isEmpty() && (line = in.readLine()) != null; ) {
            String[] w = line.trim().split("\\s+", 3);
            Activity a = stack.peek().get();
            try {
                switch (w[0]) {
                    case "tap": tap(view(a, line.trim().substring(4).trim())); break;
                    case "type": ((TextView) view(a, w[1])).setText(w.length > 2 ? w[2] : ""); break;
                    case "scroll": scroll(view(a, w[1])); break;
                    case "touch": touch(view(a, w[1]), Float.parseFloat(w[2])); break;
                    case "done": ((TextView) view(a, w[1])).onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE); break;
                    case "grant": grant(a, line.trim().substring(5).trim().split("\\s+")); break;
                    case "key": key(Integer.parseInt(w[1])); break;
                    case "usb": plugUsbKeyboard(); break;
                    case "pick": pick(a); break;
                    case "back": a.onBackPressed(); break;
                    case "wait": break;
                    case "quit": api.stop(); return;
                    case "": continue;
                    default: System.out.println("? tap ID|TEXT | type ID TEXT | done ID | scroll ID | touch ID FRACTION | grant PERMISSION... | key NOTE | usb | pick | back | wait | quit"); continue;
                }
            } catch (RuntimeException | IOException | android.os.RemoteException e) { System.out.println("! " + e); }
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
            windowStopped(stack.peek().get(), false);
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
            if (Intent.ACTION_GET_CONTENT.equals(next.getAction())) picking = next;
            next = null;
        }
        if (next == null) { print(); return; }
        if (!stack.isEmpty()) windowStopped(stack.peek().pause().stop().get(), true);
        start(next);
    }

    private Intent picking;

    /** The user chooses an image in the system's picker: a picture file the host makes answers the app's pick. */
    private void pick(Activity a) throws IOException {
        if (picking == null) throw new IllegalStateException("no image picker is open");
        File image = new File(app.getCacheDir(), "picked.png");
        android.graphics.Bitmap picture = android.graphics.Bitmap.createBitmap(64, 64, android.graphics.Bitmap.Config.ARGB_8888);
        picture.eraseColor(android.graphics.Color.rgb(70, 130, 180));
        try (OutputStream out = new FileOutputStream(image)) { picture.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out); }
        shadowOf(a).receiveResult(picking, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(image)));
        picking = null;
    }

    /** The window manager's part: a stopped activity's window is neither laid out nor drawn until it starts again. */
    private static void windowStopped(Activity a, boolean stopped) {
        try {
            Object root = a.getWindow().getDecorView().getViewRootImpl();
            java.lang.reflect.Method set = root.getClass().getDeclaredMethod("setWindowStopped", boolean.class);
            set.setAccessible(true);
            set.invoke(root, stopped);
        } catch (ReflectiveOperationException | RuntimeException noWindow) {
        }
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

    private int toastsPrinted;

    private void print() {
        if (stack.isEmpty()) { System.out.println("== no activity left"); return; }
        Activity a = stack.peek().get();
        System.out.println("== " + a.getClass().getName());
        List<View> roots = roots(a);
        for (int i = 0; i < roots.size(); i++) {
            if (i > 0) System.out.println(" -- dialog");
            dump(roots.get(i));
        }
        if (ShadowToast.shownToastCount() > toastsPrinted) System.out.println(" -- toast: " + ShadowToast.getTextOfLatestToast());
        toastsPrinted = ShadowToast.shownToastCount();
        System.out.flush();
    }

    private static void dump(View v) {
        if (v instanceof TextView && v.isShown())
            System.out.println("  " + name(v) + ": " + ((TextView) v).getText() + (((TextView) v).getCompoundDrawablesRelative()[2] != null ? " [icon]" : ""));
        else if (v.isShown() && v.getContentDescription() != null && !(v instanceof ViewGroup)) System.out.println("  [" + v.getContentDescription() + "]");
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

    /** A tap on a view, or on a row of a list view (a dialog's list). */
    private static void tap(View v) {
        if (v.getParent() instanceof android.widget.AdapterView) {
            android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) v.getParent();
            int position = list.getPositionForView(v);
            list.performItemClick(v, position, list.getItemIdAtPosition(position));
        } else v.performClick();
    }

    /** A finger's tap on a drawn control, at a fraction of its width, half-way down. */
    private static void touch(View v, float fraction) {
        float x = v.getWidth() * fraction, y = v.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The user allows permissions in the system's dialog: the app hears the answer to its last request for them. */
    private void grant(Activity a, String... names) {
        List<String> permissions = new ArrayList<>();
        for (String name : names) permissions.add("android.permission." + name);
        shadowOf(app).grantPermissions(permissions.toArray(new String[0]));
        org.robolectric.shadows.ShadowActivity.PermissionsRequest last = shadowOf(a).getLastRequestedPermission();
        if (last != null && !Collections.disjoint(Arrays.asList(last.requestedPermissions), permissions)) {
            int[] results = new int[last.requestedPermissions.length];
            for (int i = 0; i < results.length; i++)
                results[i] = a.checkSelfPermission(last.requestedPermissions[i]);
            a.onRequestPermissionsResult(last.requestCode, last.requestedPermissions, results);
        }
    }

    private static final UUID MIDI_SERVICE = UUID.fromString("03b80e5a-ede8-4b33-a751-6ce34ec4c700");
    private static final UUID MIDI_DATA = UUID.fromString("7772e5db-3868-4112-a1a9-f2669d106bf3");
    private BluetoothGatt pianoLink;
    private BluetoothGattCharacteristic pianoData;

    /**
     * A Bluetooth MIDI piano in range: it advertises the BLE MIDI service and, when the app connects, serves its data
     * characteristic (returned) and reports the link to {@code linked}.
     */
    static BluetoothGattCharacteristic placePiano(Application app, java.util.function.Consumer<BluetoothGatt> linked) {
        BluetoothAdapter adapter = app.getSystemService(BluetoothManager.class).getAdapter();
        BluetoothDevice piano = adapter.getRemoteDevice("00:11:22:33:44:55");
        shadowOf(piano).setName("MIDI Piano");
        BluetoothGattCharacteristic data = new BluetoothGattCharacteristic(MIDI_DATA, BluetoothGattCharacteristic.PROPERTY_NOTIFY | BluetoothGattCharacteristic.PROPERTY_READ
            | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE, BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE);
        data.addDescriptor(new BluetoothGattDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"),
            BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        shadowOf(piano).setGattConnectionInterceptor(gatt -> {
            BluetoothGattService service = new BluetoothGattService(MIDI_SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
            service.addCharacteristic(data);
            shadowOf(gatt).addDiscoverableService(service);
            shadowOf(gatt).allowCharacteristicNotification(data);
            linked.accept(gatt);
            new android.os.Handler(Looper.getMainLooper()).post(() -> shadowOf(piano).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED));
        });
        byte[] name = "MIDI Piano".getBytes(StandardCharsets.UTF_8);
        ByteBuffer advert = ByteBuffer.allocate(3 + 18 + 2 + name.length).order(ByteOrder.LITTLE_ENDIAN);
        advert.put(new byte[] {2, 0x01, 0x06, 17, 0x07}).putLong(MIDI_SERVICE.getLeastSignificantBits()).putLong(MIDI_SERVICE.getMostSignificantBits());
        advert.put((byte) (name.length + 1)).put((byte) 0x09).put(name);
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(
            new ScanResult(piano, ScanRecord.parseFromBytes(advert.array()), -50, android.os.SystemClock.elapsedRealtimeNanos()));
        return data;
    }

    /** A key pressed on the piano: a BLE MIDI note-on packet (header, timestamp, status, note, velocity) notified over the link. */
    static void pressKey(BluetoothGatt link, BluetoothGattCharacteristic data, int note) {
        byte[] packet = {(byte) 0x80, (byte) 0x80, (byte) 0x90, (byte) note, 100};
        data.setValue(packet);   // as the system sets it before notifying
        shadowOf(link).getGattCallback().onCharacteristicChanged(link, data, packet);
    }

    /** A key pressed on the connected keyboard: the USB one and the Bluetooth piano. */
    private void key(int note) throws IOException {
        if (usbPort != null) {   // a MIDI port packet: type data, note-on, then the timestamp (8 bytes, little-endian)
            usbPort.write(ByteBuffer.allocate(12).order(ByteOrder.LITTLE_ENDIAN).put(new byte[] {1, (byte) 0x90, (byte) note, 100})
                .putLong(System.nanoTime()).array());
            System.out.println("USB keyboard: note " + note);
        }
        if (pianoLink == null) { if (usbPort == null) System.out.println("! no piano is connected"); return; }
        pressKey(pianoLink, pianoData, note);
        System.out.println("piano: note " + note);
    }

    private final List<android.media.midi.IMidiDeviceListener> midiListeners = new ArrayList<>();
    private final List<android.media.midi.MidiDeviceInfo> midiDevices = new ArrayList<>();
    private FileOutputStream usbPort;

    /** The host's MIDI service (the device has the MIDI feature): it reports the USB devices plugged in and opens them. */
    private void midiService() {
        shadowOf(app.getPackageManager()).setSystemFeature(android.content.pm.PackageManager.FEATURE_MIDI, true);
        android.os.Binder binder = new android.os.Binder();
        org.robolectric.shadows.ShadowServiceManager.addBinderService(Context.MIDI_SERVICE, android.media.midi.IMidiManager.class,
            (android.media.midi.IMidiManager) java.lang.reflect.Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {android.media.midi.IMidiManager.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "registerListener": midiListeners.add((android.media.midi.IMidiDeviceListener) args[1]); return null;
                        case "unregisterListener": midiListeners.remove(args[1]); return null;
                        case "getDevices": case "getDevicesForTransport": return midiDevices.toArray(new android.media.midi.MidiDeviceInfo[0]);
                        case "openDevice":
                            ((android.media.midi.IMidiDeviceOpenCallback) args[2]).onDeviceOpened(usbDeviceServer((android.media.midi.MidiDeviceInfo) args[1]), new android.os.Binder());
                            return null;
                        case "asBinder": return binder;
                        default: return null;
                    }
                }));
    }

    /** A USB MIDI keyboard is plugged in: one output port, whose packets `key NOTE` writes. */
    private void plugUsbKeyboard() throws RemoteException {
        android.os.Bundle properties = new android.os.Bundle();
        properties.putString(android.media.midi.MidiDeviceInfo.PROPERTY_NAME, "USB MIDI Keyboard");
        android.media.midi.MidiDeviceInfo keyboard = new android.media.midi.MidiDeviceInfo(android.media.midi.MidiDeviceInfo.TYPE_USB,
            midiDevices.size() + 1, 0, 1, new String[0], new String[] {"out"}, properties, false, android.media.midi.MidiDeviceInfo.PROTOCOL_UNKNOWN);
        midiDevices.add(keyboard);
        for (android.media.midi.IMidiDeviceListener listener : new ArrayList<>(midiListeners)) listener.onDeviceAdded(keyboard);
        System.out.println("USB MIDI Keyboard plugged in");
    }

    private android.media.midi.IMidiDeviceServer usbDeviceServer(android.media.midi.MidiDeviceInfo info) {
        android.os.Binder binder = new android.os.Binder();
        return (android.media.midi.IMidiDeviceServer) java.lang.reflect.Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[] {android.media.midi.IMidiDeviceServer.class}, (proxy, method, args) -> {
                switch (method.getName()) {
                    case "openOutputPort": {   // a pipe: the app reads the port's packets from it
                        File pipe = File.createTempFile("usb-midi", ".port");
                        pipe.delete();
                        new ProcessBuilder("mkfifo", pipe.getPath()).start().waitFor();
                        java.io.FileDescriptor appEnd = new RandomAccessFile(pipe, "rw").getFD();
                        usbPort = new FileOutputStream(pipe);
                        return appEnd;
                    }
                    case "getDeviceInfo": return info;
                    case "asBinder": return binder;
                    default: return null;
                }
            });
    }

    /** The user's swipe to the end of a list (or one screen down in another view). */
    private static void scroll(View v) {
        if (v instanceof androidx.recyclerview.widget.RecyclerView) {
            androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) v;
            if (list.getAdapter() != null && list.getAdapter().getItemCount() > 0) list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        } else v.scrollBy(0, v.getHeight());
    }

    private static View clickable(View v) {
        if (v.isShown() && v.isClickable()) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View c = clickable(((ViewGroup) v).getChildAt(i));
            if (c != null) return c;
        }
        return null;
    }

    private static View byText(View v, String text) {
        if (v.isShown() && (v instanceof TextView && text.equals(((TextView) v).getText().toString().split("\n")[0])
                || !(v instanceof TextView) && v.getContentDescription() != null && text.contentEquals(v.getContentDescription()))) {
            for (View c = v; c != null; c = c.getParent() instanceof View ? (View) c.getParent() : null) {
                if (c.isClickable() || c.getParent() instanceof android.widget.AdapterView) return c;    // a list row
                if (c.getParent() instanceof androidx.recyclerview.widget.RecyclerView) { // the row's clickable view
                    View target = clickable(c);
                    return target != null ? target : v;
                }
            }
            return v;
        }
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = byText(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }
}
